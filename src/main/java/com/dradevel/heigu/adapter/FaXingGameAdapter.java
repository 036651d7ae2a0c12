/*
 * Binds game rows in a RecyclerView, each showing an icon, a name, tags, a description or colored
 * labels, and an action button whose state depends on whether the game is a reservation, a
 * downloadable type ("1" or "2") or a browser-played type ("3"). Downloadable rows are matched by
 * game id against taskList, the download tasks that updateData restores from the download
 * database. The matching task gets a ListDownloadListener that drives refresh for that row's
 * progress bar and label. A tap on a row with no task fetches the game's platforms and shows them
 * in a bottom sheet. Picking one either opens the H5 game page or requests a download URL and
 * creates, starts and tracks a new task. updateData must run before rows of type "1" or "2" are
 * bound, because convert reads taskList.
 */
package com.dradevel.heigu.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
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
import com.dradevel.heigu.activity.H5GameWebActivity;
import com.dradevel.heigu.bean.DownloadGameBean;
import com.dradevel.heigu.bean.FaxingBean;
import com.dradevel.heigu.bean.GamePlatformBean;
import com.dradevel.heigu.bean.H5urlBean;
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

import rxhttp.wrapper.param.RxHttp;

public class FaXingGameAdapter extends BaseMultiItemQuickAdapter<FaxingBean.GameListBean.GamesBean, BaseViewHolder> implements OnItemClickListener {
    /**
     * Last task bound by any row; a single value shared across the whole adapter and reachable
     * through getTask.
     */
    private DownloadTask task;
    /**
     * Last game id passed to setTag, either from a bound row that has a task or from a newly
     * started download.
     */
    private String tag;
    /**
     * Tasks restored from the download database by updateData; convert scans this list to find
     * each row's task.
     */
    private List<DownloadTask> taskList;

    public FaXingGameAdapter() {
        // Only item type 1 is mapped, so an item needs that type to get this layout.
        addItemType(1, R.layout.item_special_deatil);

    }

    /**
     * Fills one row and wires its button; tasks is a one-element array so the click listener and
     * network callbacks created here can replace the row's task after convert returns.
     */
    @Override
    protected void convert(final BaseViewHolder holder, FaxingBean.GameListBean.GamesBean bean) {
        final DownloadTask[] tasks = {null};
        ProgressBar downProgress = holder.getView(R.id.down_progress);
        TextView downText = holder.getView(R.id.down_text);
        // Tags the label with the game id so a listener left on a recycled view can tell that the
        // view now shows another game.
        downText.setTag(bean.getId());
        TextView tvZk = holder.getView(R.id.tv_zk_num);
        RelativeLayout relativeLayoutZk = holder.getView(R.id.rl_zk);
        RelativeLayout relativeLayoutTx = holder.getView(R.id.rl_tixing);
        RelativeLayout relativeLayoutXz = holder.getView(R.id.rl_xiazia);

        ImageLoaderUtils.displayCorners(getContext(), holder.getView(R.id.iv_game_img), bean.getIcon().getSmall(), R.mipmap.zhan_game_icon);
        holder.setText(R.id.tv_game_name, bean.getName());

        //游戏简介
        TextView textViewNr = holder.getView(R.id.tv_game_nr);
        LinearLayout linearLayoutWelfare = holder.getView(R.id.welfare_parent);

        // Each tag name gets a trailing space, then a separator and the Android package size
        // follow; tags "RPG" and "Card" with size "120M" give "RPG Card  · 120M", and a missing
        // Android version leaves the size empty.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bean.getTags().size(); i++) {
            buffer.append(bean.getTags().get(i).getName() + " ");
        }

        holder.setText(R.id.tv_game_js, buffer.append(" · ").append(bean.getAndroidVersion() != null ? bean.getAndroidVersion().getSize() : "").toString());

