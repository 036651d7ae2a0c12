/*
 * Binds game rows in a search result list and drives each row's download, reserve or play button.
 * convert fills the icon, tags, description or coloured labels and up to three server entries,
 * then matches the row to a restored download task by game id. A click either fetches platforms
 * and shows a bottom sheet that launches a web game or creates a download, or starts, pauses,
 * opens or installs the existing task by its status. refresh turns task progress into the button
 * label and bar, and ListDownloadListener calls it as progress arrives. updateData reloads tasks
 * from the download database and rebinds every row, so it must run before rows bind, because
 * convert reads taskList.
 */
package com.dradevel.heigu.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.dradevel.heigu.bean.XbtjBean;
import com.dradevel.heigu.util.ApkUtils;
import com.dradevel.heigu.util.DisplayUtil;
import com.dradevel.heigu.util.FileUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.StringUtil;
import com.dradevel.heigu.util.TimeUtil;
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.view.LogDownloadListener;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Registers a single view type (1), so every game row uses item_search_game, and adds an item
 * click handler that only shows a toast.
 */
public class SearchGameAdapter extends BaseMultiItemQuickAdapter<XbtjBean.GameListBean.GamesBean, BaseViewHolder> implements OnItemClickListener {

    /**
     * Holds the download tasks restored by updateData. convert scans it to find the task whose
     * progress tag equals a row's game id.
     */
    private List<DownloadTask> taskList;

    //下载Tag  如果一个界面需要多个下载的话，这个地方需要改成注册的形式根据Tag去执行
    private String tag;
    //当前的task
    private DownloadTask task;

    public SearchGameAdapter() {
        super();
        addItemType(1, R.layout.item_search_game);

    }


