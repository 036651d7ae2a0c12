/*
 * Binds a ranked list of games to rows. Each row shows a rank badge or number, an icon, the name,
 * tags and size, either a description or coloured labels, and an action button whose state depends
 * on whether the game is reserved, downloadable or played in a web view. Download state comes from
 * OkDownload: updateData reloads every stored task into taskList, convert matches a row to a task
 * by comparing each task's tag with the game id, and refresh turns that task's Progress into the
 * button label and bar. Tapping the button with no task fetches the game's platforms into a bottom
 * sheet, then either opens the web game or fetches a download URL and starts a task keyed by the
 * game id. ListDownloadListener pushes progress into the row it was registered for and installs
 * the APK when a download finishes. updateData must run before rows of type 1 or 2 are bound,
 * since convert reads taskList without a null check.
 */
package com.dradevel.heigu.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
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
import com.dradevel.heigu.bean.TopBean;
import com.dradevel.heigu.util.ApkUtils;
import com.dradevel.heigu.util.DisplayUtil;
import com.dradevel.heigu.util.FileUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.StringUtil;
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.view.LogDownloadListener;
import com.rxjava.rxlife.RxLife;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * Only item type 1 is registered, so rows use the item_top layout. tag and task hold the game id
 * and DownloadTask most recently matched or started by any row; they are shared by all rows and
 * overwritten on each such bind or click.
 */
public class ItemClickAdapter extends BaseMultiItemQuickAdapter<TopBean.GameListBean.GamesBean, BaseViewHolder> implements OnItemClickListener {
    private String tag;
    /**
     * Every task restored from the download database by updateData; convert scans it linearly to
     * find the task for each row.
     */
    private List<DownloadTask> taskList;
    private DownloadTask task;


    /**
     * Listener registered on a DownloadTask for one row; it keeps that row's progress bar and
     * label so callbacks can redraw them without going through the holder.
     */
    public class ListDownloadListener extends DownloadListener {
        Progress progress;
        ProgressBar down_progress;
        TextView down_text;


        /**
         * tag goes to DownloadListener and is the game id wherever this is built; progress may be
         * null when a new task is created, and the callbacks use the Progress they receive
         * instead.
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

        /**
         * Inside this class tag resolves to the listener's own tag inherited from
         * DownloadListener, not the adapter field. convert stores the bound game id on down_text,
         * so a recycled row now showing another game fails the check and keeps its own state.
         */
        @Override
        public void onProgress(Progress progress) {
            // 只刷新当前标记的任务
            if (tag.equals(down_text.getTag()))
            refresh(progress, down_progress, down_text);
        }

        /**
         * The row's label is not changed here; refresh shows the error state on the next bind or
         * click.
         */
        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }

        /**
         * Reloads taskList and redraws the list first so the row shows the finished state, then
         * hands the downloaded file to the installer.
         */
        @Override
        public void onFinish(File file, Progress progress) {
            updateData();
            ApkUtils.installApk(getContext(), file);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    /**
     * Replaces taskList with a DownloadTask for every record in the download database and redraws
     * every row, so convert can rematch rows to tasks. Called after a download finishes or an APK
     * is handed to the installer.
     */
    public void updateData() {
        // 更新列表数据
        taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        notifyDataSetChanged();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    //get方法
    public String getTag() {
        return tag;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    //get方法
    public DownloadTask getTask() {
        return task;
    }

    /**
     * Items of any type other than 1 have no layout registered here.
     */
    public ItemClickAdapter() {
        super();
        addItemType(1, R.layout.item_top);
    }


    /**
     * tasks is a one-element array so the click listener created below can replace the task after
     * an asynchronous download start; a plain local would have to be effectively final.
     */
    @Override
    protected void convert(
            @NotNull BaseViewHolder holder, TopBean.GameListBean.GamesBean gamesBean) {
        DownloadTask[] tasks = {null};
        ProgressBar down_progress = holder.getView(R.id.down_progress);
        TextView down_text = holder.getView(R.id.down_text);
        // The game id on the label is what ListDownloadListener.onProgress compares against, so it
        // must be set on every bind before any listener is registered.
        down_text.setTag(gamesBean.getId());
        TextView tv_zk_num = holder.getView(R.id.tv_zk_num);
        RelativeLayout rl_zk = holder.getView(R.id.rl_zk);
        RelativeLayout rl_tixing = holder.getView(R.id.rl_tixing);
        RelativeLayout rl_xiazia = holder.getView(R.id.rl_xiazia);
        LinearLayout ll_game = holder.getView(R.id.ll_game);
        // Positions 0 to 2 get a badge image with the text cleared; others get a white background
        // and a one-based rank, so position 3 shows 4. Text is reset in each case because holders
        // are reused.
        switch (holder.getLayoutPosition()) {
            case 0:
                holder.setBackgroundResource(R.id.tv_topNum, R.mipmap.top1);
                holder.setText(R.id.tv_topNum, "");
                break;
            case 1:
                holder.setBackgroundResource(R.id.tv_topNum, R.mipmap.top2);
                holder.setText(R.id.tv_topNum, "");
                break;
            case 2:
                holder.setBackgroundResource(R.id.tv_topNum, R.mipmap.top3);
                holder.setText(R.id.tv_topNum, "");
                break;
            default:
                holder.setBackgroundResource(R.id.tv_topNum, R.color.white);
                String num = String.valueOf(holder.getLayoutPosition() + 1);
                if (!TextUtils.isEmpty(num))
                    holder.setText(R.id.tv_topNum, num);
                break;
        }
        TextView tv_game_nr = holder.getView(R.id.tv_game_nr);
        LinearLayout welfare_parent = holder.getView(R.id.welfare_parent);
        ImageLoaderUtils.displayCorners(getContext(), holder.getView(R.id.iv_game_img), gamesBean.getIcon().getSmall(), R.mipmap.zhan_game_icon);
        holder.setText(R.id.tv_game_name, gamesBean.getName());
        // Each tag name is followed by a space, then " · " and the Android package size are
        // appended; tags A and B with size 50M read "A B  · 50M", and with no Android version the
        // size part is empty.
        StringBuffer stringBuffer = new StringBuffer();
        for (int y = 0; y < gamesBean.getTags().size(); y++) {
            stringBuffer.append(gamesBean.getTags().get(y).getName() + " ");
        }
        holder.setText(R.id.tv_game_js, stringBuffer.append(" · " + (gamesBean.getAndroidVersion() != null ? gamesBean.getAndroidVersion().getSize() : "")).toString());
        // A non-empty description hides the labels; otherwise the label container is cleared
        // before refilling, because a recycled row still holds the previous game's labels.
        if (!TextUtils.isEmpty(gamesBean.getDesc())) {
            tv_game_nr.setVisibility(View.VISIBLE);
            welfare_parent.setVisibility(View.GONE);
            tv_game_nr.setText(gamesBean.getDesc());
        } else {
            tv_game_nr.setVisibility(View.GONE);
            welfare_parent.setVisibility(View.VISIBLE);
            welfare_parent.removeAllViews();
            for (int lb = 0; lb < gamesBean.getLabels().size(); lb++) {
                TextView tv = new TextView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                params.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                tv.setLayoutParams(params);
                tv.setSingleLine(true);
                // dip2px already converts 8 dp to pixels, so the size is set in pixel units to
                // avoid scaling it a second time.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(8));
                tv.setText(gamesBean.getLabels().get(lb));
                // The first three labels each get their own background and every later one shares
                // the fourth; all text is white.
                if (lb == 0) {
                    tv.setBackgroundResource(R.drawable.game_dec_bg1);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else if (lb == 1) {
                    tv.setBackgroundResource(R.drawable.game_dec_bg2);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else if (lb == 2) {
                    tv.setBackgroundResource(R.drawable.game_dec_bg3);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv.setBackgroundResource(R.drawable.game_dec_bg4);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                }
                welfare_parent.addView(tv);
            }
        }

        ll_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailsActivity.startAction(getContext(), gamesBean.getId(), gamesBean.getName());
            }
        });
        // Games open for reservation show the reminder button instead of the download one; its
        // selected state drives its look and the text tells whether the user already reserved.
        if (gamesBean.isIsReserve()) {//预约游戏
            rl_xiazia.setVisibility(View.GONE);
            rl_tixing.setVisibility(View.VISIBLE);
            if (gamesBean.isIsReserved()) {
                holder.setText(R.id.tv_tixing, "已预约");
                holder.getView(R.id.tv_tixing).setSelected(true);
            } else {
                holder.setText(R.id.tv_tixing, "预约");
                holder.getView(R.id.tv_tixing).setSelected(false);
            }
        } else {
            rl_tixing.setVisibility(View.GONE);
            rl_xiazia.setVisibility(View.VISIBLE);
            // Types 1 and 2 are downloadable and type 3 is played in a web view; any other type
            // leaves the button text as it was bound last.
            if ("1".equals(gamesBean.getType()) || "2".equals(gamesBean.getType())) {
                if ("1".equals(gamesBean.getType()))
                    rl_zk.setVisibility(View.GONE);
                else {
                    // A discount of 1 means no discount. Otherwise it is multiplied by 10 before
                    // formatting, so 0.5 becomes "5.0" and is shown with the discount suffix.
                    if (gamesBean.getDiscount() == 1)
                        rl_zk.setVisibility(View.GONE);
                    else {
                        rl_zk.setVisibility(View.VISIBLE);
                        tv_zk_num.setText(StringUtil.getSingleDouble2(gamesBean.getDiscount() * 10 + "") + "折");
                    }
                }
                // Scans taskList for a task whose tag equals the game id. On a match tasks[0]
                // keeps it and the loop stops; otherwise tasks[0] ends null and taskTag holds the
                // last tag checked. With tasks tagged a and b and game b, the first pass sets null
                // and the second matches; with game c nothing matches. An empty list leaves
                // taskTag empty.
                String taskTag = "";
                if (taskList.size() > 0) {
                    for (int i = 0; i < taskList.size(); i++) {
                        tasks[0] = taskList.get(i);
                        taskTag = createTag(taskList.get(i));
                        if (taskTag.equals(gamesBean.getId())) {
                            tasks[0] = taskList.get(i);
                            break;
                        } else
                            tasks[0] = null;
                    }
                }
                // A matched task gets a new row listener and a LogDownloadListener, becomes the
                // adapter's current tag and task, and the row is drawn from its stored progress.
                // Without a match the bar is filled (100 of 100) under the download label.
                if (taskTag.equals(gamesBean.getId())) {
                    tasks[0].register(new ListDownloadListener(taskTag, tasks[0].progress, down_progress, down_text)).register(new LogDownloadListener());
                    setTag(taskTag);
                    setTask(tasks[0]);
                    refresh(tasks[0].progress, down_progress, down_text);
                } else {
                    down_progress.setMax(100);
                    holder.setText(R.id.down_text, "下载");
                    down_progress.setProgress(100);
                }
            } else if ("3".equals(gamesBean.getType())) {
                rl_zk.setVisibility(View.GONE);
                holder.setText(R.id.down_text, "开始");
            }
        }
        // With no task the click starts the platform flow below. That flow is asynchronous, so
        // tasks[0] is still null when the status switch further down runs; the switch only acts on
        // a task matched at bind time or set by an earlier click.
        rl_xiazia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tasks[0] == null) {
                    RxHttp.postJson("https://appapi.game-center.example/getGamePlatformList")
                            .add("id", gamesBean.getId())
                            .asResponse(GamePlatformBean.class)
                            .to(RxLife.toMain(holder.itemView))
                            .subscribe(info -> {
                                // Platform choices go into a bottom-sheet list; the peek height is
                                // set on the behavior of the sheet's parent view, which exists
                                // only after setContentView.
                                View dialogView = View.inflate(getContext(), R.layout.dialog_bottomsheet, null);
                                RecyclerView dialog_recycleView = dialogView.findViewById(R.id.dialog_recycleView);
                                dialog_recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
                                DownloadAdapter downloadAdapter = new DownloadAdapter();
                                dialog_recycleView.setAdapter(downloadAdapter);
                                // setGamaName is called on the class, so the game name and type
                                // are set for DownloadAdapter as a whole rather than for this
                                // instance.
                                DownloadAdapter.setGamaName(info.getGame().getName(), gamesBean.getType());
                                downloadAdapter.addData(info.getGamePlatformList().getPlatforms());
                                BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.QMUI_Dialog_Action);
                                dialog.setContentView(dialogView);
                                BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
                                mBehavior.setPeekHeight(DisplayUtil.getPeekHeight(getContext()));
                                downloadAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                        // position indexes the same platform list that was handed
                                        // to the adapter, so it selects the platform id sent to
                                        // the server.
                                        if ("3".equals(gamesBean.getType())) {
                                            RxHttp.postJson("https://appapi.game-center.example/getH5GameUrl")
                                                    .add("id", info.getGame().getId())
                                                    .add("platformId", info.getGamePlatformList().getPlatforms().get(position).getId())
                                                    .asResponse(H5urlBean.class)
                                                    .to(RxLife.toMain(holder.itemView))
                                                    .subscribe(h5url -> {
                                                        dialog.cancel();
                                                        H5GameWebActivity.startAction(getContext(), h5url.getH5GameUrl().getUrl());
                                                    }, error -> {
                                                    });
                                        } else {
                                            //点击get 获取地址 选择下载
                                            RxHttp.postJson("https://appapi.game-center.example/downloadGame")
                                                    .add("id", info.getGame().getId())
                                                    .add("platformId", info.getGamePlatformList().getPlatforms().get(position).getId())
                                                    .asResponse(DownloadGameBean.class)
                                                    .to(RxLife.toMain(holder.itemView))
                                                    .subscribe(downloadGameBean -> {
                                                        // A game with no record in the download database is
                                                        // refused while three or more downloads are running;
                                                        // a game already recorded may continue even at the
                                                        // limit.
                                                        List<Progress> downloading = DownloadManager.getInstance().getDownloading();
                                                        if (DownloadManager.getInstance().get(info.getGame().getId()) == null && downloading.size() >= 3)
                                                            Tips.show("最多同时支持下载3款游戏，请等待下载完成。");
                                                        else {
                                                            GetRequest<File> request = OkGo
                                                                    .<File>get(downloadGameBean.getDownData().getUrl())
                                                                    .headers("1", "1")
                                                                    .params("1", "1");
                                                            // The task tag is the game id, which convert,
                                                            // createTag and onProgress match against. extra1 and
                                                            // extra2 store the platform response and the chosen
                                                            // platform with the record, and save writes it
                                                            // before the listeners are registered.
                                                            setTag(info.getGame().getId());
                                                            tasks[0] = OkDownload.request(info.getGame().getId(), request)
                                                                    .extra1(info)
                                                                    .extra2(info.getGamePlatformList().getPlatforms().get(position))
                                                                    .save()
                                                                    .fileName(apkFileName(info.getGame().getName()))
                                                                    .register(new ListDownloadListener(info.getGame().getId(), null, down_progress, down_text))
                                                                    .register(new LogDownloadListener());
                                                            // Status decides the action: not started, failed or
                                                            // paused tasks start, a running one pauses, a
                                                            // waiting one is left alone. A finished one opens
                                                            // the app if installed, installs the file if it
                                                            // still exists, or downloads again if the file is
                                                            // gone.
                                                            switch (tasks[0].progress.status) {
                                                                case Progress.NONE:
                                                                    //未下载
                                                                    tasks[0].start();
                                                                    break;
                                                                case Progress.ERROR:
                                                                    //下载出错
                                                                    tasks[0].start();
                                                                    break;
                                                                case Progress.PAUSE:
                                                                    //暂停下载
                                                                    tasks[0].start();
                                                                    break;
                                                                case Progress.LOADING:
                                                                    //下载中
                                                                    tasks[0].pause();
                                                                    break;
                                                                case Progress.WAITING:
                                                                    //等待下载中
                                                                    break;
                                                                case Progress.FINISH:
                                                                    if (ApkUtils.isAvailable(getContext(), new File(tasks[0].progress.filePath))) {
                                                                        FileUtil.doStartApplicationWithPackageName(getContext(), ApkUtils.getPackageName(getContext(), tasks[0].progress.filePath), tasks[0].progress.filePath);
                                                                    } else if (FileUtil.fileIsExists(tasks[0].progress.filePath)) {
                                                                        File file = new File(tasks[0].progress.filePath);
                                                                        ApkUtils.installApk(getContext(), file);
                                                                        updateData();
                                                                    } else {
                                                                        tasks[0].start();
                                                                    }
                                                                    break;
                                                            }
                                                            refresh(tasks[0].progress, down_progress, down_text);
                                                        }
                                                        // The sheet closes both after acting on a download
                                                        // and after the limit message.
                                                        dialog.cancel();
                                                    }, error -> {
                                                        Tips.show("获取下载地址失败，请稍后重试");
                                                    });
                                        }
                                    }
                                });
                                dialog.show();
                            }, error -> {
                                Tips.show("获取游戏平台失败，请稍后重试");
                            });
                }
                // 判断是否是h5游戏
                if (!"3".equals(gamesBean.getType()))
                    if (tasks[0] != null) {
                        // Same decision as in the platform flow, here for a task already tied to
                        // this row; refresh then redraws the label and bar from the updated
                        // progress.
                        switch (tasks[0].progress.status) {
                            case Progress.NONE:
                                //未下载
                                tasks[0].start();
                                break;
                            case Progress.ERROR:
                                //下载出错
                                tasks[0].start();
                                break;
                            case Progress.PAUSE:
                                //暂停下载
                                tasks[0].start();
                                break;
                            case Progress.LOADING:
                                //下载中
                                tasks[0].pause();
                                break;
                            case Progress.WAITING:
                                //等待下载中
                                break;
                            case Progress.FINISH:
                                if (ApkUtils.isAvailable(getContext(), new File(tasks[0].progress.filePath))) {
                                    FileUtil.doStartApplicationWithPackageName(getContext(), ApkUtils.getPackageName(getContext(), tasks[0].progress.filePath), tasks[0].progress.filePath);
                                } else if (FileUtil.fileIsExists(tasks[0].progress.filePath)) {
                                    File file = new File(tasks[0].progress.filePath);
                                    ApkUtils.installApk(getContext(), file);
                                    updateData();
                                } else {
                                    tasks[0].start();
                                }
                                break;
                        }
                        refresh(tasks[0].progress, down_progress, down_text);
                    }
            }
        });
    }

    /**
     * Maps a task status to the label: error and pause show continue, running shows pause, waiting
     * shows wait, and none shows download.
     */
    public void refresh(Progress progress, ProgressBar down_progress, TextView down_text) {
        switch (progress.status) {
            case Progress.ERROR:
                down_text.setText("继续");
                break;
            case Progress.FINISH:
                // A finished task reads as open when the package is installed and as install when
                // only the file exists; if the file is gone, the record and file are removed and
                // the list reloads.
                if (ApkUtils.isAvailable(getContext(), new File(progress.filePath))) {
                    down_text.setText("打开");
                } else if (FileUtil.fileIsExists(progress.filePath)) {
                    down_text.setText("安装");
                } else {
                    down_text.setText("下载");
                    OkDownload.restore(progress).remove(true);
                    // Posting defers updateData until after the current bind or callback, because
                    // RecyclerView does not allow redrawing the whole list from inside a bind.
                    down_text.post(this::updateData);
                }
                break;
            case Progress.LOADING:
                down_text.setText("暂停");
                break;
            case Progress.NONE:
                down_text.setText("下载");
                break;

            case Progress.PAUSE:
                down_text.setText("继续");
                break;
            case Progress.WAITING:
                down_text.setText("等待");
                break;
        }
        // The bar uses 10000 steps so fractions keep two decimal places of percent: a fraction of
        // 0.4567 draws 4567 of 10000.
        down_progress.setMax(10000);
        down_progress.setProgress((int) (progress.fraction * 10000));
    }

    /**
     * Detaches listeners from every task in OkDownload's task map by that task's tag, which for
     * tasks made here is the game id also used for ListDownloadListener.
     */
    public void unRegister() {
        Map<String, DownloadTask> taskMap = OkDownload.getInstance().getTaskMap();
        for (DownloadTask task : taskMap.values()) task.unRegister(createTag(task));
    }

    /**
     * A task's tag is the key it was created with, the game id for tasks started by this adapter.
     */
    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    /**
     * Slashes and backslashes become underscores so the name cannot form a path, and a name of
     * exactly "." or ".." becomes "_" or "__". "A/B" gives "A_B.apk"; a null name gives "null.apk"
     * through String.valueOf.
     */
    private static String apkFileName(String name) {
        String fileName = String.valueOf(name).replace('/', '_').replace('\\', '_');
        if (fileName.equals(".") || fileName.equals("..")) {
            fileName = fileName.replace('.', '_');
        }
        return fileName + ".apk";
    }

    /**
     * Shows a toast with the zero-based position of the tapped item.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        Tips.show("item: 点击了第 " + position + " 一次");
    }
}