        // A non-empty description hides the label strip; otherwise the strip is rebuilt from
        // scratch, since a recycled row may still hold label views from another game.
        if (!TextUtils.isEmpty(bean.getDesc())) {
            textViewNr.setVisibility(View.VISIBLE);
            linearLayoutWelfare.setVisibility(View.GONE);
            textViewNr.setText(bean.getDesc());
        } else {
            textViewNr.setVisibility(View.GONE);
            linearLayoutWelfare.setVisibility(View.VISIBLE);
            linearLayoutWelfare.removeAllViews();
            //开服新服测标签
            for (int i = 0; i < bean.getLabels().size(); i++) {
                TextView textView = new TextView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                layoutParams.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                textView.setLayoutParams(layoutParams);
                textView.setSingleLine(true);
                // The size is set in pixels after converting 8dp, so it does not follow the user's
                // font scale the way sp would.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(8));

                textView.setText(bean.getLabels().get(i));
                // The first three labels get their own backgrounds, the fourth and later ones all
                // share the last background, and every label uses white text.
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
                linearLayoutWelfare.addView(textView);
            }
        }


        // Reservation games show the reminder button in place of the download button, and its
        // selected state marks whether the user has already reserved.
        if (bean.isIsReserve()) {
            relativeLayoutTx.setVisibility(View.VISIBLE);
            relativeLayoutXz.setVisibility(View.GONE);

            //是预约的时候才有是否预约了
            if (bean.isIsReserved()) {
                holder.setText(R.id.tv_tixing, "已预约");
                holder.getView(R.id.tv_tixing).setSelected(true);
            } else {
                holder.setText(R.id.tv_tixing, "预约");
                holder.getView(R.id.tv_tixing).setSelected(false);
            }
        } else {
            relativeLayoutTx.setVisibility(View.GONE);
            relativeLayoutXz.setVisibility(View.VISIBLE);

            // Types "1" and "2" go through the APK download path; only type "2" can show a
            // discount badge.
            if ("1".equals(bean.getType()) || "2".equals(bean.getType())) {
                if ("1".equals(bean.getType())) {
                    relativeLayoutZk.setVisibility(View.GONE);
                } else {
                    // A discount of 1 hides the badge; otherwise the value is multiplied by 10, so
                    // 0.8 becomes "8.0" before StringUtil formats it and 折 is appended.
                    if (bean.getDiscount() == 1) {
                        relativeLayoutZk.setVisibility(View.GONE);
                    } else {
                        relativeLayoutZk.setVisibility(View.VISIBLE);
                        tvZk.setText(StringUtil.getSingleDouble2("" + bean.getDiscount() * 10) + "折");
                    }
                }

                String taskTag = "";
                /**
                 * 这里将当前任务和界面UI绑定一起，并且注册刷新事件，用于UI显示
                 */
                if (taskList.size() > 0) {
                    for (int i = 0; i < taskList.size(); i++) {
                        DownloadTask task = taskList.get(i);
                        String key = createTag(task);
                        if (key.equals(bean.getId())) {
                            tasks[0] = task;
                            taskTag = key;
                            break;
                        } else
                            tasks[0] = null;
                    }
                }

                // A found task gets a fresh row listener plus a log listener, becomes the
                // adapter's current tag and task, and paints its saved progress at once; otherwise
                // the button reads 下载 with a full bar.
                if (taskTag.equals(bean.getId())) {
                    tasks[0].register(new ListDownloadListener(taskTag, tasks[0].progress, downProgress, downText))
                            .register(new LogDownloadListener());
                    setTag(taskTag);
                    setTask(tasks[0]);
                    refresh(tasks[0].progress, downProgress, downText);
                } else {
                    downProgress.setMax(100);
                    holder.setText(R.id.down_text, "下载");
                    downProgress.setProgress(100);
                }
            } else if ("3".equals(bean.getType())) {
                // Type "3" games are played in a web page, so they get no discount badge and the
                // button reads 开始.
                relativeLayoutZk.setVisibility(View.GONE);
                holder.setText(R.id.down_text, "开始");
            }

        }