    @Override
    protected void convert(BaseViewHolder holder, XbtjBean.GameListBean.GamesBean item) {
        // i is only a loop counter for the task scan. tasks is a one-element array so the click
        // listener and the async callbacks can replace the task that this row captured.
        int i = 0;
        final DownloadTask[] tasks = {null};
        final ProgressBar down_progress = holder.getView(R.id.down_progress);
        final TextView down_text = holder.getView(R.id.down_text);
        // Marks the label with the game id it was bound for. ListDownloadListener compares against
        // this tag, so a recycled row that now shows another game ignores progress from the old
        // task.
        down_text.setTag(item.getId());
        final TextView tv_zk_num = holder.getView(R.id.tv_zk_num);
        RelativeLayout rl_zk = holder.getView(R.id.rl_zk);
        RelativeLayout rl_tixing = holder.getView(R.id.rl_tixing);
        RelativeLayout rl_xiazai = holder.getView(R.id.rl_xiazia);
        LinearLayout welfare_parent = holder.getView(R.id.welfare_parent);
        TextView tv_game_nr = holder.getView(R.id.tv_game_nr);
        TextView tv_hd_title = holder.getView(R.id.tv_hd_title);
        LinearLayout ll_game = holder.getView(R.id.ll_game);
        TextView tv_qf1 = holder.getView(R.id.tv_qf1);
        TextView tv_qf2 = holder.getView(R.id.tv_qf2);
        TextView tv_qf3 = holder.getView(R.id.tv_qf3);
        ImageView iv_game_img= holder.getView(R.id.iv_game_img);


        ImageLoaderUtils.displayCorners(getContext(), iv_game_img, item.getIcon().getSmall(), R.mipmap.zhan_game_icon);
        holder.setText(R.id.tv_game_name, item.getName());


        // Joins tag names with trailing spaces, then adds " · " and the Android package size, or
        // nothing when there is no Android version. For example, tags RPG and Action with size
        // 1.2G give "RPG Action  · 1.2G".
        StringBuffer stringBuffer = new StringBuffer();
        for (int j = 0; j < item.getTags().size(); j++) {
            stringBuffer.append(item.getTags().get(j).getName() + " ");
        }

        holder.setText(R.id.tv_game_js, stringBuffer.append(" · ").append(item.getAndroidVersion()!=null?item.getAndroidVersion().getSize():"").toString());

        // A non-empty description replaces the label strip. Otherwise the strip is shown and one
        // small chip is built for each label.
        if (!TextUtils.isEmpty(item.getDesc())) {
            tv_game_nr.setVisibility(View.VISIBLE);
            welfare_parent.setVisibility(View.GONE);
            holder.setText(R.id.tv_game_nr, item.getDesc());
        } else {
            tv_game_nr.setVisibility(View.GONE);
            welfare_parent.setVisibility(View.VISIBLE);
            // Rows are recycled, so chips from a previous binding are cleared before new ones are
            // added.
            welfare_parent.removeAllViews();
            for (int j = 0; j < item.getLabels().size(); j++) {
                TextView textView = new TextView(getContext());
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                linearParams.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                textView.setLayoutParams(linearParams);
                textView.setSingleLine(true);
                // The 8dp size is converted to pixels and set with COMPLEX_UNIT_PX, so it is not
                // scaled a second time as sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(8));
                textView.setText(item.getLabels().get(j));
                // The first three labels each get their own background, labels from the fourth on
                // share game_dec_bg4, and all of them use white text.
                if (j == 0) {
                    textView.setBackgroundResource(R.drawable.game_dec_bg1);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                } else if (j == 1) {
                    textView.setBackgroundResource(R.drawable.game_dec_bg2);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                } else if (j == 2) {
                    textView.setBackgroundResource(R.drawable.game_dec_bg3);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    textView.setBackgroundResource(R.drawable.game_dec_bg4);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                }
                welfare_parent.addView(textView);
            }

        }


        if (item.getArticle()!=null){
            tv_hd_title.setText(item.getArticle().getTitle());
        }

        long currentms = System.currentTimeMillis();
        if (item.getServers().size() > 0) {
            // Appending "000" turns the server time in seconds into milliseconds for comparison
            // with the current time. For example, "1234" becomes 1234000.
            long time = Long.valueOf(item.getServers().get(0).getTime() + "000");
            Log.e("ascdscdsc", "convert: " + currentms + "//////////////" + time);
            // A server whose start time has passed is drawn in the grey style; an upcoming one
            // uses the primary colour. The second and third server entries below follow the same
            // rule.
            if (currentms > time) {
                tv_qf1.setBackground(getContext().getResources().getDrawable(R.drawable.botton_yuan_xian_cc));
                tv_qf1.setTextColor(getContext().getResources().getColor(R.color.textcolorCC));
            } else {
                tv_qf1.setBackground(getContext().getResources().getDrawable(R.drawable.botton_yuan_xian_zhu));
                tv_qf1.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
            }

            tv_qf1.setText(TimeUtil.formatDataString(TimeUtil.dateFormatM_Ds, Long.valueOf(item.getServers().get(0).getTime())) + " " + item.getServers().get(0).getName());
        }


        // Each of the three server slots is filled only when the list has that many entries. With
        // two servers, tv_qf3 keeps whatever it showed before.
        if (item.getServers().size() > 1) {
            tv_qf2.setText(TimeUtil.formatDataString(TimeUtil.dateFormatM_Ds, Long.valueOf(item.getServers().get(1).getTime())) + " " + item.getServers().get(1).getName());


            if (currentms > Long.valueOf(item.getServers().get(1).getTime() + "000")) {
                tv_qf2.setBackground(getContext().getResources().getDrawable(R.drawable.botton_yuan_xian_cc));
                tv_qf2.setTextColor(getContext().getResources().getColor(R.color.textcolorCC));
            } else {
                tv_qf2.setBackground(getContext().getResources().getDrawable(R.drawable.botton_yuan_xian_zhu));
                tv_qf2.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
            }
        }
        if (item.getServers().size() > 2) {
            tv_qf3.setText(TimeUtil.formatDataString(TimeUtil.dateFormatM_Ds, Long.valueOf(item.getServers().get(2).getTime())) + " " + item.getServers().get(2).getName());

            if (currentms > Long.valueOf(item.getServers().get(2).getTime() + "000")) {
                tv_qf3.setBackground(getContext().getResources().getDrawable(R.drawable.botton_yuan_xian_cc));
                tv_qf3.setTextColor(getContext().getResources().getColor(R.color.textcolorCC));
            } else {
                tv_qf3.setBackground(getContext().getResources().getDrawable(R.drawable.botton_yuan_xian_zhu));
                tv_qf3.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
            }
        }






        // Tapping the game area opens the details screen for this game's id and name.
        ll_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailsActivity.startAction(getContext(), item.getId(),item.getName());
            }
        });

        //是否预约
        if (item.isIsReserve()) {
            // Reservable games show the reminder button in place of the download button. The
            // selected state marks a game that is already reserved.
            rl_tixing.setVisibility(View.VISIBLE);
            rl_xiazai.setVisibility(View.GONE);

            if (item.isIsReserved()) {
                holder.setText(R.id.tv_tixing, "已预约");
                holder.getView(R.id.tv_tixing).setSelected(true);
            } else {
                holder.setText(R.id.tv_tixing, "预约");
                holder.getView(R.id.tv_tixing).setSelected(false);
            }


        } else {
            rl_tixing.setVisibility(View.GONE);
            rl_xiazai.setVisibility(View.VISIBLE);

            //游戏状态  state
            if("1".equals(item.getType())||"2".equals(item.getType())){

                // outtag ends up holding the tag of the last task examined. It stays empty when
                // taskList is empty, so a row with no matching task falls through to the default
                // state.
                String outtag = "";
                if ("1".equals(item.getType())) {
                    rl_zk.setVisibility(View.GONE);
                } else {
                    // A discount of exactly 1.0 means no badge. Otherwise the value is multiplied
                    // by 10 before formatting; for example, 0.85 becomes "8.5" and is then
                    // followed by 折.
                    if (item.getDiscount() == 1.0f) {
                        rl_zk.setVisibility(View.GONE);
                    } else {
                        rl_zk.setVisibility(View.VISIBLE);
                        tv_zk_num.setText(StringUtil.getSingleDouble2(item.getDiscount() * 10 + "") + "折");
                    }


                }

                //有无下载任务
                if (taskList.size() > 0) {
                    // Stops at the first task whose tag equals the game id. If none matches,
                    // tasks[0] is left null by the last else branch.
                    for (i = 0; i < taskList.size(); i++) {
                        DownloadTask downloadTask = taskList.get(i);
                        outtag = createTag(downloadTask);
                        if (outtag.equals(item.getId())) {
                            tasks[0] = downloadTask;
                            break;
                        } else {
                            tasks[0] = null;
                        }
                    }
                }



                //判断数组中是不是有这个任务
                if (outtag.equals(item.getId())) {
                    // Attaches this row's progress listener to the found task and remembers it as
                    // the adapter's current tag and task, then shows its present state straight
                    // away.
                    tasks[0].register(new ListDownloadListener(outtag, tasks[0].progress, down_progress, down_text))
                            .register(new LogDownloadListener());
                    this.setTag(outtag);
                    this.setTask(tasks[0]);

                    refresh(tasks[0].progress, down_progress, down_text);
                } else {

                    //没有 配置默认数据
                    down_progress.setMax(100);
                    holder.setText(R.id.down_text, "下载");
                    down_progress.setProgress(100);
                }


            }else if ("3".equals(item.getType())) {
                //h5游戏
                rl_zk.setVisibility(View.GONE);
                // Type "3" rows show a start label and no discount badge. Their click opens a web
                // game instead of downloading.
                holder.setText(R.id.down_text, "开始");
            }

        }


        // The click handler runs both blocks in order. While tasks[0] is still null it starts the
        // async platform request, and the status switch below is skipped because the request has
        // not yet returned.
        rl_xiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tasks[0] == null) {
                    //获取下载信息

                    RxHttp.postJson("https://api.gamehub.example/getGamePlatformList")
                            .add("id", item.getId())
                            .asResponse(GamePlatformBean.class)
                            .to(RxLife.toMain(holder.itemView))
                            .subscribe(info -> {
                                // On success, builds a bottom sheet with a list of the returned
                                // platforms. The game name and row type are handed to
                                // DownloadAdapter for its rows.
                                View view = View.inflate(getContext(), R.layout.dialog_bottomsheet, null);
                                RecyclerView dialog_recycleView = view.findViewById(R.id.dialog_recycleView);
                                dialog_recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
                                DownloadAdapter downloadAdapter = new DownloadAdapter();
                                dialog_recycleView.setAdapter(downloadAdapter);

                                downloadAdapter.setGamaName(info.getGame().getName(), item.getType());
                                //添加数据
                                downloadAdapter.addData(info.getGamePlatformList().getPlatforms());

                                //创建一个BottomSheetDialog
                                BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.QMUI_Dialog_Action);
                                dialog.setContentView(view);
                                // The sheet's parent view only exists after setContentView, so the
                                // behaviour is looked up here to set the peek height.
                                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
                                //设置高度
                                bottomSheetBehavior.setPeekHeight(DisplayUtil.getPeekHeight(getContext()));
                                //点击事件
                                downloadAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                        // Choosing a platform on a type "3" row asks for the game
                                        // URL, closes the sheet and opens it in H5GameWebActivity.
                                        // A failed request only shows a toast and leaves the sheet
                                        // open.
                                        if ("3".equals(item.getType())) {
                                            RxHttp.postJson("https://api.gamehub.example/getH5GameUrl")
                                                    .add("id", info.getGame().getId())
                                                    .add("platformId", info.getGamePlatformList().getPlatforms().get(position).getId())
                                                    .asResponse(H5urlBean.class)
                                                    .to(RxLife.toMain(holder.itemView))
                                                    .subscribe(bean -> {
                                                        dialog.cancel();

                                                        H5GameWebActivity.startAction(getContext(), bean.getH5GameUrl().getUrl());


                                                    }, e -> {
                                                        Tips.show("获取游戏地址失败，请稍后重试");
                                                    });
                                        } else {
                                            //开始下载
                                            RxHttp.postJson("https://api.gamehub.example/downloadGame")
                                                    .add("id", info.getGame().getId())
                                                    .add("platformId", info.getGamePlatformList().getPlatforms().get(position).getId())
                                                    .asResponse(DownloadGameBean.class)
                                                    .to(RxLife.toMain(holder.itemView))
                                                    .subscribe(bean -> {
                                                        List<Progress> downloadinglist = DownloadManager.getInstance().getDownloading();
                                                        // At most three downloads may run together. The
                                                        // limit is skipped when this game already has a
                                                        // download record, so re-selecting an existing game
                                                        // is never blocked.
                                                        if (DownloadManager.getInstance().get(info.getGame().getId()) == null && downloadinglist.size() >= 3) {
                                                            Tips.show("最多同时支持下载3款游戏，请等待下载完成。");
                                                        } else {
                                                            String url = bean.getDownData().getUrl();
                                                            GetRequest<File> request = OkGo.<File>get(url)
                                                                    .headers("1", "1")
                                                                    .params("1", "1");

                                                            // The game id is used as the task tag, the listener
                                                            // tag and the lookup key. This is what lets convert,
                                                            // refresh and unRegister find the same task again.
                                                            setTag(info.getGame().getId());
                                                            // Creates or reuses the task for this game id,
                                                            // stores the response and the chosen platform as
                                                            // extras, saves it, and names the file after the
                                                            // game.
                                                            tasks[0] = OkDownload.request(info.getGame().getId(), request)
                                                                    .extra1(info)
                                                                    .extra2(info.getGamePlatformList().getPlatforms().get(position))
                                                                    .save()
                                                                    .fileName(apkFileName(info.getGame().getName()))
                                                                    .register(new ListDownloadListener(info.getGame().getId(), null, down_progress, down_text))
                                                                    .register(new LogDownloadListener());

                                                            // Same transition table as the click path below. A
                                                            // new, paused or failed task starts, a running one
                                                            // pauses, and a finished one opens, installs or
                                                            // downloads again.
                                                            switch (tasks[0].progress.status) {
                                                                case Progress.NONE:
                                                                    tasks[0].start();
                                                                    break;
                                                                case Progress.PAUSE:
                                                                    tasks[0].start();
                                                                    break;
                                                                case Progress.LOADING:
                                                                    tasks[0].pause();
                                                                    break;
                                                                case Progress.ERROR:
                                                                    tasks[0].start();
                                                                    break;
                                                                case Progress.FINISH:
                                                                    if (ApkUtils.isAvailable(getContext(), new File(tasks[0].progress.filePath))) {
                                                                        //已安装，直接打开
                                                                        FileUtil.doStartApplicationWithPackageName(getContext(), ApkUtils.getPackageName(getContext(), tasks[0].progress.filePath), tasks[0].progress.filePath);
                                                                    } else {
                                                                        //安装包文件存在则安装
                                                                        if (FileUtil.fileIsExists(tasks[0].progress.filePath)) {
                                                                            File file = new File(tasks[0].progress.filePath);
                                                                            ApkUtils.installApk(getContext(), file);
                                                                            // After an install is launched, tasks are reloaded
                                                                            // and all rows rebound so labels reflect the new
                                                                            // state.
                                                                            updateData();
                                                                        } else {
                                                                            //文件不存在，重新下载
                                                                            tasks[0].start();
                                                                        }
                                                                    }
                                                                    break;
                                                            }

                                                            refresh(tasks[0].progress, down_progress, down_text);

                                                        }
                                                        // The sheet closes after a download response even
                                                        // when the three-download limit blocked the start.
                                                        dialog.cancel();
                                                    }, e -> {
                                                        Tips.show("获取下载信息失败，请稍后重试");
                                                    });
                                        }

                                    }
                                });

                                //显示
                                dialog.show();

                            }, e -> {
                                Tips.show("获取游戏平台失败，请稍后重试");
                            });

                }




                // Web game rows never own a download task, so only other types toggle an existing
                // task here.
                if (!"3".equals(item.getType())){

                    // WAITING has no case in this switch, so clicking a queued task only refreshes
                    // its label.
                    if (tasks[0] != null) {
                        switch (tasks[0].progress.status) {
                            case Progress.NONE:
                                tasks[0].start();
                                break;
                            case Progress.PAUSE:
                                tasks[0].start();
                                break;
                            case Progress.LOADING:
                                tasks[0].pause();
                                break;
                            case Progress.ERROR:
                                tasks[0].start();
                                break;
                            case Progress.FINISH:
                                if (ApkUtils.isAvailable(getContext(), new File(tasks[0].progress.filePath))) {
                                    //已安装，直接打开
                                    FileUtil.doStartApplicationWithPackageName(getContext(), ApkUtils.getPackageName(getContext(), tasks[0].progress.filePath), tasks[0].progress.filePath);
                                } else {
                                    //安装包文件存在则安装
                                    if (FileUtil.fileIsExists(tasks[0].progress.filePath)) {
                                        File file = new File(tasks[0].progress.filePath);
                                        ApkUtils.installApk(getContext(), file);
                                        updateData();
                                    } else {
                                        //文件不存在，重新下载
                                        tasks[0].start();
                                    }
                                }
                                break;
                        }

                        refresh(tasks[0].progress, down_progress, down_text);
                    }
                }

            }
        });


    }


    /**
     * Replaces taskList with tasks rebuilt from every record in the download database, then
     * rebinds all rows so each can find its task again.
     */
    public void updateData() {
        // 从okgo数据库中恢复缓存的全部下载任务
        taskList = OkDownload.restore(DownloadManager.getInstance().getAll());

        notifyDataSetChanged();
    }

    /**
     * Stores the tag and task of the row most recently bound to an existing download. Each binding
     * overwrites them.
     */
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
     * Maps the task status to the button label, then scales the bar to 0 to 10000. For example, a
     * fraction of 0.4567 sets the progress to 4567.
     */
    public void refresh(Progress progress, ProgressBar down_progress, TextView down_text) {
        switch (progress.status) {
            case Progress.NONE:
                down_text.setText("下载");
                break;
            case Progress.PAUSE:
                down_text.setText("继续");
                break;
            case Progress.LOADING:
                down_text.setText("暂停");
                break;
            case Progress.WAITING:
                down_text.setText("等待");
                break;
            case Progress.ERROR:
                down_text.setText("继续");
                break;
            case Progress.FINISH:
                // A finished task shows open when its package is installed, install when the file
                // still exists, and download otherwise.
                if (ApkUtils.isAvailable(getContext(), new File(progress.filePath))) {
                    //状态则转换成打开
                    down_text.setText("打开");
                } else {
                    //安装包文件存在则显示安装
                    if (FileUtil.fileIsExists(progress.filePath)) {
                        down_text.setText("安装");
                    } else {
                        //状态则转换成下载
                        down_text.setText("下载");
                        // When the finished file is gone, the stored task is removed (with its
                        // file flag set) so the game can be downloaded fresh.
                        OkDownload.restore(progress).remove(true);
                        // The reload is posted to the label's queue, so updateData runs after this
                        // refresh returns instead of during it.
                        down_text.post(() -> updateData());
                    }

                }
                break;
        }

        down_progress.setMax(10000);
        down_progress.setProgress((int) (progress.fraction * 10000));
    }


    /**
     * Walks every task known to OkDownload and unregisters the listener whose tag equals the
     * task's progress tag. This is the tag ListDownloadListener was given.
     */
    public void unRegister() {
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {

            task.unRegister(createTag(task));
        }
    }

    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    /**
     * Replaces forward and back slashes with underscores so the game name stays a single file
     * name. For example, "A/B" becomes "A_B.apk", and a null name becomes "null.apk".
     */
    private static String apkFileName(String gameName) {
        return String.valueOf(gameName).replace('/', '_').replace('\\', '_') + ".apk";
    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Tips.show("item: 点击了第 " + position + " 一次");
    }


    /**
     * Listens for one task's events and updates the row views it was created with. The task keeps
     * this listener until it is unregistered by the same tag.
     */
    public class ListDownloadListener extends DownloadListener {
        Progress progress;
        ProgressBar down_progress;
        TextView down_text;

        /**
         * @param tag DownloadListener的标识，用于区分是否是自己的回调
         */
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
            // Redraws only while the label still carries this listener's game id; a recycled row
            // bound to another game is left alone.
            if (tag.equals(down_text.getTag())) {
                refresh(progress, down_progress, down_text);
            }

        }

        @Override
        public void onError(Progress progress) {
            // Errors are only printed. The row label changes on the next progress event or rebind.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();

        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Reloads tasks and rebinds rows before starting the install of the finished file.
            updateData();
            ApkUtils.installApk(getContext(), file);
        }

        @Override
        public void onRemove(Progress progress) {


        }
    }

}
