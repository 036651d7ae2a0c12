/*
 * Binds rows of game-server entries to a RecyclerView and gives each row a button that downloads,
 * pauses, resumes, installs or opens a game, or starts a web game. Row binding in convert first
 * matches the row's game id against taskList, the download records that updateData restores from
 * OkDownload. A matching task gets a ListDownloadListener and drives the button text and progress
 * bar through refresh. Without one, a click fetches the game's platforms, shows them in a bottom
 * sheet, and a platform choice either opens an H5 page or creates, saves and starts an OkDownload
 * task tagged with the game id.
 */
package com.dradevel.heigu.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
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
import com.dradevel.heigu.bean.GamePlatformBean;
import com.dradevel.heigu.bean.H5urlBean;
import com.dradevel.heigu.bean.KfBean;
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
 * Each bound row may own one DownloadTask looked up by game id; the task and tag fields hold the
 * most recently bound or started one for callers of getTask and getTag.
 */
public class HistoryAdapter extends BaseMultiItemQuickAdapter<KfBean.GameServerListBean.GameServersBean, BaseViewHolder> implements OnItemClickListener {

    private DownloadTask task;
    private String tag;
    private List<DownloadTask> taskList;

    /**
     * Starts with no data, and maps item type 1 to the history row layout, so every item must
     * report type 1 to be inflated.
     */
    public HistoryAdapter() {
        super(null);
        addItemType(1, R.layout.item_history_kf);
    }


