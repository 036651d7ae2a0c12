/*
 * Builds the rows of a game topic list. Each row shows an icon, the name, the tags with the
 * package size, a description or coloured labels, and then a reservation button or a
 * download/start control. Download state comes from OkDownload tasks: convert matches a row to the
 * task in taskList whose progress tag equals the game id, then registers a ListDownloadListener
 * that repaints the row's bar and text through refresh. Clicking the control either fetches the
 * platforms and opens a bottom sheet, or steps the existing task by its status. updateData fills
 * taskList from the download database and rebinds every row, so it has to run before downloadable
 * rows bind. unRegister detaches the row listeners by each task's tag.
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
import com.dradevel.heigu.bean.SpecialDeaitlBean;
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

/**
 * 游戏专题详情适配器
 */
public class SpecialDeatilAdapter extends BaseMultiItemQuickAdapter<SpecialDeaitlBean.TopicDetailBean.GamesBean, BaseViewHolder> implements OnItemClickListener {
    /**
     * Tasks rebuilt from every download record by updateData; convert looks through this list to
     * find the task whose tag equals a row's game id.
     */
    private List<DownloadTask> taskList;
    /**
     * The task last matched in convert; it is only set here and read back through getTask.
     */
    private DownloadTask task;
    /**
     * Game id of the task last matched or started, kept for getTag.
     */
    private String tag;

    public SpecialDeatilAdapter() {
        // Every row uses item type 1, so the beans must report type 1 to be mapped to this layout.
        addItemType(1, R.layout.item_special_deatil);
    }