        // The listener is set on every bind, replacing whatever the recycled row held for its
        // previous game.
        relativeLayoutXz.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // With no task yet, the platform list is fetched first; RxLife ties the request to
                // the row view, delivering the result on the main thread and disposing it when the
                // view goes away.
                if (tasks[0] == null) {//第一次请求数据
                    RxHttp.postJson("https://api.app.example/getGamePlatformList")
                            .add("id", bean.getId())
                            .asResponse(GamePlatformBean.class)
                            .to(RxLife.toMain(holder.itemView))
                            .subscribe(info -> {
                                        View dialogView = View.inflate(getContext(), R.layout.dialog_bottomsheet, null);
                                        RecyclerView rlv = dialogView.findViewById(R.id.dialog_recycleView);
                                        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
                                        DownloadAdapter adapter = new DownloadAdapter();
                                        rlv.setAdapter(adapter);
                                        adapter.setGamaName(info.getGame().getName(),bean.getType());
                                        adapter.addData(info.getGamePlatformList().getPlatforms());

                                        final BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.QMUI_Dialog_Action);
                                        dialog.setContentView(dialogView);
                                        // The parent of the inflated content is the sheet
                                        // container that BottomSheetBehavior controls, and the
                                        // peek height from DisplayUtil sets how far the sheet
                                        // opens at first.
                                        BottomSheetBehavior.from((View) dialogView.getParent()).setPeekHeight(DisplayUtil.getPeekHeight(getContext()));

                                        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                // The chosen platform id comes from the same list
                                                // the sheet was filled with, indexed by the tapped
                                                // position.
                                                if ("3".equals(bean.getType())) {
                                                    RxHttp.postJson("https://api.app.example/getH5GameUrl")
                                                            .add("id", info.getGame().getId())
                                                            .add("platformId", info.getGamePlatformList().getPlatforms().get(position).getId())
                                                            .asResponse(H5urlBean.class)
                                                            .to(RxLife.toMain(holder.itemView))
                                                            .subscribe(h5Bean -> {

                                                                // The sheet closes only on success, so a failed URL
                                                                // request leaves it open for another try.
                                                                dialog.cancel();
                                                                H5GameWebActivity.startAction(getContext(), h5Bean.getH5GameUrl().getUrl());

                                                            }, throwable -> {
                                                                Tips.show("获取游戏地址失败，请稍后重试");
                                                            });
                                                } else {
                                                    RxHttp.postJson("https://api.app.example/downloadGame")
                                                            .add("id", info.getGame().getId())
                                                            .add("platformId", info.getGamePlatformList().getPlatforms().get(position).getId())
                                                            .asResponse(DownloadGameBean.class)
                                                            .to(RxLife.toMain(holder.itemView))
                                                            .subscribe(downBean -> {
                                                                // A game with no stored download record is refused
                                                                // while three or more downloads are running; a game
                                                                // already in the database proceeds, for example when
                                                                // it is resumed while three others are active.
                                                                List<Progress> progresses = DownloadManager.getInstance().getDownloading();
                                                                if (DownloadManager.getInstance().get(info.getGame().getId()) == null && progresses.size() >= 3) {
                                                                    Tips.show("最多同时支持下载3款游戏，请等待下载完成。");
                                                                } else {
                                                                    GetRequest request = OkGo.<File>get(downBean.getDownData().getUrl())
                                                                            .headers("1", "1")
                                                                            .params("1", "1", false);

                                                                    // The tag, the task tag and the file name all come
                                                                    // from the game id or name, which lets convert and
                                                                    // unRegister match this task later.
                                                                    setTag(info.getGame().getId());
                                                                    // save() stores the task in the download database
                                                                    // with the game info and the platform as extras; the
                                                                    // listener gets no progress because callbacks
                                                                    // receive the task's own progress.
                                                                    tasks[0] = OkDownload.request(info.getGame().getId(), request)
                                                                            .extra1(info)
                                                                            .extra2(info.getGamePlatformList().getPlatforms().get(position))
                                                                            .save()
                                                                            .fileName(toFileName(info.getGame().getName()) + ".apk")
                                                                            .register(new ListDownloadListener(info.getGame().getId(), null, downProgress, downText))
                                                                            .register(new LogDownloadListener());

                                                                    // The task's status picks the action: a new, failed
                                                                    // or paused task starts, a running one pauses, and a
                                                                    // finished one opens the installed app, installs the
                                                                    // APK still on disk, or downloads again if the file
                                                                    // is gone; WAITING only repaints.
                                                                    switch (tasks[0].progress.status) {
                                                                        case Progress.NONE:
                                                                            tasks[0].start();
                                                                            break;
                                                                        case Progress.LOADING:
                                                                            tasks[0].pause();
                                                                            break;
                                                                        case Progress.ERROR:
                                                                            tasks[0].start();
                                                                            break;
                                                                        case Progress.PAUSE:
                                                                            tasks[0].start();
                                                                            break;
                                                                        case Progress.FINISH:
                                                                            if (ApkUtils.isAvailable(getContext(), new File(tasks[0].progress.filePath))) {
                                                                                FileUtil.doStartApplicationWithPackageName(getContext(), ApkUtils.getPackageName(getContext(), (tasks[0].progress.filePath)), tasks[0].progress.filePath);
                                                                            } else {
                                                                                if (FileUtil.fileIsExists(tasks[0].progress.filePath)) {
                                                                                    File file = new File(tasks[0].progress.filePath);
                                                                                    ApkUtils.installApk(getContext(), file);
                                                                                    // After the install request the list is rebuilt from
                                                                                    // the database, so rows rebind with fresh state.
                                                                                    updateData();
                                                                                } else {
                                                                                    tasks[0].start();
                                                                                }
                                                                            }
                                                                            break;
                                                                    }
                                                                    refresh(tasks[0].progress, downProgress, downText);
                                                                }
                                                                // The sheet closes after either branch, including
                                                                // when the download limit refused the game.
                                                                dialog.cancel();
                                                            }, throwable -> {
                                                                Tips.show("获取下载地址失败，请稍后重试");
                                                            });
                                                }

                                            }
                                        });

                                        dialog.show();

                                    }
                                    , throwable -> {
                                        Tips.show("获取游戏平台失败，请检查网络后重试");
                                    });
                }

                // This switch handles taps on rows that already have a task; on a first tap it
                // runs right after the platform request is only sent, so tasks[0] is still null
                // here and nothing else happens.
                if (!"3".equals(bean.getType())) {
                    if (tasks[0] != null) {
                        switch (tasks[0].progress.status) {
                            case Progress.NONE:
                                tasks[0].start();
                                break;
                            case Progress.LOADING:
                                tasks[0].pause();
                                break;
                            case Progress.ERROR:
                                tasks[0].start();
                                break;
                            case Progress.PAUSE:
                                tasks[0].start();
                                break;
                            case Progress.FINISH:
                                if (ApkUtils.isAvailable(getContext(), new File(tasks[0].progress.filePath))) {
                                    FileUtil.doStartApplicationWithPackageName(getContext(), ApkUtils.getPackageName(getContext(), (tasks[0].progress.filePath)), tasks[0].progress.filePath);
                                } else {
                                    if (FileUtil.fileIsExists(tasks[0].progress.filePath)) {
                                        File file = new File(tasks[0].progress.filePath);
                                        ApkUtils.installApk(getContext(), file);
                                        updateData();
                                    } else {
                                        tasks[0].start();
                                    }
                                }
                                break;
                        }
                        refresh(tasks[0].progress, downProgress, downText);
                    }

                }

            }
        });

    }


    /**
     * 从数据库恢复下载任务并刷新列表
     */
    public void updateData() {
        // Every stored record, finished or not, becomes a task; the full notify rebinds each
        // visible row so convert matches the tasks again and registers new listeners.
        taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        notifyDataSetChanged();
    }

    /**
     * Per-row listener that keeps the progress bar and label of the row that created it and
     * repaints them as the task advances; callbacks use the progress they receive, not the stored
     * field.
     */
    public class ListDownloadListener extends DownloadListener {
        Progress progress;
        ProgressBar down_progress;
        TextView down_text;

        ListDownloadListener(Object tag, Progress progress, ProgressBar downProgress, TextView downtext) {
            // The tag passed up is the game id, which onProgress compares with the label's tag and
            // which unRegister uses to remove this listener.
            super(tag);
            this.progress = progress;
            down_progress = downProgress;
            down_text = downtext;
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            // Skips the update when the label has been rebound to another game, so a recycled row
            // never shows a different game's progress.
            if (!tag.equals(down_text.getTag()))
                return;
            refresh(progress, down_progress, down_text);
        }

        @Override
        public void onError(Progress progress) {
            // Errors are only printed; the row's label is not changed here.
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();

        }

        @Override
        public void onFinish(File file, Progress progress) {

            // The list is rebuilt before the install prompt so the rows reflect the finished
            // state.
            updateData();
            ApkUtils.installApk(getContext(), file);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    public void setTag(String tag) {
        // Shared by all rows, so the last call from convert or from a new download wins.
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    public DownloadTask getTask() {
        return this.task;
    }

    /**
     * 这个是界面刷新的代码
     *
     * @param progress progress
     */
    public void refresh(Progress progress, ProgressBar down_progress, TextView downText) {
        // Maps the status to the button label: running shows 暂停, paused or failed shows 继续, queued
        // shows 等待, and finished shows 打开, 安装 or 下载, depending on whether the app is installed and
        // whether the APK still exists.
        switch (progress.status) {
            case Progress.NONE:
                downText.setText("下载");
                break;
            case Progress.LOADING:
                downText.setText("暂停");
                break;
            case Progress.ERROR:
                downText.setText("继续");
                break;
            case Progress.WAITING:
                downText.setText("等待");
                break;
            case Progress.PAUSE:
                downText.setText("继续");
                break;
            case Progress.FINISH:
                if (ApkUtils.isAvailable(getContext(), new File(progress.filePath))) {
                    downText.setText("打开");
                } else {
                    if (FileUtil.fileIsExists(progress.filePath)) {
                        downText.setText("安装");
                    } else {
                        downText.setText("下载");
                        // A finished record whose file is gone is deleted together with its file,
                        // and the rebuild is posted to the label's queue so it runs after the
                        // current bind instead of notifying the adapter while rows are being laid
                        // out.
                        OkDownload.restore(progress).remove(true);
                        downText.post(this::updateData);
                    }
                }
                break;
        }
        // A 10000 scale gives finer steps than percent; a fraction of 0.4567 gives progress 4567.
        down_progress.setMax(10000);
        down_progress.setProgress((int) (progress.fraction * 10000));
    }

    public void unRegister() {
        // For each known task, removes the listener whose tag equals the task tag, which is the
        // ListDownloadListener a row registered under the game id.
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(createTag(task));
        }
    }

    private String createTag(DownloadTask task) {
        // This is the tag given to OkDownload.request, which is the game id for tasks created in
        // this adapter.
        return task.progress.tag;
    }

    private static String toFileName(String name) {
        // String.valueOf turns a null name into "null", and slashes of both kinds become
        // underscores so the name cannot point into a subfolder; "A/B" gives "A_B".
        return String.valueOf(name).replace('/', '_').replace('\\', '_');
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Shows a toast with the tapped position.
        Tips.show("item: 点击了第 " + position + "一次");
    }
}
