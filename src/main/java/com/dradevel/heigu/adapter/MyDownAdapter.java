package com.dradevel.heigu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.activity.H5GameWebActivity;
import com.dradevel.heigu.bean.DownloadGameBean;
import com.dradevel.heigu.bean.GamePlatformBean;
import com.dradevel.heigu.bean.H5urlBean;
import com.dradevel.heigu.bean.MyDownloade;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.ApkUtils;
import com.dradevel.heigu.util.DisplayUtil;
import com.dradevel.heigu.util.FileUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.StringUtil;
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.view.LogDownloadListener;
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.rxjava.rxlife.RxLife;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class MyDownAdapter extends RecyclerView.Adapter<QMUISwipeViewHolder> {
    Context context;
    private final QMUISwipeAction mDeleteAction;
    private List<MyDownloade.DownloadListBean.DownloadgamesBean> mData;
    private List<DownloadTask> taskList;
    private List<Boolean> isClicks;
    String tag;
    DownloadTask task;
    boolean flag;
    int biaoshi=1;

    public MyDownAdapter(final Context context) {
        QMUISwipeAction.ActionBuilder builder = new QMUISwipeAction.ActionBuilder()
                .textSize(QMUIDisplayHelper.sp2px(context, 14))
                .textColor(Color.WHITE)
                .paddingStartEnd(QMUIDisplayHelper.dp2px(context, 14));
        mData =  new ArrayList<>();;
        isClicks =  new ArrayList<>();;
        this.context = context;
        mDeleteAction = builder.text("删除")
                .backgroundColor(Color.RED)
                .build();
    }

    public void updateData() {
        taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        notifyDataSetChanged();
    }

    public void unRegister() {
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(createTag(task));
        }
    }

    public void addData(List<MyDownloade.DownloadListBean.DownloadgamesBean> data) {
        mData.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            isClicks.add( false);
        }
        notifyDataSetChanged();
    }

    public void addflag(boolean flag) {
        this.flag=flag;
        notifyDataSetChanged();
    }
    public void addbiaoshi(int biaoshi) {
        this.biaoshi=biaoshi;
        Collections.fill(isClicks, biaoshi == 0);
        notifyDataSetChanged();
    }
    public void clearData() {
        mData.clear();
        isClicks.clear();
        notifyDataSetChanged();
    }

    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    private static String toFileName(String name) {
        if (name == null) {
            return null;
        }
        return name.replace('/', '_').replace('\\', '_').replace('\u0000', '_');
    }

    public void remove(int position) {
        mData.remove(position);
        isClicks.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public QMUISwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mydown, parent, false);
        final QMUISwipeViewHolder holder = new QMUISwipeViewHolder(view);
        holder.addSwipeAction(mDeleteAction);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return holder;
    }


    @Override
    public void onBindViewHolder(final QMUISwipeViewHolder holder, final int position) {
        final DownloadTask[] tasks = {null};
        final ProgressBar down_progress = holder.itemView.findViewById(R.id.down_progress);
        final TextView down_text = holder.itemView.findViewById(R.id.down_text);
        final TextView tv_tixing = holder.itemView.findViewById(R.id.tv_tixing);
        final TextView tv_zk_num = holder.itemView.findViewById(R.id.tv_zk_num);
        final RelativeLayout rl_zk = holder.itemView.findViewById(R.id.rl_zk);
        final RelativeLayout rl_tixing = holder.itemView.findViewById(R.id.rl_tixing);
        final RelativeLayout rl_xiazia = holder.itemView.findViewById(R.id.rl_xiazia);
        final TextView game_name = holder.itemView.findViewById(R.id.game_name);
        final TextView faxing_name = holder.itemView.findViewById(R.id.faxing_name);
        final ImageView game_icon = holder.itemView.findViewById(R.id.game_icon);
        final ImageView faxing_icon = holder.itemView.findViewById(R.id.faxing_icon);
        final ImageView checkbox_img = holder.itemView.findViewById(R.id.checkbox_img);
        final RelativeLayout rl_checkbox_img = holder.itemView.findViewById(R.id.rl_checkbox_img);
        final TextView tv_game_nr = holder.itemView.findViewById(R.id.tv_game_nr);
        final TextView tv_game_js = holder.itemView.findViewById(R.id.tv_game_js);
        final LinearLayout welfare_parent = holder.itemView.findViewById(R.id.welfare_parent);
        final LinearLayout ll_game = holder.itemView.findViewById(R.id.ll_game);
        final MyDownloade.DownloadListBean.DownloadgamesBean downloadgamesBean = mData.get(position);
        down_text.setTag(downloadgamesBean.getGame().getId());


        if (downloadgamesBean != null) {
            game_name.setText(downloadgamesBean.getGame().getName());
            faxing_name.setText(downloadgamesBean.getPlatform().getName());
            ImageLoaderUtils.displayCorners(context, game_icon, downloadgamesBean.getGame().getIcon().getSmall(), R.mipmap.zhan_game_icon);
            ImageLoaderUtils.displayCorners(context, faxing_icon, downloadgamesBean.getPlatform().getIcon().getSmall(), R.mipmap.zhan_game_icon);

        }

        ll_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameDetailsActivity.startAction(context, downloadgamesBean.getGame().getId(), downloadgamesBean.getGame().getName());
            }
        });

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < downloadgamesBean.getGame().getTags().size(); i++) {
            buffer.append(downloadgamesBean.getGame().getTags().get(i).getName() + " ");
        }
        tv_game_js.setText(buffer.append(" · ").append(downloadgamesBean.getGame().getAndroidVersion() != null ? downloadgamesBean.getGame().getAndroidVersion().getSize() : "").toString());
        if (!TextUtils.isEmpty(downloadgamesBean.getGame().getDesc())) {
            tv_game_nr.setVisibility(View.VISIBLE);
            welfare_parent.setVisibility(View.GONE);
            tv_game_nr.setText(downloadgamesBean.getGame().getDesc());
        } else {
            tv_game_nr.setVisibility(View.GONE);
            welfare_parent.setVisibility(View.VISIBLE);
            welfare_parent.removeAllViews();
            for (int i = 0; i < downloadgamesBean.getGame().getLabels().size(); i++) {
                TextView textView = new TextView(context);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                params.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                textView.setLayoutParams(params);
                textView.setSingleLine(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(8));
                textView.setText(downloadgamesBean.getGame().getLabels().get(i));
                if (i == 0) {
                    textView.setBackgroundResource(R.drawable.game_dec_bg1);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                } else if (i == 1) {
                    textView.setBackgroundResource(R.drawable.game_dec_bg2);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                } else if (i == 2) {
                    textView.setBackgroundResource(R.drawable.game_dec_bg3);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    textView.setBackgroundResource(R.drawable.game_dec_bg4);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                }
                welfare_parent.addView(textView);
            }

        }

        if(!flag){
            rl_checkbox_img.setVisibility(View.VISIBLE);
            rl_checkbox_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(checkbox_img.isSelected()){
                        checkbox_img.setSelected(false);
                        isClicks.set( holder.getAdapterPosition(),false);
                    }else{
                        checkbox_img.setSelected(true);
                        isClicks.set( holder.getAdapterPosition(),true);
                    }
                    EventBus.getDefault().post(isClicks);
                }
            });
        }else{
            rl_checkbox_img.setVisibility(View.GONE);
            checkbox_img.setSelected(false);
        }
        switch (biaoshi){
            case 0:
                EventBus.getDefault().post(isClicks);
                checkbox_img.setSelected(true);
                break;
            case 1:
                EventBus.getDefault().post(isClicks);
                checkbox_img.setSelected(isClicks.get(position));
                break;
        }

        if (downloadgamesBean.getGame().isIsReserve()) {
            rl_tixing.setVisibility(View.VISIBLE);
            rl_xiazia.setVisibility(View.GONE);
            if (downloadgamesBean.getGame().isIsReserved()) {
                tv_tixing.setText("已预约");
                holder.itemView.findViewById(R.id.tv_tixing).setSelected(true);
            } else {
                tv_tixing.setText("预约");
                holder.itemView.findViewById(R.id.tv_tixing).setSelected(false);
            }

        } else {
            rl_tixing.setVisibility(View.GONE);
            rl_xiazia.setVisibility(View.VISIBLE);

            // 类型 3 为 H5 游戏
            if ("1".equals(downloadgamesBean.getGame().getType()) || "2".equals(downloadgamesBean.getGame().getType())) {
                if ("1".equals(downloadgamesBean.getGame().getType())) {
                    rl_zk.setVisibility(View.GONE);
                } else {
                    if (downloadgamesBean.getGame().getDiscount() == 1) {
                        rl_zk.setVisibility(View.GONE);
                    } else {
                        rl_zk.setVisibility(View.VISIBLE);
                        tv_zk_num.setText(StringUtil.getSingleDouble2((downloadgamesBean.getGame().getDiscount() * 10) + "") + "折");
                    }
                }


                String tag = "";
                if (taskList.size() > 0) {
                    for (int i = 0; i < taskList.size(); i++) {
                        DownloadTask task = taskList.get(i);
                        tag = createTag(task);
                        if (tag.equals(downloadgamesBean.getGame().getId())) {
                            tasks[0] = task;
                            break;
                        } else {
                            tasks[0] = null;
                        }
                    }
                }
                if (tag.equals(downloadgamesBean.getGame().getId())) {
                    tasks[0].register(new ListDownloadListener(tag, tasks[0].progress, down_progress, down_text))
                            .register(new LogDownloadListener());
                    setTag(tag);
                    setTask(tasks[0]);
                    refresh(tasks[0].progress, down_progress, down_text);
                } else {
                    down_progress.setMax(100);
                    down_text.setText("下载");
                    down_progress.setProgress(100);
                }

            } else if ("3".equals(downloadgamesBean.getGame().getType())) {
                rl_zk.setVisibility(View.GONE);
                down_text.setText("开始");
            }

        }

        rl_xiazia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tasks[0] == null) {
                    RxHttp.postJson("https://api.gamebox.example/getGamePlatformList")
                            .add("id", downloadgamesBean.getGame().getId())
                            .asResponse(GamePlatformBean.class)
                            .to(RxLife.toMain(holder.itemView))
                            .subscribe(info -> {
                                View view = View.inflate(context, R.layout.dialog_bottomsheet, null);
                                RecyclerView mRecyclerView = view.findViewById(R.id.dialog_recycleView);
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                                DownloadAdapter mAdapter = new DownloadAdapter();
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.setGamaName(info.getGame().getName(), downloadgamesBean.getGame().getType());
                                mAdapter.addData(info.getGamePlatformList().getPlatforms());
                                final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.QMUI_Dialog_Action);
                                dialog.setContentView(view);
                                BottomSheetBehavior behavior = BottomSheetBehavior.from(((View) view.getParent()));
                                behavior.setPeekHeight(DisplayUtil.getPeekHeight(context));

                                mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                                        if ("3".equals(downloadgamesBean.getGame().getType())) {
                                            RxHttp.postJson("https://api.gamebox.example/getH5GameUrl")
                                                    .add("id", info.getGame().getId())
                                                    .add("platformId", info.getGamePlatformList().getPlatforms().get(position).getId())
                                                    .asResponse(H5urlBean.class)
                                                    .to(RxLife.toMain(holder.itemView))
                                                    .subscribe(h5urlBean -> {
                                                        dialog.cancel();
                                                        //填写加载h5
                                                        H5GameWebActivity.startAction(context, h5urlBean.getH5GameUrl().getUrl());
                                                    }, (OnError) (ErrorInfo error) -> {
                                                        Tips.show("获取游戏地址失败，请稍后重试");
                                                    });

                                        } else {
                                            RxHttp.postJson("https://api.gamebox.example/downloadGame")
                                                    .add("id", info.getGame().getId())
                                                    .add("platformId", info.getGamePlatformList().getPlatforms().get(position).getId())
                                                    .asResponse(DownloadGameBean.class)
                                                    .to(RxLife.toMain(holder.itemView))
                                                    .subscribe(downloadGameBean -> {
                                                        //判断 同时只能下载三个 下载完成后 后面的才能开始
                                                        List<Progress> downloading = DownloadManager.getInstance().getDownloading();
                                                        if (DownloadManager.getInstance().get(info.getGame().getId()) != null || downloading.size() < 3) {
                                                            GetRequest<File> request = OkGo.<File>get(downloadGameBean.getDownData().getUrl())
                                                                    .headers("1", "1")
                                                                    .params("1", "1");

                                                            setTag(info.getGame().getId());
                                                            tasks[0] = OkDownload.request(info.getGame().getId(), request)
                                                                    .extra1(info)
                                                                    .extra2(info.getGamePlatformList().getPlatforms().get(position))
                                                                    .save()

                                                                    .fileName(toFileName(info.getGame().getName()) + ".apk")

                                                                    .register(new ListDownloadListener(info.getGame().getId(), null, down_progress, down_text))
                                                                    .register(new LogDownloadListener())
                                            ;

                                                            switch (tasks[0].progress.status) {
                                                                case Progress.PAUSE:

                                                                case Progress.ERROR:
                                                                    tasks[0].start();
                                                                    break;
                                                                case Progress.NONE:
                                                                    tasks[0].start();
                                                                    break;
                                                                case Progress.FINISH:
                                                                    if (ApkUtils.isAvailable(context, new File(tasks[0].progress.filePath))) {
                                                                        FileUtil.doStartApplicationWithPackageName(context, ApkUtils.getPackageName(context, tasks[0].progress.filePath), tasks[0].progress.filePath);
                                                                    } else {

                                                                        if (FileUtil.fileIsExists(tasks[0].progress.filePath)) {
                                                                            File apkFile = new File(tasks[0].progress.filePath); //要安装的文件
                                                                            ApkUtils.installApk(context, apkFile);
                                                                            updateData();
                                                                        } else {
                                                                            tasks[0].start();
                                                                        }
                                                                    }
                                                                    break;
                                                                case Progress.LOADING:
                                                                    tasks[0].pause();
                                                                    break;
                                                            }
                                                            refresh(tasks[0].progress, down_progress, down_text);
                                                        } else {
                                                            Tips.show("最多同时支持下载3款游戏，请等待下载完成。");
                                                        }
                                                        dialog.cancel();
                                                    }, (OnError) (ErrorInfo error) -> {
                                                        Tips.show("获取下载地址失败，请稍后重试");
                                                    });
                                        }
                                    }
                                });

                                dialog.show();
                            }, (OnError) (ErrorInfo error) -> {
                                Tips.show("获取游戏平台失败，请检查网络后重试");
                            });
                }
                if (!"3".equals(downloadgamesBean.getGame().getType())) {
                    if (tasks[0] != null) {
                        switch (tasks[0].progress.status) {
                            case Progress.PAUSE:

                            case Progress.ERROR:
                                tasks[0].start();
                                break;
                            case Progress.NONE:
                                tasks[0].start();
                                break;
                            case Progress.FINISH:
                                if (ApkUtils.isAvailable(context, new File(tasks[0].progress.filePath))) {
                                    FileUtil.doStartApplicationWithPackageName(context, ApkUtils.getPackageName(context, tasks[0].progress.filePath), tasks[0].progress.filePath);
                                } else {

                                    if (FileUtil.fileIsExists(tasks[0].progress.filePath)) {
                                        File apkFile = new File(tasks[0].progress.filePath); //要安装的文件
                                        ApkUtils.installApk(context, apkFile);
                                        updateData();
                                    } else {
                                        tasks[0].start();
                                    }
                                }
                                break;
                            case Progress.LOADING:
                                tasks[0].pause();
                                break;
                        }
                        refresh(tasks[0].progress, down_progress, down_text);
                    }
                }

            }

        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ListDownloadListener extends DownloadListener {
        Progress progress;

        ProgressBar down_progress;
        TextView down_text;

        ListDownloadListener(Object tag, Progress progress, ProgressBar down_progress, TextView down_text) {
            super(tag);
            this.progress = progress;
            this.down_progress = down_progress;
            this.down_text = down_text;
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            if (tag.equals(down_text.getTag())) {
                refresh(progress, down_progress, down_text);
            }
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {

            updateData();
            ApkUtils.installApk(context, file);

        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    public DownloadTask getTask() {
        return task;
    }

    public void refresh(Progress progress, ProgressBar down_progress, TextView down_text) {

        switch (progress.status) {
            case Progress.NONE:

                down_text.setText("下载");
                break;
            case Progress.PAUSE:

                down_text.setText("继续");
                break;
            case Progress.ERROR:

                down_text.setText("继续");
                break;
            case Progress.WAITING:

                down_text.setText("等待");
                break;
            case Progress.LOADING:

                down_text.setText("暂停");
                break;
            case Progress.FINISH:

                if (ApkUtils.isAvailable(context, new File(progress.filePath))) {
                    down_text.setText("打开");
                } else {
                    if (FileUtil.fileIsExists(progress.filePath)) {
                        down_text.setText("安装");
                    } else {
                        down_text.setText("下载");
                        OkDownload.restore(progress).remove(true);
                        down_text.post(() -> updateData());
                    }
                }


                break;
        }


        down_progress.setMax(10000);
        down_progress.setProgress((int) (progress.fraction * 10000));

    }

}