    @Override
    protected void convert(BaseViewHolder holder, SpecialDeaitlBean.TopicDetailBean.GamesBean bean) {
        // A one-element array so the click callbacks can replace the row's task after convert has
        // returned. It starts null and is filled either by the taskList match below or when a
        // download starts from the bottom sheet.
        final DownloadTask[] downloadTask = {null};
        ProgressBar down_progress = holder.getView(R.id.down_progress); //进度条
        TextView down_text = holder.getView(R.id.down_text);//下载文字
        // The game id stored on the text view is what ListDownloadListener.onProgress checks, so
        // an old listener stops painting once the recycled row holds another game.
        down_text.setTag(bean.getId());
        TextView tv_zk_num = holder.getView(R.id.tv_zk_num);//折扣数
        RelativeLayout rl_zk = holder.getView(R.id.rl_zk);//折扣
        RelativeLayout rl_tixing = holder.getView(R.id.rl_tixing);//提醒
        RelativeLayout rl_xiazia = holder.getView(R.id.rl_xiazia);//下载
        ImageView iv_game_img = holder.getView(R.id.iv_game_img);//游戏图片
        ImageLoaderUtils.displayCorners(getContext(), iv_game_img, bean.getIcon().getSmall(), R.mipmap.zhan_game_icon);
        holder.setText(R.id.tv_game_name, bean.getName());
        TextView tv_game_nr = holder.getView(R.id.tv_game_nr);//游戏描述
        LinearLayout welfare_parent = holder.getView(R.id.welfare_parent); //游戏标签父级
        // Tags are joined with a trailing space each, then " · " and the Android package size, or
        // nothing when there is no Android version. For example, tags A and B with size 50M give
        // "A B  · 50M".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bean.getTags().size(); i++) {
            sb.append(bean.getTags().get(i).getName() + " ");
        }
        holder.setText(R.id.tv_game_js, sb.append(" · ").append(bean.getAndroidVersion() != null ? bean.getAndroidVersion().getSize() : "").toString());
        // A non-empty description hides the label row; otherwise the labels are shown and rebuilt.
        if (!TextUtils.isEmpty(bean.getDesc())) {
            tv_game_nr.setVisibility(View.VISIBLE);
            welfare_parent.setVisibility(View.GONE);
            tv_game_nr.setText(bean.getDesc());
        } else {
            tv_game_nr.setVisibility(View.GONE);
            welfare_parent.setVisibility(View.VISIBLE);
            // Rows are recycled, so the old label views are cleared first; without this, labels
            // from earlier bindings would pile up.
            welfare_parent.removeAllViews();
            for (int i = 0; i < bean.getLabels().size(); i++) {
                TextView text = new TextView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                text.setPadding(DisplayUtil.dip2px(2.0f), DisplayUtil.dip2px(1.0f), DisplayUtil.dip2px(2.0f), DisplayUtil.dip2px(1.0f));
                params.setMargins(0, 0, DisplayUtil.dip2px(3.0f), 0);
                text.setLayoutParams(params);
                text.setSingleLine(true);
                // The 8dp size is converted to pixels and passed with COMPLEX_UNIT_PX, so it
                // scales with screen density.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(8.0f));
                text.setText(bean.getLabels().get(i));
                // The first three labels get backgrounds bg1, bg2 and bg3; the fourth label and
                // all after it share bg4. Every label uses white text.
                if (i == 0) {
                    text.setBackgroundResource(R.drawable.game_dec_bg1);
                    text.setTextColor(Color.parseColor("#ffffff"));
                } else if (i == 1) {
                    text.setBackgroundResource(R.drawable.game_dec_bg2);
                    text.setTextColor(Color.parseColor("#ffffff"));
                } else if (i == 2) {
                    text.setBackgroundResource(R.drawable.game_dec_bg3);
                    text.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    text.setBackgroundResource(R.drawable.game_dec_bg4);
                    text.setTextColor(Color.parseColor("#ffffff"));
                }
                welfare_parent.addView(text);
            }
        }
        // Reservable games swap the download area for the reminder button, and its selected state
        // follows whether the game is already reserved.
        if (bean.isIsReserve()) {
            rl_tixing.setVisibility(View.VISIBLE);
            rl_xiazia.setVisibility(View.GONE);
            if (bean.isIsReserved()) {
                holder.setText(R.id.tv_tixing, "已预约");
                holder.getView(R.id.tv_tixing).setSelected(true);
            } else {
                holder.setText(R.id.tv_tixing, "预约");
                holder.getView(R.id.tv_tixing).setSelected(false);
            }
        } else {
            rl_tixing.setVisibility(View.GONE);
            rl_xiazia.setVisibility(View.VISIBLE);
            // Types "1" and "2" get download handling, with a discount badge only for type "2";
            // type "3" gets a start label; any other type leaves the download text as it was last
            // bound.
            if ("1".equals(bean.getType()) || "2".equals(bean.getType())) {
                if ("1".equals(bean.getType())) {
                    rl_zk.setVisibility(View.GONE);
                } else {
                    // A discount of exactly 1.0 shows no badge; otherwise the value times ten is
                    // formatted with 折, so 0.8 gives about 8 before StringUtil.getSingleDouble2
                    // formats it.
                    if (bean.getDiscount() == 1.0f) {
                        rl_zk.setVisibility(View.GONE);
                    } else {
                        rl_zk.setVisibility(View.VISIBLE);
                        tv_zk_num.setText(StringUtil.getSingleDouble2(bean.getDiscount() * 10 + "") + "折");
                    }
                }
                // tagId keeps the last tag examined. After a break it equals the game id;
                // otherwise it holds the last task's tag or stays empty, so the check below tells
                // whether a match was found.
                String tagId = "";
                if (taskList.size() > 0) {
                    for (int i = 0; i < taskList.size(); i++) {
                        DownloadTask task = taskList.get(i);
                        tagId = createTag(task);
                        if (tagId.equals(bean.getId())) {
                            downloadTask[0] = task;
                            break;
                        } else {
                            downloadTask[0] = null;
                        }
                    }
                }
                if (tagId.equals(bean.getId())) {
                    // Each bind registers this row's views on the matched task along with a
                    // logging listener, using the game id as the listener tag.
                    downloadTask[0].register(new ListDownloadListener(tagId, downloadTask[0].progress, down_progress, down_text)).register(new LogDownloadListener());
                    setTag(tagId);
                    setTask(downloadTask[0]);
                    // Paints the task's current state at once instead of waiting for the next
                    // progress callback.
                    refresh(downloadTask[0].progress, down_progress, down_text);
                } else {
                    // With no task, the bar is shown full at 100 of 100 with the download label.
                    down_progress.setMax(100);
                    holder.setText(R.id.down_text, "下载");
                    down_progress.setProgress(100);
                }
            } else if ("3".equals(bean.getType())) {
                rl_zk.setVisibility(View.GONE);
                // The H5 type gets no discount badge, only the start label.
                holder.setText(R.id.down_text, "开始");
            }
        }
        rl_xiazia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no task yet, the platform list is fetched and shown in a bottom sheet for
                // the user to pick from. RxLife ties each request to the row view and delivers the
                // result on the main thread.
                if (downloadTask[0] == null) {
                    RxHttp.postJson("https://appapi.example/getGamePlatformList")
                            .add("id", bean.getId())
                            .asResponse(GamePlatformBean.class)
                            .to(RxLife.toMain(holder.itemView))
                            .subscribe(info -> {
                                View dialogView = View.inflate(getContext(), R.layout.dialog_bottomsheet, null);
                                RecyclerView dialog_recycleView = dialogView.findViewById(R.id.dialog_recycleView);
                                dialog_recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
                                DownloadAdapter downloadAdapter = new DownloadAdapter();//下载地址适配器
                                dialog_recycleView.setAdapter(downloadAdapter);
                                downloadAdapter.setGamaName(info.getGame().getName(), info.getGame().getType());
                                downloadAdapter.addData(info.getGamePlatformList().getPlatforms());
                                BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.QMUI_Dialog_Action);
                                dialog.setContentView(dialogView);
                                // The behavior comes from the sheet container that setContentView
                                // placed dialogView in, so this must follow setContentView.
                                BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
                                mBehavior.setPeekHeight(DisplayUtil.getPeekHeight(getContext()));
                                downloadAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // H5 games fetch a game URL for the chosen platform, close
                                        // the sheet and open the URL in H5GameWebActivity.
                                        if ("3".equals(bean.getType())) {
                                            RxHttp.postJson("https://appapi.example/getH5GameUrl")//H5游戏的下载的接口
                                                    .add("id", info.getGame().getId())
                                                    .add("platformId", info.getGamePlatformList().getPlatforms().get(position).getId())
                                                    .asResponse(H5urlBean.class)
                                                    .to(RxLife.toMain(holder.itemView))
                                                    .subscribe(h5url -> {
                                                        dialog.cancel();
                                                        H5GameWebActivity.startAction(getContext(), h5url.getH5GameUrl().getUrl());
                                                    }, throwable -> {
                                                        Tips.show("网络异常，请稍后重试");
                                                    });
                                        } else {
                                            RxHttp.postJson("https://appapi.example/downloadGame")//安卓游戏的下载的接口
                                                    .add("id", info.getGame().getId())
                                                    .add("platformId", info.getGamePlatformList().getPlatforms().get(position).getId())
                                                    .asResponse(DownloadGameBean.class)
                                                    .to(RxLife.toMain(holder.itemView))
                                                    .subscribe(downloadGameBean -> {
                                                        // A game with no stored record is refused while
                                                        // three or more downloads are running; a game that
                                                        // already has a record can always go ahead.
                                                        List<Progress> downloadingList = DownloadManager.getInstance().getDownloading();
                                                        if (DownloadManager.getInstance().get(info.getGame().getId()) == null && downloadingList.size() >= 3) {
                                                            Tips.show("最多同时支持下载3款游戏，请等待下载完成。");
                                                        } else {
                                                            GetRequest<File> request = OkGo.<File>get(downloadGameBean.getDownData().getUrl())
                                                                    .headers("1", "1")
                                                                    .params("1", "1");
                                                            setTag(info.getGame().getId());
                                                            // The task is keyed by the game id, which createTag
                                                            // later reads back as its tag. It stores the
                                                            // platform response and the chosen platform as
                                                            // extras and names the file after the game with
                                                            // ".apk".
                                                            downloadTask[0] = OkDownload.request(info.getGame().getId(), request)
                                                                    .extra1(info)
                                                                    .extra2(info.getGamePlatformList().getPlatforms().get(position)).save()
                                                                    .fileName(info.getGame().getName() + ".apk")
                                                                    .register(new ListDownloadListener(info.getGame().getId(), null, down_progress, down_text))
                                                                    .register(new LogDownloadListener());
                                                            // NONE, PAUSE and ERROR start the task and LOADING
                                                            // pauses it. FINISH launches the installed app;
                                                            // otherwise it installs the file that is present and
                                                            // reloads, or downloads again if the file is gone.
                                                            switch (downloadTask[0].progress.status) {
                                                                case Progress.NONE:
                                                                case Progress.PAUSE:
                                                                    downloadTask[0].start();
                                                                    break;
                                                                case Progress.LOADING:
                                                                    downloadTask[0].pause();
                                                                    break;
                                                                case Progress.ERROR:
                                                                    downloadTask[0].start();
                                                                    break;
                                                                case Progress.FINISH:
                                                                    if (ApkUtils.isAvailable(getContext(), new File(downloadTask[0].progress.filePath))) {
                                                                        //直接打开当前应用
                                                                        FileUtil.doStartApplicationWithPackageName(getContext(), ApkUtils.getPackageName(getContext(), downloadTask[0].progress.filePath), downloadTask[0].progress.filePath);
                                                                    } else {
                                                                        if (FileUtil.fileIsExists(downloadTask[0].progress.filePath)) {
                                                                            File files = new File(downloadTask[0].progress.filePath);
                                                                            ApkUtils.installApk(getContext(), files);
                                                                            updateData();
                                                                        } else {
                                                                            downloadTask[0].start();
                                                                        }
                                                                    }
                                                                    break;
                                                            }
                                                            refresh(downloadTask[0].progress, down_progress, down_text);
                                                        }
                                                        // The sheet closes after the limit check whatever
                                                        // its result, but stays open when the request fails.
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
                // For a downloadable row that already has a task, a click steps that task by its
                // status instead of opening the sheet.
                if (!"3".equals(bean.getType())) {
                    if (downloadTask[0] != null) {
                        switch (downloadTask[0].progress.status) {
                            case Progress.NONE:
                            case Progress.PAUSE:
                                downloadTask[0].start();
                                break;
                            case Progress.LOADING:
                                downloadTask[0].pause();
                                break;
                            case Progress.ERROR:
                                downloadTask[0].start();
                                break;
                            case Progress.FINISH:
                                // FINISH launches the app if the APK is already installed;
                                // otherwise it installs an existing file and reloads the task
                                // list, or restarts the download when the file is gone.
                                if (ApkUtils.isAvailable(getContext(), new File(downloadTask[0].progress.filePath))) {
                                    //直接打开当前应用
                                    FileUtil.doStartApplicationWithPackageName(getContext(), ApkUtils.getPackageName(getContext(), downloadTask[0].progress.filePath), downloadTask[0].progress.filePath);
                                } else {
                                    if (FileUtil.fileIsExists(downloadTask[0].progress.filePath)) {
                                        File files = new File(downloadTask[0].progress.filePath);
                                        ApkUtils.installApk(getContext(), files);
                                        updateData();
                                    } else {
                                        downloadTask[0].start();
                                    }
                                }
                                break;
                        }
                        // Repaints right after start, pause or install, so the label reflects the
                        // new state.
                        refresh(downloadTask[0].progress, down_progress, down_text);
                    }
                }
            }
        });
    }

    /**
     * Paints progress for one row's bar and text, keyed by the game id given as the listener tag.
     * Its callbacks use the Progress passed in, not the stored field.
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
            // The text view carries its current game id, so progress for a game no longer shown by
            // this recycled row is ignored.
            if (tag.equals(down_text.getTag())) {
                refresh(progress, down_progress, down_text);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Errors are only logged here; the row's label is updated by refresh when this
            // listener next receives progress.
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // The task list and rows are refreshed first, then the downloaded APK is handed to the
            // installer.
            updateData();
            ApkUtils.installApk(getContext(), file);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    /**
     * Rebuilds taskList from every record in the download database and rebinds all rows, which
     * lets convert match again and drop tasks that were removed.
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
     * Maps the task status to a button label, then scales the bar to 10000 so the fraction keeps
     * fine steps; for example, a fraction of 0.4567 becomes 4567 of 10000.
     */
    public void refresh(Progress progress, ProgressBar down_progress, TextView down_text) {
        switch (progress.status) {
            case Progress.PAUSE:
                down_text.setText("继续");
                break;
            case Progress.NONE:
                down_text.setText("下载");
                break;
            case Progress.FINISH:
                if (ApkUtils.isAvailable(getContext(), new File(progress.filePath))) {
                    down_text.setText("打开");
                } else {
                    if (FileUtil.fileIsExists(progress.filePath)) {
                        down_text.setText("安装");
                    } else {
                        down_text.setText("下载");
                        // A finished record whose file is missing is removed. updateData is posted
                        // to run later, outside the current bind or callback, and that rebind
                        // shows the row as a new download.
                        OkDownload.restore(progress).remove(true);
                        down_text.post(this::updateData);
                    }
                }
                break;
            case Progress.ERROR:
                down_text.setText("继续");
                break;
            case Progress.LOADING:
                down_text.setText("暂停");
                break;
            case Progress.WAITING:
                down_text.setText("等待");
                break;
        }
        down_progress.setMax(10000);
        down_progress.setProgress((int) (progress.fraction * 10000));
    }

    /**
     * Removes, from each task in OkDownload, the listener registered under that task's own tag,
     * which is the same tag convert and the download start use. Call it when the list is no longer
     * shown.
     */
    public void unRegister() {
        Map<String, DownloadTask> taskMap = OkDownload.getInstance().getTaskMap();
        for (DownloadTask task : taskMap.values()) {
            task.unRegister(createTag(task));
        }
    }

    /**
     * The tag is the one given to OkDownload.request; for tasks started here that is the game id.
     */
    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Shows a toast with the clicked row position.
        Tips.show("item: 点击了第 " + position + " 一次");
    }
}
