/*
 * Binds game rows for a multi-item list, showing each game's icon, tags, description or coloured
 * labels, and a button that either reserves, opens an H5 game or runs an OkDownload APK download.
 * Download state lives in taskList, which updateData fills from the OkDownload records held by
 * DownloadManager and which convert searches by task tag to link a row to its task. Pressing the
 * button with no linked task first fetches the game's platforms, shows them in a bottom sheet, and
 * then asks for either an H5 URL or a download URL for the chosen platform. ListDownloadListener
 * and refresh keep the row's text and progress bar in step with the task. updateData must run
 * before the first row of type 1 or 2 is bound, since convert reads taskList without a null check.
 */
package com.dradevel.heigu.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.dradevel.heigu.bean.ToDaysfBean;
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

/**
 * All rows use item type 1, so every bean must report type 1 to find its layout. The class also
 * implements OnItemClickListener, but that callback only shows a toast with the position.
 */
public class TodaySfAdapter extends BaseMultiItemQuickAdapter<ToDaysfBean.GameListBean.GamesBean, BaseViewHolder> implements OnItemClickListener {
    /**
     * task and tag hold the last task and tag that convert or a download start set. Nothing in
     * this class reads them back except through the getters.
     */
    private DownloadTask task;
    /**
     * taskList is null until updateData runs.
     */
    private List<DownloadTask> taskList;
    private String tag;

    public TodaySfAdapter() {

        // Registers item type 1 with item_special_deatil; beans with any other type have no layout
        // here.
        addItemType(1, R.layout.item_special_deatil);
    }