    /**
     * convert reads taskList.size(), and taskList is only assigned in updateData, so updateData
     * must run before the first bind.
     */
    @Override
    protected void convert(BaseViewHolder holder, KfBean.GameServerListBean.GameServersBean item) {
        // A one-element array lets the click listener and the network callbacks below assign the
        // task even though lambdas can only capture effectively final locals.
        final DownloadTask[] task = {null};
        ProgressBar down_progress = holder.getView(R.id.down_progress);
        TextView down_text = holder.getView(R.id.down_text);
        // The game id stored as the text view's tag lets a download listener check that a recycled
        // row still shows its game before repainting it.
        down_text.setTag(item.getGame().getId());
        TextView tv_zk_num = holder.getView(R.id.tv_zk_num);
        RelativeLayout rl_zk = holder.getView(R.id.rl_zk);
        RelativeLayout rl_tixing = holder.getView(R.id.rl_tixing);
        RelativeLayout rl_xiazia = holder.getView(R.id.rl_xiazia);
        ImageLoaderUtils.displayCorners(getContext(), holder.getView(R.id.iv_game_img), item.getGame().getIcon().getSmall(), R.mipmap.zhan_game_icon);
        holder.setText(R.id.tv_game_name, item.getGame().getName());
        TextView tv_game_nr = holder.getView(R.id.tv_game_nr);
        LinearLayout welfare_parent = holder.getView(R.id.welfare_parent);
        // The item time is multiplied by 1000L, turning seconds into milliseconds in long
        // arithmetic before formatting.
        String mTime = TimeUtil.formatData(TimeUtil.dateFormatM_Ds, item.getTime() * 1000L);
        StringBuffer sb = new StringBuffer();
        sb.append(mTime).append(" · ").append(item.getName());
        holder.setText(R.id.tv_game_js, sb.toString());
        // A non-empty description takes the text slot; only when it is empty are the game labels
        // shown as small badges instead.
        if (!TextUtils.isEmpty(item.getGame().getDesc())) {
            tv_game_nr.setVisibility(View.VISIBLE);
            welfare_parent.setVisibility(View.GONE);
            tv_game_nr.setText(item.getGame().getDesc());
        } else {
            tv_game_nr.setVisibility(View.GONE);
            welfare_parent.setVisibility(View.VISIBLE);
            // Recycled rows keep badges from their previous item, so the container is cleared
            // before the labels are added again.
            welfare_parent.removeAllViews();
            for (int i = 0; i < item.getGame().getLabels().size(); i++) {
                TextView tv_ds = new TextView(getContext());
                LinearLayout.LayoutParams layoutParams_tv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tv_ds.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                layoutParams_tv.setMargins(0, 0, DisplayUtil.dip2px(3f), 0);
                tv_ds.setLayoutParams(layoutParams_tv);
                tv_ds.setSingleLine(true);
                tv_ds.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(8));
                tv_ds.setText(item.getGame().getLabels().get(i));
                // The first three labels each get their own background and the fourth onward share
                // game_dec_bg4; text is white in every case.
                if (i == 0) {
                    tv_ds.setBackgroundResource(R.drawable.game_dec_bg1);
                    tv_ds.setTextColor(Color.parseColor("#ffffff"));
                } else if (i == 1) {
                    tv_ds.setBackgroundResource(R.drawable.game_dec_bg2);
                    tv_ds.setTextColor(Color.parseColor("#ffffff"));
                } else if (i == 2) {
                    tv_ds.setBackgroundResource(R.drawable.game_dec_bg3);
                    tv_ds.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv_ds.setBackgroundResource(R.drawable.game_dec_bg4);
                    tv_ds.setTextColor(Color.parseColor("#ffffff"));
                }
                welfare_parent.addView(tv_ds);
            }
        }
        // Visibility is reset on every bind because a recycled view may carry state from another
        // item.
        rl_tixing.setVisibility(View.GONE);
        rl_xiazia.setVisibility(View.VISIBLE);
        // Types 1 and 2 are downloadable games; type 1 never shows the discount badge, and type 2
        // shows it only when the discount is not 1.
        if ("1".equals(item.getGame().getType()) || "2".equals(item.getGame().getType())) {
            if ("1".equals(item.getGame().getType())) {
                rl_zk.setVisibility(View.GONE);
            } else if (item.getGame().getDiscount() == 1) {
                rl_zk.setVisibility(View.GONE);
            } else {
                rl_zk.setVisibility(View.VISIBLE);
                float discount = item.getGame().getDiscount();
                // The discount is scaled by ten for display, e.g. 0.85 becomes about 8.5 before
                // StringUtil.getSingleDouble2 formats it and 折 is appended.
                discount = discount * 10;
                String dou = "" + (discount);
                tv_zk_num.setText(StringUtil.getSingleDouble2(dou) + "折");
            }
            String tag = "";
            // The loop breaks at the first saved task whose tag equals the game id; with no match,
            // task[0] ends null and tag keeps the last task's tag, so the check below fails.
            if (taskList.size() > 0) {
                for (int i = 0; i < taskList.size(); i++) {
                    DownloadTask savedTask = taskList.get(i);
                    tag = createTag(savedTask);
                    if (tag.equals(item.getGame().getId())) {
                        task[0] = savedTask;
                        break;
                    } else {
                        task[0] = null;
                    }
                }
            }
            if (tag.equals(item.getGame().getId())) {
                // The found task gets a listener carrying the row's views, so later progress
                // callbacks repaint this row, and the row shows the task's current status at once.
                task[0].register(new ListDownloadListener(tag, task[0].progress, down_progress, down_text)).register(new LogDownloadListener());
                setTag(tag);
                setTask(task[0]);
                refresh(task[0].progress, down_progress, down_text);
            } else {
                // With no download record, the bar is full on a 0–100 scale and the button reads
                // 下载.
                down_progress.setMax(100);
                holder.setText(R.id.down_text, "下载");
                down_progress.setProgress(100);

            }
        } else if ("3".equals(item.getGame().getType())) {
            rl_zk.setVisibility(View.GONE);
            holder.setText(R.id.down_text, "开始");
        }
        rl_xiazia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no task yet, the click fetches the game's platform list; the result arrives
                // asynchronously and RxLife ties it to the row view, delivering it on the main
                // thread.
                if (task[0] == null) {
                    //点击了下载按钮
                    RxHttp.postJson("https://api.app-host.example/getGamePlatformList")
                            .add("id", item.getGame().getId())
                            .asResponse(GamePlatformBean.class)
                            .to(RxLife.toMain(holder.itemView))
                            .subscribe(bean -> {
                                View dialogView = View.inflate(getContext(), R.layout.dialog_bottomsheet, null);
                                RecyclerView recyclerView = dialogView.findViewById(R.id.dialog_recycleView);
                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                DownloadAdapter downloadAdapter = new DownloadAdapter();
                                recyclerView.setAdapter(downloadAdapter);
                                // The game name and type go to DownloadAdapter through a static
                                // setter before its data is added.
                                DownloadAdapter.setGamaName(bean.getGame().getName(), item.getGame().getType());
                                downloadAdapter.addData(bean.getGamePlatformList().getPlatforms());
                                BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.QMUI_Dialog_Action);
                                dialog.setContentView(dialogView);
                                // BottomSheetDialog wraps the content view, so the behaviour is
                                // taken from the content's parent and given a peek height.
                                BottomSheetBehavior mSheetBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
                                mSheetBehavior.setPeekHeight(DisplayUtil.getPeekHeight(getContext()));
                                downloadAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The position indexes the same platform list passed to
                                        // the dialog's adapter.
                                        GamePlatformBean.GamePlatformListBean.PlatformsBean platformsBean = bean.getGamePlatformList().getPlatforms().get(position);
                                        // Type 3 games ask for a play URL for the chosen platform
                                        // and open it in H5GameWebActivity; other types ask for a
                                        // download URL.
                                        if ("3".equals(item.getGame().getType())) {
                                            RxHttp.postJson("https://api.app-host.example/getH5GameUrl")
                                                    .add("id", bean.getGame().getId())
                                                    .add("platformId", platformsBean.getId())
                                                    .asResponse(H5urlBean.class)
                                                    .to(RxLife.toMain(holder.itemView))
                                                    .subscribe(h5urlBean -> {
                                                        dialog.cancel();
                                                        H5GameWebActivity.startAction(getContext(), h5urlBean.getH5GameUrl().getUrl());
                                                    }, throwable -> {
                                                        Tips.show("获取游戏地址失败，请稍后重试");
                                                    });
                                        } else {

                                            RxHttp.postJson("https://api.app-host.example/downloadGame")
                                                    .add("id", bean.getGame().getId())
                                                    .add("platformId", platformsBean.getId())
                                                    .asResponse(DownloadGameBean.class)
                                                    .to(RxLife.toMain(holder.itemView))
                                                    .subscribe(downloadGameBean -> {
                                                        List<Progress> downloading = DownloadManager.getInstance().getDownloading();
                                                        // A new download is refused while three or more are
                                                        // running, unless this game id already has a saved
                                                        // record, which may always continue.
                                                        if (DownloadManager.getInstance().get(bean.getGame().getId()) == null && downloading.size() >= 3) {
                                                            Tips.show("最多同时支持下载3款游戏，请等待下载完成。");
                                                        } else {
                                                            //获取url下载
                                                            GetRequest<File> request = OkGo.<File>get(downloadGameBean.getDownData().getUrl()).headers("1", "1").params("1", "1");
                                                            setTag(bean.getGame().getId());
                                                            // The task is tagged with the game id, keeps the
                                                            // game and platform beans as extras, and is saved to
                                                            // the download database so that updateData can
                                                            // restore it later; its file name comes from
                                                            // apkFileName.
                                                            task[0] = OkDownload.request(bean.getGame().getId(), request)
                                                                    .extra1(bean)
                                                                    .extra2(bean.getGamePlatformList().getPlatforms().get(position))
                                                                    .save()
                                                                    .fileName(apkFileName(bean.getGame().getName()))
                                                                    .register(new ListDownloadListener(bean.getGame().getId(), null, down_progress, down_text))
                                                                    .register(new LogDownloadListener());
                                                            // The status comes from any saved record for this
                                                            // id, otherwise NONE, and picks the action: NONE,
                                                            // PAUSE and ERROR start, LOADING pauses, and FINISH
                                                            // opens or installs the app or downloads again.
                                                            int currentStatus = task[0].progress.status;
                                                            switch (currentStatus) {
                                                                case Progress.NONE:
                                                                case Progress.PAUSE:
                                                                case Progress.ERROR:
                                                                    task[0].start();
                                                                    break;
                                                                case Progress.LOADING:
                                                                    task[0].pause();
                                                                    break;
                                                                case Progress.FINISH:
                                                                    //判断是否已安装
                                                                    if (ApkUtils.isAvailable(getContext(), new File(task[0].progress.filePath))) {
                                                                        FileUtil.doStartApplicationWithPackageName(getContext(), ApkUtils.getPackageName(getContext(), task[0].progress.filePath), task[0].progress.filePath);
                                                                    } else if (FileUtil.fileIsExists(task[0].progress.filePath)) {//未安装，再判断本地是否存在安装包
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
                                                        // The dialog closes once the download URL is
                                                        // handled, including when the three-download limit
                                                        // refused the request.
                                                        dialog.cancel();
                                                    }, throwable -> {
                                                        Tips.show("获取下载地址失败，请稍后重试");
                                                    });

                                        }
                                    }
                                });
                                dialog.show();
                            }, throwable -> {
                                Tips.show("网络错误，请稍后重试");
                            });
                }
                // This branch runs only for tasks found at bind time; a task created by the dialog
                // above is assigned later, when the request completes, so task[0] is still null
                // here on that click.
                if(!"3".equals(item.getGame().getType())) {
                    if (task[0] != null) {
                        int currentStatus = task[0].progress.status;
                        switch (currentStatus) {
                            case Progress.NONE:
                            case Progress.PAUSE:
                            case Progress.ERROR:
                                task[0].start();
                                break;
                            case Progress.LOADING:
                                task[0].pause();
                                break;
                            case Progress.FINISH:
                                //判断是否已安装
                                if (ApkUtils.isAvailable(getContext(), new File(task[0].progress.filePath))) {
                                    FileUtil.doStartApplicationWithPackageName(getContext(), ApkUtils.getPackageName(getContext(), task[0].progress.filePath), task[0].progress.filePath);
                                } else if (FileUtil.fileIsExists(task[0].progress.filePath)) {//未安装，再判断本地是否存在安装包
                                    File file = new File(task[0].progress.filePath);
                                    ApkUtils.installApk(getContext(), file);
                                    updateData();
                                } else {
                                    task[0].start();
                                }
                                break;

                        }
                        // The button text and bar are repainted straight after the action so the
                        // row reflects it before the next progress callback.
                        refresh(task[0].progress, down_progress, down_text);
                    }
                }
            }
        });
    }

    /**
     * Reloads every saved download record as a task and rebinds all rows, so each row matches its
     * game id against the fresh list.
     */
    public void updateData() {
        taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        notifyDataSetChanged();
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

    /**
     * Maps a progress status to the button text: WAITING reads 等待, LOADING offers 暂停, and PAUSE or
     * ERROR offer 继续.
     */
    public void refresh(Progress progress, ProgressBar down_progress, TextView down_text) {
        switch (progress.status) {
            case Progress.NONE:
                down_text.setText("下载");
                break;
            case Progress.WAITING:
                down_text.setText("等待");
                break;
            case Progress.LOADING:
                down_text.setText("暂停");
                break;
            case Progress.PAUSE:
            case Progress.ERROR:
                down_text.setText("继续");
                break;
            case Progress.FINISH:
                //安装
                if (ApkUtils.isAvailable(getContext(), new File(progress.filePath))) {//已安装
                    down_text.setText("打开");
                } else if (FileUtil.fileIsExists(progress.filePath)) {//未安装，再判断本地是否存在安装包
                    down_text.setText("安装");
                } else {//需要再次下载
                    down_text.setText("下载");
                    // With the file gone, the record is removed (passing true), and the list
                    // rebuild is posted to the main looper so notifyDataSetChanged runs after the
                    // current bind pass rather than inside it.
                    OkDownload.restore(progress).remove(true);
                    new Handler(Looper.getMainLooper()).post(this::updateData);
                }
                break;
        }
        // The bar uses a 0–10000 scale so fractions keep two decimal places of a percent, e.g. a
        // fraction of 0.4567 gives 4567.
        down_progress.setMax(10000);
        down_progress.setProgress((int) (progress.fraction * 10000));
    }

    /**
     * Inner class so its callbacks can reach refresh, updateData and the adapter's context.
     */
    public class ListDownloadListener extends DownloadListener {

        Progress progress;
        ProgressBar down_progress;
        TextView down_text;

        /**
         * The tag passed to the parent constructor is the game id, which unRegister matches
         * against the task's progress tag.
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
            // The row is repainted only if its text view still holds this download's game id, so a
            // recycled row now showing another game is left untouched.
            if (tag.equals(down_text.getTag())) {
                refresh(progress, down_progress, down_text);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Errors are only logged here; the row's text changes on the next progress refresh.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // The task list is reloaded so rows show the finished state, then the installer is
            // opened for the downloaded file.
            updateData();
            ApkUtils.installApk(getContext(), file);

        }

        @Override
        public void onRemove(Progress progress) {
        }

    }

    /**
     * Removes from every known download task the listener registered under that task's own tag,
     * i.e. the game id used by ListDownloadListener.
     */
    public void unRegister() {
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(createTag(task));
        }
    }

    /**
     * The tag of a task is the key given to OkDownload.request, which this adapter always sets to
     * the game id.
     */
    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    /**
     * Slashes and backslashes become underscores and .apk is appended, e.g. "A/B" gives "A_B.apk";
     * a null name gives "null.apk".
     */
    private static String apkFileName(String name) {
        return String.valueOf(name).replace('/', '_').replace('\\', '_') + ".apk";
    }

    /**
     * Shows a toast with the clicked row's position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Tips.show("item: 点击了第 " + position + " 一次");
    }
}
