/*
 * Shows the user's list of games as swipeable rows, each with a delete action, a selection
 * checkbox, tag and label text, a reservation state, and a download, pause or open button. Rows
 * come from addData; download tasks are rebuilt from the download database by updateData, which
 * has to run before any row of type "1" or "2" binds because taskList is only assigned there.
 * Binding matches each row to a task whose tag equals the game id and registers a listener that
 * redraws the row's progress. Tapping the button either toggles that task or fetches the game's
 * platforms and opens a bottom sheet that starts an H5 game or a new download. Selection state
 * lives in isClicks, kept index-aligned with mData and posted on the EventBus.
 */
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
import com.dradevel.heigu.bean.XbtjBean;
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
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class MyScAdapter extends RecyclerView.Adapter<QMUISwipeViewHolder> {

    /**
     * One swipe action instance, built in the constructor, is added to every view holder.
     */
    private final QMUISwipeAction mDeleteAction;

    /**
     * Selection mode read during binding: 0 forces every checkbox on, 1 shows each row's own entry
     * in isClicks, and any other value leaves the checkbox as the recycled view had it.
     */
    int biaoshi = 1;
    /**
     * When true, rows hide their checkbox area and clear its selected state; when false the
     * checkbox is shown and can be toggled.
     */
    boolean flag;
    /**
     * Tasks restored from every saved progress record; rows look up their task here by comparing
     * each task's tag with the game id.
     */
    private List<DownloadTask> taskList;
    DownloadTask task;

    Context context;
    private List<XbtjBean.GameListBean.GamesBean> mData;
    /**
     * One flag per row, index-aligned with mData; addData, remove and clearData change both lists
     * together so positions keep matching.
     */
    private List<Boolean> isClicks;

    public MyScAdapter(Context context) {
        // Builds the delete action: white 14sp text, 14dp start and end padding, on a red
        // background.
        QMUISwipeAction.ActionBuilder builder = new QMUISwipeAction.ActionBuilder()
                .textSize(QMUIDisplayHelper.sp2px(context, 14))
                .textColor(Color.WHITE)
                .paddingStartEnd(QMUIDisplayHelper.dp2px(context, 14));

        mData = new ArrayList<>();
        isClicks = new ArrayList<>();
        this.context = context;
        mDeleteAction = builder.text("删除").backgroundColor(Color.RED)
                .build();
    }

    //更新单机下载列表
    public void updateData() {
        // Reads every stored progress record, not only active ones, and restores a task for each,
        // then rebinds all rows so they pick up the new task list.
        List<Progress> progresses = DownloadManager.getInstance().getAll();
        taskList = OkDownload.restore(progresses);

        notifyDataSetChanged();
    }
    /**
     * 条目中的监听需要手动移除
     */
    public void unRegister() {
        // Listeners were registered under the task's progress tag, so unregistering by the same
        // tag detaches this adapter's listeners from every task OkDownload still holds, so they
        // stop updating views of this list.
        Map<String, DownloadTask> taskMap = OkDownload.getInstance().getTaskMap();
        for (DownloadTask task : taskMap.values()) {
            task.unRegister(createTag(task));
        }
    }

    /**
     * Appends one unselected flag per new item so isClicks stays the same length as mData.
     */
    public void addData(List<XbtjBean.GameListBean.GamesBean> datas) {
        mData.addAll(datas);
        for (int i = 0; i < datas.size(); i++) {
            isClicks.add(false);
        }
        notifyDataSetChanged();
    }

    public void addflag(boolean flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }

    /**
     * Resets every existing flag at once: 0 marks all rows selected, any other value clears them,
     * before the rows rebind.
     */
    public void addbiaoshi(int biaoshi) {
        this.biaoshi = biaoshi;
        Collections.fill(isClicks, biaoshi == 0);
        notifyDataSetChanged();
    }
    public void clearData() {
        mData.clear();
        isClicks.clear();
        notifyDataSetChanged();
    }

    /**
     * The task's progress tag is the game id the task was created with, which is what rows compare
     * against.
     */
    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    /**
     * Swaps both kinds of slash for underscores so the name cannot form a path; for example "a/b"
     * gives "a_b.apk", and a null name gives "null.apk" through String.valueOf.
     */
    private static String apkFileName(String name) {
        return String.valueOf(name).replace('/', '_').replace('\\', '_') + ".apk";
    }

    /**
     * Removes from both lists at the same index and uses notifyItemRemoved so only that row
     * animates out.
     */
    public void remove(int position) {
        mData.remove(position);
        isClicks.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * Every holder gets the shared delete action; the click listener on the item itself does
     * nothing.
     */
    @NonNull
    @Override
    public QMUISwipeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_mydown, viewGroup, false);

        QMUISwipeViewHolder holder = new QMUISwipeViewHolder(itemView);
        holder.addSwipeAction(mDeleteAction);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull QMUISwipeViewHolder viewHolder, int i) {
        // A one-element array lets the click listener and the network callbacks below read and
        // replace the row's task, which a plain local used inside lambdas could not.
        final DownloadTask[] task = {null};
        ProgressBar down_progress =viewHolder.itemView.findViewById(R.id.down_progress);
        TextView down_text =viewHolder.itemView.findViewById(R.id.down_text);

        TextView tv_tixing =viewHolder.itemView.findViewById(R.id.tv_tixing);
        TextView tv_zk_num =viewHolder.itemView.findViewById(R.id.tv_zk_num);
        RelativeLayout rl_zk =viewHolder.itemView.findViewById(R.id.rl_zk);
        RelativeLayout rl_tixing =viewHolder.itemView.findViewById(R.id.rl_tixing);
        RelativeLayout rl_xiazia =viewHolder.itemView.findViewById(R.id.rl_xiazia);

        TextView game_name =viewHolder.itemView.findViewById(R.id.game_name);
        TextView faxing_name =viewHolder.itemView.findViewById(R.id.faxing_name);

        ImageView game_icon =viewHolder.itemView.findViewById(R.id.game_icon);
        ImageView faxing_icon =viewHolder.itemView.findViewById(R.id.faxing_icon);
        ImageView checkbox_img =viewHolder.itemView.findViewById(R.id.checkbox_img);
        RelativeLayout rl_checkbox_img =viewHolder.itemView.findViewById(R.id.rl_checkbox_img);

        TextView tv_game_nr =viewHolder.itemView.findViewById(R.id.tv_game_nr);
        TextView tv_game_js =viewHolder.itemView.findViewById(R.id.tv_game_js);
        LinearLayout welfare_parent =viewHolder.itemView.findViewById(R.id.welfare_parent);
        LinearLayout ll_game =viewHolder.itemView.findViewById(R.id.ll_game);

        // down_text carries the game id as its tag so a download listener can tell whether this
        // recycled view still shows its game before drawing progress.
        XbtjBean.GameListBean.GamesBean downloadgamesBean = mData.get(i);
        down_text.setTag(downloadgamesBean.getId());
        if (downloadgamesBean != null) {
            game_name.setText(downloadgamesBean.getName());
            faxing_name.setText(downloadgamesBean.getName());
            ImageLoaderUtils.displayCorners(context, game_icon, downloadgamesBean.getIcon().getSmall(), R.mipmap.zhan_game_icon);
            ImageLoaderUtils.displayCorners(context, faxing_icon, downloadgamesBean.getIcon().getSmall(), R.mipmap.zhan_game_icon);
        }

        ll_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailsActivity.startAction(context, downloadgamesBean.getId(), downloadgamesBean.getName());
            }
        });

        //游戏标签
        StringBuffer buffer = new StringBuffer();
        // Each tag name is followed by a space, then the package size is added; tags "RPG" and
        // "Card" with size "1.2G" give "RPG Card  · 1.2G", and with no Android version the text
        // ends in " · ".
        for (int y = 0; y < downloadgamesBean.getTags().size(); y++) {
            buffer.append(downloadgamesBean.getTags().get(y).getName() + " ");
        }
        tv_game_js.setText(buffer.append(" · ").append(downloadgamesBean.getAndroidVersion() != null ? downloadgamesBean.getAndroidVersion().getSize() : "").toString());

        //一行代表游戏介绍
        if (!TextUtils.isEmpty(downloadgamesBean.getDesc())) {
            tv_game_nr.setVisibility(View.VISIBLE);
            welfare_parent.setVisibility(View.GONE);
            tv_game_nr.setText(downloadgamesBean.getDesc());
        } else {
            tv_game_nr.setVisibility(View.GONE);
            welfare_parent.setVisibility(View.VISIBLE);
            // Recycled rows still hold chips from the previous item, so they are cleared before
            // new ones are added.
            welfare_parent.removeAllViews();

            for (int q = 0; q < downloadgamesBean.getLabels().size(); q++) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                params.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                textView.setLayoutParams(params);
                textView.setSingleLine(true);
                // Text size is given in pixels from an 8dp conversion, so the chips scale with
                // density rather than with the user's font setting.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(8));

                textView.setText(downloadgamesBean.getLabels().get(q));

                // The first three labels get their own backgrounds and any further label reuses
                // the fourth; five labels come out as bg1, bg2, bg3, bg4, bg4.
                if (q == 0) {
                    textView.setBackgroundResource(R.drawable.game_dec_bg1);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                } else if (q == 1) {
                    textView.setBackgroundResource(R.drawable.game_dec_bg2);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                } else if (q == 2) {
                    textView.setBackgroundResource(R.drawable.game_dec_bg3);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    textView.setBackgroundResource(R.drawable.game_dec_bg4);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                }

                welfare_parent.addView(textView);

            }
        }

        if (flag) {
            rl_checkbox_img.setVisibility(View.GONE);
            checkbox_img.setSelected(false);


        } else {
            rl_checkbox_img.setVisibility(View.VISIBLE);
            // Toggles the row's flag at its current adapter position rather than the bind-time
            // index, so it stays right after earlier rows are removed, then posts the whole list
            // for listeners to recount.
            rl_checkbox_img.setOnClickListener(new View.OnClickListener() {//rl_checkbox_img 整个checkbox_img的点击区域

                @Override
                public void onClick(View v) {
                    if (checkbox_img.isSelected()){
                        checkbox_img.setSelected(false);
                        isClicks.set(viewHolder.getAdapterPosition(),false);
                    }else {
                        checkbox_img.setSelected(true);
                        isClicks.set(viewHolder.getAdapterPosition(),true);
                    }
                    EventBus.getDefault().post(isClicks);

                }
            });


        }

        //biaoshi 0 全选
        if (biaoshi==0){
            checkbox_img.setSelected(true);
            EventBus.getDefault().post(isClicks);
        }else if (biaoshi==1){
            EventBus.getDefault().post(isClicks);
            checkbox_img.setSelected(isClicks.get(i));
        }


        // Games open for reservation show the reservation area in place of the download button,
        // with the selected state marking an existing reservation.
        if (downloadgamesBean.isIsReserve()) {
            rl_tixing.setVisibility(View.VISIBLE);
            rl_xiazia.setVisibility(View.GONE);
            if (downloadgamesBean.isIsReserved()) {
                tv_tixing.setText("已预约");
                viewHolder.itemView.findViewById(R.id.tv_tixing).setSelected(true);
            } else {
                tv_tixing.setText("预约");
                viewHolder.itemView.findViewById(R.id.tv_tixing).setSelected(false);
            }

        } else {
            rl_tixing.setVisibility(View.GONE);
            rl_xiazia.setVisibility(View.VISIBLE);
            // Types "1" and "2" are downloadable; only type "2" can show a discount badge.
            if ("1".equals(downloadgamesBean.getType()) || "2".equals(downloadgamesBean.getType())) {
                if ("1".equals(downloadgamesBean.getType())) {
                    rl_zk.setVisibility(View.GONE);
                } else {
                    // A discount of 1 hides the badge; otherwise it is shown times ten, so 0.8
                    // becomes 8.0, formatted by StringUtil before "折" is appended.
                    if (downloadgamesBean.getDiscount() == 1) {
                        rl_zk.setVisibility(View.GONE);
                    } else {
                        rl_zk.setVisibility(View.VISIBLE);
                        tv_zk_num.setText(StringUtil.getSingleDouble2(downloadgamesBean.getDiscount() * 10 + "") + "折");
                    }
                }

                String tag = "";

                // Scans for the task whose tag equals the game id; on a match task[0] keeps it and
                // the loop stops, otherwise task[0] is reset to null and tag keeps the last tag
                // seen.
                if (taskList.size() > 0) {
                    for (int x = 0; x < taskList.size(); x++) {
                        task[0] = taskList.get(x);
                        tag = createTag(task[0]);

                        if (tag.equals(downloadgamesBean.getId())) {
                            break;
                        } else {
                            task[0] = null;
                        }

                    }

                }
                // With an empty task list tag stays empty, so this check fails and the row falls
                // back to its idle display.
                if (tag.equals(downloadgamesBean.getId())) {
                    // register returns the task, so both listeners are attached in one chain; the
                    // list listener draws this row and the log listener runs alongside it.
                    task[0].register(new ListDownloadListener(tag, task[0].progress, down_progress, down_text))
                            .register(new LogDownloadListener());
                    // Records the latest matched task on the adapter for getTag and getTask, then
                    // draws its current state.
                    setTag(tag);
                    setTask(task[0]);
                    refresh(task[0].progress, down_progress, down_text);

                } else {
                    // No task for this game: the bar is drawn full at max 100 and the button reads
                    // as a fresh download.
                    down_progress.setMax(100);
                    down_text.setText("下载");
                    down_progress.setProgress(100);

                }
            } else if ("3".equals(downloadgamesBean.getType())) {
                rl_zk.setVisibility(View.GONE);
                down_text.setText("开始");
            }

        }
        rl_xiazia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a task the platforms are fetched first; the result is delivered on the
                // main thread and dropped once the row's view is detached.
                if (task[0] == null) {
                    RxHttp.postJson("https://appapi.portal.example/getGamePlatformList")
                            .add("id", downloadgamesBean.getId())
                            .asResponse(GamePlatformBean.class)
                            .to(RxLife.toMain(viewHolder.itemView))//感知生命周期，并在主线程回调
                            .subscribe(info -> {
                                View dialogView = View.inflate(context, R.layout.dialog_bottomsheet, null);
                                RecyclerView dialog_recycleView = dialogView.findViewById(R.id.dialog_recycleView);
                                dialog_recycleView.setLayoutManager(new LinearLayoutManager(context));
                                // The bottom sheet lists the game's platforms; the game name and
                                // row type are handed to DownloadAdapter first.
                                DownloadAdapter downloadAdapter = new DownloadAdapter();
                                dialog_recycleView.setAdapter(downloadAdapter);
                                DownloadAdapter.setGamaName(info.getGame().getName(), downloadgamesBean.getType());
                                downloadAdapter.addData(info.getGamePlatformList().getPlatforms());

                                final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.QMUI_Dialog_Action);
                                dialog.setContentView(dialogView);
                                // The behavior is taken from the content view's parent, which
                                // exists only after setContentView, so this line must stay after
                                // it.
                                BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
                                mBehavior.setPeekHeight(DisplayUtil.getPeekHeight(context));

                                downloadAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                        // Type "3" asks for a play URL for the chosen platform and
                                        // opens it in the web activity, closing the sheet only on
                                        // success.
                                        if ("3".equals(downloadgamesBean.getType())) {//h5游戏
                                            RxHttp.postJson("https://appapi.portal.example/getH5GameUrl")
                                                    .add("id", info.getGame().getId())
                                                    .add("platformId", info.getGamePlatformList().getPlatforms().get(position).getId())
                                                    .asResponse(H5urlBean.class)
                                                    .to(RxLife.toMain(viewHolder.itemView))//感知生命周期，并在主线程回调
                                                    .subscribe(h5UrlBean -> {
                                                        dialog.cancel();
                                                        H5GameWebActivity.startAction(context, h5UrlBean.getH5GameUrl().getUrl());
                                                    }, throwable -> {
                                                        Tips.show("获取游戏地址失败，请稍后重试");
                                                    });

                                        } else {
                                            RxHttp.postJson("https://appapi.portal.example/downloadGame")
                                                    .add("id", info.getGame().getId())
                                                    .add("platformId", info.getGamePlatformList().getPlatforms().get(position).getId())
                                                    .asResponse(DownloadGameBean.class)
                                                    .to(RxLife.toMain(viewHolder.itemView))//感知生命周期，并在主线程回调
                                                    .subscribe(downloadGameBean -> {
                                                        // A game with no saved record counts as new; new
                                                        // downloads are refused while three or more records
                                                        // are downloading, while a game already known can
                                                        // still be resumed.
                                                        List<Progress> downloading = DownloadManager.getInstance().getDownloading();
                                                        if (DownloadManager.getInstance().get(info.getGame().getId()) == null && downloading.size() >= 3) {
                                                            Tips.show("最多同时支持下载3款游戏，请等待下载完成。");
                                                        } else {
                                                            GetRequest<File> request = OkGo.<File>get(downloadGameBean.getDownData().getUrl())
                                                                    .headers("1", "1")
                                                                    .params("1", "1");
                                                            setTag(info.getGame().getId());
                                                            // The task is keyed by game id, carries the platform
                                                            // response and the chosen platform as extras, is
                                                            // saved, and is given a sanitized apk name before
                                                            // its listeners attach.
                                                            task[0] = OkDownload.request(info.getGame().getId(), request)
                                                                    .extra1(info)  // 设置额外字段1
                                                                    .extra2(info.getGamePlatformList().getPlatforms().get(position)) // 设置额外字段2
                                                                    .save()
                                                                    .fileName(apkFileName(info.getGame().getName()))
                                                                    .register(new ListDownloadListener(info.getGame().getId(), null, down_progress, down_text))
                                                                    .register(new LogDownloadListener());
                                                            // A task already running is paused; new, paused or
                                                            // failed ones start; a finished one opens the
                                                            // installed app, installs a file still on disk and
                                                            // reloads the tasks, or downloads again when the
                                                            // file is gone. A waiting task is left as is.
                                                            switch (task[0].progress.status) {
                                                                case Progress.LOADING://暂停
                                                                    task[0].pause();
                                                                    break;
                                                                case Progress.NONE:
                                                                case Progress.PAUSE:
                                                                case Progress.ERROR://继续下载
                                                                    task[0].start();
                                                                    break;
                                                                case Progress.FINISH://打开 安装
                                                                    if (ApkUtils.isAvailable(context, new File(task[0].progress.filePath))) {
                                                                        FileUtil.doStartApplicationWithPackageName(context, ApkUtils.getPackageName(context, task[0].progress.filePath), task[0].progress.filePath);
                                                                    } else {
                                                                        if (FileUtil.fileIsExists(task[0].progress.filePath)) {
                                                                            File file = new File(task[0].progress.filePath);
                                                                            ApkUtils.installApk(context, file);
                                                                            updateData();
                                                                        } else {
                                                                            task[0].start();
                                                                        }
                                                                    }
                                                                    break;
                                                            }
                                                            refresh(task[0].progress, down_progress, down_text);
                                                        }
                                                        // The sheet closes after a download reply, including
                                                        // when the limit message was shown; on a failed
                                                        // request it stays open.
                                                        dialog.cancel();
                                                    }, throwable -> {
                                                        Tips.show("获取下载地址失败，请稍后重试");
                                                    });
                                        }
                                    }

                                });
                                dialog.show();

                            }, throwable -> {
                                Tips.show("获取游戏平台失败，请检查网络后重试");
                            });
                }
                // Runs in the same click right after the platform request is sent; when task[0]
                // was null it is still null here, so only a task found during binding is toggled.
                if (!"3".equals(downloadgamesBean.getType())) {
                    if (task[0] != null) {
                        switch (task[0].progress.status) {
                            case Progress.LOADING://暂停
                                task[0].pause();
                                break;
                            case Progress.NONE:
                            case Progress.PAUSE:
                            case Progress.ERROR://继续下载
                                task[0].start();
                                break;
                            case Progress.FINISH://打开 安装
                                if (ApkUtils.isAvailable(context, new File(task[0].progress.filePath))) {
                                    FileUtil.doStartApplicationWithPackageName(context, ApkUtils.getPackageName(context, task[0].progress.filePath), task[0].progress.filePath);
                                } else {
                                    if (FileUtil.fileIsExists(task[0].progress.filePath)) {
                                        File file = new File(task[0].progress.filePath);
                                        ApkUtils.installApk(context, file);
                                        updateData();
                                    } else {
                                        task[0].start();
                                    }
                                }
                                break;
                        }
                        refresh(task[0].progress, down_progress, down_text);

                    }
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Inner listener, so it can call refresh and updateData and reach the adapter's context; its
     * tag is the game id, compared with down_text's tag before drawing.
     */
    public class ListDownloadListener extends DownloadListener {
        Progress progress;
        ProgressBar down_progress;
        TextView down_text;

        /**
         * The progress argument is stored only; the new-download path passes null, and the
         * callbacks use the Progress they receive instead.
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
            // Rows are recycled, so progress is drawn only while the text view still carries this
            // listener's game id; otherwise another game's row would show it.
            if (this.tag.equals(down_text.getTag())) {
                refresh(progress, down_progress, down_text);
            }
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Reloads the task list so rows see the finished state, then starts installing the
            // downloaded file.
            updateData();
            ApkUtils.installApk(context, file);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    /**
     * Holds the most recently bound or started task's tag and the task itself, read back through
     * the getters.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    String tag;

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    public DownloadTask getTask() {
        return task;
    }


    /**
     * Maps the task status to the button text, then draws the bar. A finished task reads "打开" when
     * its apk reports as installed and "安装" while the file still exists.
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
        // Max 10000 keeps two decimal places of the fraction; 0.4567 becomes 4567 of 10000.
        down_progress.setMax(10000);
        down_progress.setProgress((int) (progress.fraction * 10000));
    }
}
