/*
 * Binds game list rows for a RecyclerView and drives each row's download button through OkDownload
 * tasks. convert fills the name, the tag line, and either the description or coloured labels. It
 * then picks reserve, download or web-game controls from the item's reserve flag and type string.
 * For downloadable games it looks for a task in taskList whose progress tag equals the game id,
 * attaches a ListDownloadListener and labels the button through refresh. A click with no task
 * fetches a platform list into a bottom sheet, where picking a platform opens the web game or
 * creates and starts a download. A click with a task pauses, resumes, installs or opens it.
 */
package com.dradevel.heigu.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
import com.dradevel.heigu.bean.HotGameBean;
import com.dradevel.heigu.util.ApkUtils;
import com.dradevel.heigu.util.DisplayUtil;
import com.dradevel.heigu.util.FileUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.StringUtil;
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.view.LogDownloadListener;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class HotGameAdapter extends BaseMultiItemQuickAdapter<HotGameBean.GameListBean.GamesBean,
        BaseViewHolder> implements OnItemClickListener {
    /**
     * Registers the only layout; BaseMultiItemQuickAdapter picks a layout by each item's type, so
     * only items of type 1 have one.
     */
    public HotGameAdapter() {
        addItemType(1, R.layout.item_special_deatil);
    }

    @Override
    protected void convert(BaseViewHolder holder, HotGameBean.GameListBean.GamesBean item) {
       ImageLoaderUtils.displayCorners(getContext(),holder.getView(R.id.iv_game_img),
                item.getIcon().getSmall(), R.mipmap.zhan_game_icon);
        // One-element array so the anonymous click listener and the request callbacks can replace
        // the task found at bind time, which a captured local could not do.
        final DownloadTask[] task = {null};
        ProgressBar down_progress = holder.getView(R.id.down_progress);
        // The game id on the bar lets ListDownloadListener tell whether this recycled row still
        // shows the game it was registered for.
        down_progress.setTag(item.getId());
        TextView down_text = holder.getView(R.id.down_text);
        TextView tv_zk_num = holder.getView(R.id.tv_zk_num);
        RelativeLayout rl_zk = holder.getView(R.id.rl_zk);
        RelativeLayout rl_tixing = holder.getView(R.id.rl_tixing);
        RelativeLayout rl_xiazia = holder.getView(R.id.rl_xiazia);
        LinearLayout welfareParent = holder.getView(R.id.welfare_parent);
        TextView tvGameNr = holder.getView(R.id.tv_game_nr);
        LinearLayout llGame = holder.getView(R.id.ll_game);
        //游戏名字
        holder.setText(R.id.tv_game_name, item.getName());
        //游戏信息
        StringBuffer sb = new StringBuffer();
        // Each tag is followed by a space, so tags RPG and Card with size 1.2G give "RPG Card  ·
        // 1.2G". A missing Android version leaves the text ending in " · ".
        for (int i = 0; i < item.getTags().size(); i++) {
            sb.append(item.getTags().get(i).getName() + " ");
        }
        holder.setText(R.id.tv_game_js, sb.append(" · ").append(item.getAndroidVersion() != null ?
                item.getAndroidVersion().getSize() : "").toString());

        if (!TextUtils.isEmpty(item.getDesc())) {   //显示游戏介绍界面
            tvGameNr.setVisibility(View.VISIBLE);
            welfareParent.setVisibility(View.GONE);
            holder.setText(R.id.tv_game_nr, item.getDesc());
        } else {    //显示游戏标签
            tvGameNr.setVisibility(View.GONE);
            welfareParent.setVisibility(View.VISIBLE);
            // Rows are recycled, so the labels added for the previous item are cleared before new
            // ones are added.
            welfareParent.removeAllViews();
            for (int i = 0; i < item.getLabels().size(); i++) {
                //标志
                TextView textView = new TextView(getContext());
                //线性父布局的参数
                LinearLayout.LayoutParams layoutPs = new LinearLayout.LayoutParams(LinearLayout
                        .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // 设置边距
                textView.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1),
                        DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                layoutPs.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                textView.setLayoutParams(layoutPs);
                textView.setSingleLine(true);
                // Size is given in pixels from dip2px(8), so the label follows density but not the
                // user's font scale.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(8));
                //设置文字
                textView.setText(item.getLabels().get(i));
                //设置背景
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
                //添加标签
                welfareParent.addView(textView);
            }
        }
        //点击游戏item
        llGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailsActivity.startAction(getContext(), item.getId(), item.getName());
            }
        });

        //判断预约
        if (item.isIsReserve()) {   //true预约
            rl_tixing.setVisibility(View.VISIBLE);
            rl_xiazia.setVisibility(View.GONE);
            if (item.isIsReserved()) {   //true 已预约
                holder.setText(R.id.tv_tixing, "已预约");
                holder.getView(R.id.tv_tixing).setSelected(true);
            } else {
                holder.setText(R.id.tv_tixing, "预约");
                holder.getView(R.id.tv_tixing).setSelected(false);
            }

            // Type "1" never shows a discount. For other types a discount of 1 also means none,
            // and 0.5 becomes "5.0" before getSingleDouble2 formats it and the discount unit is
            // appended.
            if ("1".equals(item.getType())) {//1 不打折
                rl_zk.setVisibility(View.GONE);
            } else {
                if (item.getDiscount() == 1) { //1 不打折
                    rl_zk.setVisibility(View.GONE);
                } else {
                    rl_zk.setVisibility(View.VISIBLE);
                    tv_zk_num.setText(StringUtil.getSingleDouble2(item.getDiscount() * 10 + "") + "折");
                }
            }
        } else {    //false 获取下载
            rl_tixing.setVisibility(View.GONE);
            rl_xiazia.setVisibility(View.VISIBLE);
            // Types "1" and "2" are downloadable, "3" is a web game, and any other type sets no
            // button text here.
            if ("1".equals(item.getType()) || "2".equals(item.getType())) {
                if ("1".equals(item.getType())) {//1 不打折
                    rl_zk.setVisibility(View.GONE);
                } else {
                    if (item.getDiscount() == 1) { //1 不打折
                        rl_zk.setVisibility(View.GONE);
                    } else {
                        rl_zk.setVisibility(View.VISIBLE);
                        tv_zk_num.setText(StringUtil.getSingleDouble2(item.getDiscount() * 10 + "") + "折");
                    }
                }
                //获取下载进度

                String tag = "";
                // convert reads taskList without a null check, so updateData must have filled it
                // before the first bind. When no task's tag matches, the loop leaves task[0] null
                // and tag holding the last task's tag.
                if (taskList.size() > 0) {
                    for (int i = 0; i < taskList.size(); i++) {
                        task[0] = taskList.get(i);
                        tag = createTag(task[0]);
                        if (tag.equals(item.getId())) {
                            break;
                        } else {
                            task[0] = null;
                        }
                    }
                }

                // A matching task gets a fresh listener bound to this row's views, and its current
                // status sets the button text and bar.
                if (tag.equals(item.getId())) {
                    task[0].register(new ListDownloadListener(tag, task[0].progress,
                            down_progress, down_text)).register(new LogDownloadListener());
                    setTag(tag);
                    setTask(task[0]);
                    refresh(task[0].progress, down_progress, down_text);
                } else { //默认为最大进度
                    // With no task the bar is shown full, so the button looks like a plain
                    // download button.
                    down_progress.setMax(100);
                    holder.setText(R.id.down_text, "下载");
                    down_progress.setProgress(100);
                }

            } else if ("3".equals(item.getType())) {    //3 跳转到网页
                rl_zk.setVisibility(View.GONE);
                holder.setText(R.id.down_text, "开始");
            }
        }

        rl_xiazia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No task yet, so the platform list is fetched first. The download itself is
                // chosen from the bottom sheet.
                if (task[0] == null) {  //下载资源
                    RxHttp.postJson("https://appapi.gamecenter.example/getGamePlatformList")
                            .add("id", item.getId())
                            .asResponse(GamePlatformBean.class)
                            .to(RxLife.toMain(holder.itemView))
                            .subscribe(platformBean-> {
                                //显示弹出窗口
                                View dialogView = View.inflate(getContext(), R.layout.dialog_bottomsheet, null);
                                // The request runs through RxLife.toMain on the row view, so this
                                // callback runs on the main thread and is tied to the row's
                                // lifetime.
                                RecyclerView recycleView = dialogView.findViewById(R.id.dialog_recycleView);
                                recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
                                DownloadAdapter downloadAdapter = new DownloadAdapter();
                                recycleView.setAdapter(downloadAdapter);
                                // The game name and type go to DownloadAdapter through a static
                                // setter before the platforms are added.
                                DownloadAdapter.setGamaName(platformBean.getGame().getName(),item.getType());
                                downloadAdapter.addData(platformBean.getGamePlatformList().getPlatforms());
                                BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.QMUI_Dialog_Action);
                                dialog.setContentView(dialogView);
                                // setContentView puts dialogView inside the sheet container, so
                                // its parent, and so the behavior, exists only after that call.
                                BottomSheetBehavior behavior = BottomSheetBehavior.from((View) dialogView.getParent());
                                behavior.setPeekHeight(DisplayUtil.getPeekHeight(getContext()));
                                downloadAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The outer item's type decides the branch. The platform
                                        // id comes from the same list the sheet adapter was filled
                                        // with, indexed by the clicked position.
                                        if ("3".equals(item.getType())) {   //3 网页
                                            RxHttp.postJson("https://appapi.gamecenter.example/getH5GameUrl")
                                                    .add("id", platformBean.getGame().getId())
                                                    .add("platformId", platformBean.getGamePlatformList().getPlatforms().get(position).getId())
                                                    .asResponse(H5urlBean.class)
                                                    .to(RxLife.toMain(holder.itemView))
                                                    .subscribe(h5bean -> {
                                                        dialog.cancel();
                                                        //跳转到H5界面
                                                        H5GameWebActivity.startAction(getContext(), h5bean.getH5GameUrl().getUrl());
                                                    }, onError -> {
                                                    });
                                        } else {
                                            //下载前进行获取信息
                                            RxHttp.postJson("https://appapi.gamecenter.example/downloadGame")
                                                    .add("id", platformBean.getGame().getId())
                                                    .add("platformId", platformBean.getGamePlatformList().getPlatforms().get(position).getId())
                                                    .asResponse(DownloadGameBean.class)
                                                    .to(RxLife.toMain(holder.itemView))
                                                    .subscribe(bean -> {
                                                        // With three downloads running, a new game id is
                                                        // refused with a tip. A game that already has a
                                                        // download record passes even then.
                                                        List<Progress> downloading = DownloadManager.getInstance().getDownloading();
                                                        if (DownloadManager.getInstance().get(platformBean.getGame().getId()) == null && downloading.size() >= 3) {    //超过3个提示
                                                            Tips.show("最多同时支持下载3款游戏，请等待下载完成。");
                                                        } else {  //开始请求下载
                                                            //开始下载
                                                            GetRequest<File> request = OkGo.<File>get(bean.getDownData().getUrl())
                                                                    .headers("1", "1")
                                                                    .params("1", "1");
                                                            // The game id is both the task tag and the listener
                                                            // tag. createTag and the tag match in convert rely
                                                            // on this when rows are rebound.
                                                            setTag(platformBean.getGame().getId());
                                                            // The platform bean and the chosen platform are
                                                            // stored with the task as extra1 and extra2.
                                                            task[0] = OkDownload.request(platformBean.getGame().getId(), request)
                                                                    .extra1(platformBean)
                                                                    .extra2(platformBean.getGamePlatformList().getPlatforms().get(position))
                                                                    .save()
                                                                    .fileName(platformBean.getGame().getName() + ".apk")
                                                                    .register(new ListDownloadListener(platformBean.getGame().getId(), null, down_progress, down_text))
                                                                    .register(new LogDownloadListener());
                                                            // A newly created task is normally NONE and starts.
                                                            // An existing task reached this way is toggled the
                                                            // same way as a tap on the button.
                                                            switch (task[0].progress.status) {
                                                                case Progress.NONE:
                                                                    task[0].start();
                                                                    break;
                                                                case Progress.LOADING:
                                                                    task[0].pause();
                                                                    break;
                                                                case Progress.PAUSE:
                                                                case Progress.ERROR:
                                                                    task[0].start();
                                                                    break;
                                                                case Progress.FINISH:
                                                                    // A finished task opens the app when
                                                                    // ApkUtils.isAvailable accepts the file, installs
                                                                    // when only the file exists, and restarts the
                                                                    // download when the file is gone.
                                                                    if (ApkUtils.isAvailable(getContext(), new File(task[0].progress.filePath))) {
                                                                        FileUtil.doStartApplicationWithPackageName(getContext(),
                                                                                ApkUtils.getPackageName(getContext(), task[0].progress.filePath),
                                                                                task[0].progress.filePath);
                                                                    } else if (FileUtil.fileIsExists(task[0].progress.filePath)) {
                                                                        File file = new File(task[0].progress.filePath);
                                                                        ApkUtils.installApk(getContext(), file);
                                                                        updateData();
                                                                    } else {
                                                                        task[0].start();
                                                                    }
                                                                    break;
                                                            }
                                                            refresh(task[0].progress, down_progress, down_text);
                                                        }
                                                        // The sheet closes on any successful reply,
                                                        // including when the limit tip was shown. A failed
                                                        // request leaves it open.
                                                        dialog.cancel();
                                                    }, onError -> {
                                                        Tips.show("网络请求失败，请稍后重试");
                                                    });
                                        }
                                    }
                                });
                                dialog.show();
                            }, onError -> {
                                Tips.show("网络请求失败，请稍后重试");
                            });
                }

                // The platform request above completes later, so this check sees only a task found
                // at bind time or set by an earlier download in this row.
                if (!"3".equals(item.getType())) { //3 跳转到网页
                    if (task[0] != null) {
                        // Same status handling as after a new download. Installing reloads
                        // taskList so rows rebind against the stored records.
                        switch (task[0].progress.status) {//暂停开始更新
                            case Progress.NONE:
                                task[0].start();
                                break;
                            case Progress.LOADING:
                                task[0].pause();
                                break;
                            case Progress.PAUSE:
                            case Progress.ERROR:
                                task[0].start();
                                break;
                            case Progress.FINISH:
                                if (ApkUtils.isAvailable(getContext(), new File(task[0].progress.filePath))) {
                                    FileUtil.doStartApplicationWithPackageName(getContext(),
                                            ApkUtils.getPackageName(getContext(), task[0].progress.filePath),
                                            task[0].progress.filePath);
                                } else if (FileUtil.fileIsExists(task[0].progress.filePath)) {
                                    File file = new File(task[0].progress.filePath);
                                    ApkUtils.installApk(getContext(), file);
                                    updateData();
                                } else {
                                    task[0].start();
                                }
                                break;
                        }
                        refresh(task[0].progress, down_progress, down_text);
                    }
                }
            }
        });

    }

    //刷新数据
    public void updateData() {
        // Rebuilds taskList as tasks for every stored download record and rebinds all rows so each
        // row finds its task again.
        taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        notifyDataSetChanged();
    }

    /**
     * Adapter-wide tag, set to the game id of the last row that bound or started a task.
     */
    private String tag;

    /**
     * Updates one row's progress bar and button text for one download and installs the file when
     * it finishes.
     */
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
            // Compares tag with the progress bar's tag, which convert sets to the bound item's id.
            // A recycled row showing another game is left alone.
            if (!tag.equals(down_progress.getTag())) {
                return;
            }
            refresh(progress, down_progress, down_text);
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Reloads taskList before installing so rows rebind to the finished task and refresh
            // can label it.
            updateData();   //刷新并且更新下载目录
            ApkUtils.installApk(getContext(), file);
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

    //设置TAG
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

    /**
     * Sets the button text from the task status and scales the bar to 10000 steps. A fraction of
     * 0.4567 becomes 4567 of 10000.
     */
    public void refresh(Progress progress, ProgressBar down_progress, TextView down_text) {
        switch (progress.status) {
            case Progress.NONE:
                down_text.setText("下载");
                break;
            case Progress.LOADING:
                down_text.setText("暂停");
                break;
            case Progress.WAITING:
                down_text.setText("等待");
                break;
            case Progress.PAUSE:
                down_text.setText("继续");
                break;
            case Progress.ERROR:
                down_text.setText("继续");
                break;
            case Progress.FINISH:
                // A finished task whose file ApkUtils.isAvailable accepts reads open. If the file
                // still exists it reads install. Otherwise the record is removed and the label
                // falls back to download.
                if (ApkUtils.isAvailable(getContext(), new File(progress.filePath))) {
                    down_text.setText("打开");
                } else {    //安装包存在则
                    if (FileUtil.fileIsExists(progress.filePath)) {
                        down_text.setText("安装");
                    } else {    //删除以下信息
                        down_text.setText("下载");
                        OkDownload.restore(progress).remove(true);
                        // The reload is posted so notifyDataSetChanged runs after the current
                        // refresh or bind, not inside it.
                        down_text.post(() -> updateData());
                    }
                }
                break;
        }
        down_progress.setMax(10000);
        down_progress.setProgress((int) (progress.fraction * 10000));
    }

    /**
     * For every task OkDownload holds, removes listeners registered under that task's progress
     * tag. These include the ListDownloadListeners added here, which use the game id.
     */
    public void unRegister() {
        Map<String, DownloadTask> taskMap = OkDownload.getInstance().getTaskMap();
        for (DownloadTask task : taskMap.values()) {
            task.unRegister(createTag(task));
        }
    }

    /**
     * The progress tag is the id given to OkDownload.request, here the game id.
     */
    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    /**
     * Tasks restored from the download records, and the list convert searches for a row's task.
     */
    private List<DownloadTask> taskList;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Row taps are handled by the ll_game listener set in convert. This callback only shows
        // the tapped position.
        Tips.show("item: 点击了第 " + position + " 一次");
    }
    /**
     * Set only through setTask, from convert when a row's task is found. It is separate from each
     * row's task[0].
     */
    private DownloadTask task;
}