    @Override
    protected void convert(BaseViewHolder holder, ToDaysfBean.GameListBean.GamesBean item) {
        ImageLoaderUtils.displayCorners(getContext(), holder.getView(R.id.iv_game_img), item.getIcon().getSmall(), R.mipmap.zhan_game_icon);
        // A one-element array lets the click lambdas below replace the task after convert returns.
        // Each bind makes its own array, so a recycled row never sees another game's task.
        final DownloadTask[] downloadTask = {null};
        ProgressBar down_progress = holder.getView(R.id.down_progress);
        TextView down_text = holder.getView(R.id.down_text);
        // The game id stored as the view tag lets ListDownloadListener skip updates once the
        // holder is rebound to a different game.
        down_text.setTag(item.getId());
        TextView tv_zk_num = holder.getView(R.id.tv_zk_num);
        RelativeLayout rl_zk = holder.getView(R.id.rl_zk);
        RelativeLayout rl_tixing = holder.getView(R.id.rl_tixing);
        RelativeLayout rl_xiazia = holder.getView(R.id.rl_xiazia);
        LinearLayout welfare_parent = holder.getView(R.id.welfare_parent);
        TextView tv_game_nr = holder.getView(R.id.tv_game_nr);
        LinearLayout ll_game = holder.getView(R.id.ll_game);
        holder.setText(R.id.tv_game_name, item.getName());
        // Joins the tag names with trailing spaces, then adds a separator and the Android package
        // size, or nothing if there is no Android version. Tags "RPG" and "Card" with size "50M"
        // give "RPG Card  · 50M".
        StringBuffer tagText = new StringBuffer();
        for (int i = 0; i < item.getTags().size(); i++) {
            tagText.append(item.getTags().get(i).getName() + " ");
        }
        tagText.append(" · ");
        holder.setText(R.id.tv_game_js, tagText.append(item.getAndroidVersion() != null ? item.getAndroidVersion().getSize() : "").toString());
        // A non-empty description hides the label strip. Otherwise the labels are drawn as small
        // chips.
        if (!TextUtils.isEmpty(item.getDesc())) {
            tv_game_nr.setVisibility(View.VISIBLE);
            welfare_parent.setVisibility(View.GONE);
            holder.setText(R.id.tv_game_nr, item.getDesc());
        } else {
            tv_game_nr.setVisibility(View.GONE);
            welfare_parent.setVisibility(View.VISIBLE);
            // Clears chips left from an earlier bind of this recycled holder, so they don't pile
            // up.
            welfare_parent.removeAllViews();
            for (int i = 0; i < item.getLabels().size(); i++) {
                TextView mTvCategoryName = new TextView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mTvCategoryName.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                params.setMargins(0, 0, DisplayUtil.dip2px(3), 0);
                mTvCategoryName.setLayoutParams(params);
                mTvCategoryName.setSingleLine(true);
                // Text size is passed in pixels after dip2px, so the chips render at 8dp.
                mTvCategoryName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(8));
                mTvCategoryName.setText(item.getLabels().get(i));
                // Chips 0, 1 and 2 each get their own background, and every later chip shares the
                // fourth. The text is white in all cases.
                if (i == 0) {
                    mTvCategoryName.setBackgroundResource(R.drawable.game_dec_bg1);
                    mTvCategoryName.setTextColor(Color.parseColor("#ffffff"));

                } else if (i == 1) {
                    mTvCategoryName.setBackgroundResource(R.drawable.game_dec_bg2);
                    mTvCategoryName.setTextColor(Color.parseColor("#ffffff"));

                } else if (i == 2) {
                    mTvCategoryName.setBackgroundResource(R.drawable.game_dec_bg3);
                    mTvCategoryName.setTextColor(Color.parseColor("#ffffff"));

                } else {
                    mTvCategoryName.setBackgroundResource(R.drawable.game_dec_bg4);
                    mTvCategoryName.setTextColor(Color.parseColor("#ffffff"));

                }
                welfare_parent.addView(mTvCategoryName);

            }

        }
        ll_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameDetailsActivity.startAction(getContext(), item.getId(), item.getName());
            }
        });
        //下载----------------------------------------
        if (item.isIsReserve()) {//  rl_tixing rl_xiazia
            rl_tixing.setVisibility(View.VISIBLE);
            rl_xiazia.setVisibility(View.GONE);
            if (item.isIsReserved()) {
                holder.setText(R.id.tv_tixing, "已预约");
                holder.getView(R.id.tv_tixing).setSelected(true);
            } else {
                holder.setText(R.id.tv_tixing, "预约");
                holder.getView(R.id.tv_tixing).setSelected(false);
            }

        } else {
            rl_tixing.setVisibility(View.GONE);
            rl_xiazia.setVisibility(View.VISIBLE);
            // Types 1 and 2 are downloadable APKs, type 3 is an H5 game, and any other type leaves
            // the download box text unchanged. Only type 2 can show a discount badge.
            if ("1".equals(item.getType()) || "2".equals(item.getType())) {
                if ("1".equals(item.getType())) {
                    rl_zk.setVisibility(View.GONE);

                } else {
                    // A discount of 1 means full price and hides the badge. For 0.8 the code
                    // passes "8.0" to getSingleDouble2 before adding the suffix.
                    if (item.getDiscount() == 1) {
                        rl_zk.setVisibility(View.GONE);
                    } else {
                        rl_zk.setVisibility(View.VISIBLE);
                        tv_zk_num.setText(StringUtil.getSingleDouble2(item.getDiscount() * 10 + "") + "折");

                    }


                }

                String tag = "";
                // Scans the restored tasks for one whose tag equals this game's id. On a match the
                // loop stops with downloadTask[0] set; otherwise the slot is reset to null after
                // each miss.
                if (taskList.size() > 0) {// 已经添加下载的游戏对应更改状态
                    for (int i = 0; i < taskList.size(); i++) {
                        downloadTask[0] = taskList.get(i);
                        tag = createTag(downloadTask[0]);
                        if (tag.equals(item.getId())) {
                            break;
                        } else {
                            downloadTask[0] = null;
                        }
                    }

                }

                // When no task matched, tag is the id of the last task tried, or empty, so this
                // check fails and the row shows the fresh download state.
                if (tag.equals(item.getId())) {

                    // Attaches a row listener keyed by the game id so download progress repaints
                    // this row, plus a logging listener.
                    downloadTask[0].register(new ListDownloadListener(tag, downloadTask[0].progress, down_progress, down_text)).register(new LogDownloadListener());
                    setTag(tag);
                    setTask(downloadTask[0]);
                    refresh(downloadTask[0].progress, down_progress, down_text);
                } else {
                    // With no task, the bar is shown full on a 0–100 scale behind the download
                    // label.
                    down_progress.setMax(100);
                    holder.setText(R.id.down_text, "下载");
                    down_progress.setProgress(100);

                }


            } else if ("3".equals(item.getType())) {
                rl_zk.setVisibility(View.GONE);
                holder.setText(R.id.down_text, "开始");

            }


        }
        // The same click handler serves all game types. Type 3 always goes through the platform
        // dialog, because no task is ever linked to it.
        rl_xiazia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No task yet, so the platform list must be fetched first and the user must pick a
                // platform in a bottom sheet.
                if (downloadTask[0] == null) {

                    // RxLife.toMain delivers the result on the main thread and ties the request to
                    // the row view's lifecycle.
                    RxHttp.postJson("https://appapi.game-host.example/getGamePlatformList")
                            .add("id", item.getId())
                            .asResponse(GamePlatformBean.class)
                            .to(RxLife.toMain(holder.itemView))
                            .subscribe(info -> {
                                View dialogView = View.inflate(getContext(), R.layout.dialog_bottomsheet, null);
                                RecyclerView recyclerView = dialogView.findViewById(R.id.dialog_recycleView);
// 设置线性布局
                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                DownloadAdapter adapter = new DownloadAdapter();
                                recyclerView.setAdapter(adapter);
                                // The dialog adapter gets the game name and the row's type along
                                // with the platforms.
                                adapter.setGamaName(info.getGame().getName(), item.getType());
                                adapter.addData(info.getGamePlatformList().getPlatforms());
                                BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.QMUI_Dialog_Action);
                                dialog.setContentView(dialogView);
                                // The sheet's parent view is only available after setContentView,
                                // so the peek height is set here.
                                BottomSheetBehavior.from((View) dialogView.getParent()).setPeekHeight(DisplayUtil.getPeekHeight(getContext()));

                                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                        // The type decides which endpoint is called for the tapped
                                        // platform: an H5 URL that opens in a web activity, or a
                                        // download URL.
                                        if ("3".equals(item.getType())) {

                                            RxHttp.postJson("https://appapi.game-host.example/getH5GameUrl")
                                                    .add("id", info.getGame().getId())
                                                    .add("platformId", info.getGamePlatformList().getPlatforms().get(position).getId())
                                                    .asResponse(H5urlBean.class)
                                                    .to(RxLife.toMain(holder.itemView))
                                                    .subscribe(h5urlBean -> {
                                                        dialog.cancel();


                                                        H5GameWebActivity.startAction(getContext(), h5urlBean.getH5GameUrl().getUrl());

                                                    }, throwable -> {
                                                        Tips.show("网络异常，请稍后重试");
                                                    });
                                        } else {


                                            RxHttp.postJson("https://appapi.game-host.example/downloadGame")
                                                    .add("id", info.getGame().getId())
                                                    .add("platformId", info.getGamePlatformList().getPlatforms().get(position).getId())
                                                    .asResponse(DownloadGameBean.class)
                                                    .to(RxLife.toMain(holder.itemView))
                                                    .subscribe(downloadGameBean -> {
                                                        // Allows at most three concurrent downloads for new
                                                        // games. With three downloading and no stored record
                                                        // for this id, the user gets a tip and nothing
                                                        // starts, but a game that already has a record may
                                                        // always resume.
                                                        List<Progress> downloading = DownloadManager.getInstance().getDownloading();
                                                        if (DownloadManager.getInstance().get(info.getGame().getId()) == null && downloading.size() >= 3) {
                                                            Tips.show("最多同时支持下载3款游戏，请等待下载完成。");
                                                        } else {
                                                            // The download URL comes from the response, and the
                                                            // fixed header and param are added to every request.
                                                            GetRequest request = OkGo.get(downloadGameBean.getDownData().getUrl())
                                                                    .headers("1", "1")
                                                                    .params("1", "1");
                                                            // The game id serves as both the adapter tag and the
                                                            // OkDownload task tag, which is what convert matches
                                                            // against item ids.
                                                            setTag(info.getGame().getId());
                                                            // The task stores the platform info and the chosen
                                                            // platform as extras, saves its record, and names
                                                            // the file after the game plus ".apk". The listener
                                                            // gets a null progress, because it reads progress
                                                            // from callbacks.
                                                            downloadTask[0] = OkDownload.request(info.getGame().getId(), request)
                                                                    .extra1(info)
                                                                    .extra2(info.getGamePlatformList().getPlatforms().get(position))
                                                                    .save()
                                                                    .fileName(new File(info.getGame().getName() + ".apk").getName())
                                                                    .register(new ListDownloadListener(info.getGame().getId(), null, down_progress, down_text))
                                                                    .register(new LogDownloadListener());
                                                            // A new or failed task starts, a running one pauses
                                                            // and a paused one resumes. A finished one opens the
                                                            // app if installed, installs the APK if the file
                                                            // exists, or downloads again.
                                                            final int state = downloadTask[0].progress.status;
                                                            switch (state) {
                                                                case Progress.NONE:
                                                                case Progress.ERROR:
                                                                    downloadTask[0].start();
                                                                    break;
                                                                case Progress.LOADING:
                                                                    downloadTask[0].pause();
                                                                    break;

                                                                case Progress.PAUSE:
                                                                    downloadTask[0].start();
                                                                    break;
                                                                case Progress.FINISH:
                                                                    if (ApkUtils.isAvailable(getContext(), new File(downloadTask[0].progress.filePath))) {
                                                                        FileUtil.doStartApplicationWithPackageName(getContext(), ApkUtils.getPackageName(getContext(), downloadTask[0].progress.filePath), downloadTask[0].progress.filePath);


                                                                    } else if (FileUtil.fileIsExists(downloadTask[0].progress.filePath)) {

                                                                        File file = new File(downloadTask[0].progress.filePath);
                                                                        ApkUtils.installApk(getContext(), file);
                                                                        // Reloads taskList from the database and rebinds
                                                                        // every row after an install is launched.
                                                                        updateData();

                                                                    } else {
                                                                        downloadTask[0].start();
                                                                    }


                                                                    break;
                                                            }
                                                            // Repaints at once so the label follows the state
                                                            // change without waiting for a callback.
                                                            refresh(downloadTask[0].progress, down_progress, down_text);
                                                        }
                                                        // The sheet closes whether the download started or
                                                        // was refused by the limit.
                                                        dialog.cancel();
                                                    }, throwable -> {
                                                        Tips.show("网络异常，请稍后重试");
                                                    });
                                        }

                                    }
                                });
                                dialog.show();


                            }, throwable -> {
                                Tips.show("网络异常，请稍后重试");
                            });
                }

                // Type 3 rows never have a task, so only downloadable games take this path. When
                // the dialog path above just ran, downloadTask[0] is still null here, because the
                // request is asynchronous.
                if (!"3".equals(item.getType())) {
                    DownloadTask task = downloadTask[0];
                    if (task != null) {
                        final int state = task.progress.status;
                        switch (state) {
                            case Progress.NONE:
                            case Progress.ERROR:
                                task.start();
                                break;
                            case Progress.LOADING:
                                downloadTask[0].pause();
                                break;

                            case Progress.PAUSE:
                                task.start();
                                break;
                            // Same finished-file handling as in the dialog path: open, then
                            // install, then download again when the file is gone.
                            case Progress.FINISH:
                                if (ApkUtils.isAvailable(getContext(), new File(downloadTask[0].progress.filePath))) {
                                    FileUtil.doStartApplicationWithPackageName(getContext(), ApkUtils.getPackageName(getContext(), downloadTask[0].progress.filePath), downloadTask[0].progress.filePath);


                                } else if (FileUtil.fileIsExists(downloadTask[0].progress.filePath)) {

                                    File file = new File(downloadTask[0].progress.filePath);
                                    ApkUtils.installApk(getContext(), file);
                                    updateData();

                                } else {
                                    downloadTask[0].start();
                                }


                                break;
                        }
                        refresh(task.progress, down_progress, down_text);
                    }
                }
            }
        });


    }

    /**
     * Rebuilds taskList from every stored download record and rebinds every row, so it must run
     * before rows of type 1 or 2 are bound.
     */
    public void updateData() {
        /**
         * 根据Tag恢复下载任务
         * 1.先查找保存在数据库中已经下载的信息
         * 2.调用OkGo的方法恢复当前任务
         */
        taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        notifyDataSetChanged();
    }

    /**
     * Plain setters and getters; convert and the download start write them.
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
        return this.task;

    }
    //状态 · 进度
    public void refresh(Progress progress,ProgressBar down_progress,TextView down_text) {
        // Maps the task status to the button label. A status outside the listed cases leaves the
        // label as it was but still moves the bar.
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
            case Progress.FINISH:

                // A finished download shows open when the APK's app is installed and install when
                // only the file exists. If the file is gone, the record is deleted and the list
                // reloads.
                if (ApkUtils.isAvailable(getContext(), new File(progress.filePath))) {
                    down_text.setText("打开");
                } else if (FileUtil.fileIsExists(progress.filePath)) {
                    down_text.setText("安装");
                } else {
                    down_text.setText("下载");
                    OkDownload.restore(progress).remove(true);
                    // Posting defers the reload until after the current bind, so
                    // notifyDataSetChanged isn't called from inside a bind.
                    down_text.post(this::updateData);
                }




                break;
            case Progress.ERROR:
                down_text.setText("继续");
                break;
        }
        // The bar uses a 0–10000 scale for finer steps: a fraction of 0.4567 sets progress 4567.
        down_progress.setMax(10000);
        down_progress.setProgress((int) (progress.fraction * 10000));
    }

    /**
     * Per-row download callback. It holds the row's bar and label, and ignores updates once the
     * row shows another game.
     */
    public class ListDownloadListener extends DownloadListener {
        Progress progress;
        ProgressBar down_progress;
        TextView down_text;

        /**
         * progress may be null; the fields are only stored, and callbacks use the Progress they
         * receive.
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
            // Compares the listener's tag, which is the game id, with the id now set on the label.
            // A mismatch means the holder was recycled, so the update is dropped.
            if (tag.equals(down_text.getTag())) {
                refresh(progress, down_progress, down_text);
            }


        }

        @Override
        public void onError(Progress progress) {
            // Errors are only printed; the label changes on the next refresh.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Reloads the task list before launching the installer for the finished file.
            updateData();
            ApkUtils.installApk(getContext(), file);


        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

    /**
     * Removes, from every task OkDownload holds, the listeners keyed by that task's tag, which
     * this adapter sets to the game id.
     */
    public void unRegister() {
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(createTag(task));
        }
    }

    /**
     * A task's tag is the game id it was requested with.
     */
    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Tips.show("item: " + "点击了第 " + position + " 一次");

    }
}
