/*
 * Shows every saved OkDownload task as a swipeable list row with a delete action, a progress bar,
 * size and speed text and one button whose label and action follow the task's status. updateData
 * rebuilds the list from the download database and has to run before the list is shown.
 * onBindViewHolder registers a ListDownloadListener for each task so that progress callbacks
 * redraw the row through refresh, and unRegister detaches those listeners again. The fields flag
 * and biaoshi, set through addflag and addbiaoshi, show or hide the selection boxes and select or
 * clear all of them.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.dradevel.heigu.R;
import com.dradevel.heigu.bean.GamePlatformBean;
import com.dradevel.heigu.util.ApkUtils;
import com.dradevel.heigu.util.FileUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.StringUtil;
import com.dradevel.heigu.view.LogDownloadListener;
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.File;
import java.util.List;

public class DownNewAdapter extends RecyclerView.Adapter<QMUISwipeViewHolder> {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;
    private Context context;
    private List<DownloadTask> mData;
    private int type;
    /**
     * Bulk selection state read in onBindViewHolder: 0 marks every visible box selected, 1 clears
     * them all, and any other value leaves each box as its click handler left it.
     */
    int biaoshi = 1;
    /**
     * When false the selection box of each row is shown and clickable; when true it is hidden and
     * cleared.
     */
    boolean flag;

    private final QMUISwipeAction mDeleteAction;

    public void addflag(boolean flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }

    public void addbiaoshi(int biaoshi) {
        this.biaoshi = biaoshi;
        notifyDataSetChanged();
    }

    public DownNewAdapter(Context context) {
        super();
        QMUISwipeAction.ActionBuilder mActionBuilder = new QMUISwipeAction
                .ActionBuilder()
                .textSize(QMUIDisplayHelper.sp2px(context, 14))
                .textColor(Color.WHITE)
                .paddingStartEnd(QMUIDisplayHelper.dp2px(context, 14));

        this.context = context;
        mDeleteAction = mActionBuilder
                .text("删除")
                .backgroundColor(Color.RED).build();

    }

    /**
     * Rebuilds DownloadTask objects from every record the download database holds; mData stays
     * null until this runs, so getItemCount needs it first.
     */
    public void updateData() {
        mData = OkDownload.restore(DownloadManager.getInstance().getAll());
        notifyDataSetChanged();
    }

    /**
     * Detaches the list listeners from every task OkDownload knows, using the same tag each one
     * was registered with in onBindViewHolder.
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
     * Drops the row from the list only; the download record and its file are not touched here.
     */
    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public QMUISwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_down, parent, false);
            // Each row gets the red delete action, which QMUI reveals on swipe.
            final QMUISwipeViewHolder vh = new QMUISwipeViewHolder(view);
            vh.addSwipeAction(mDeleteAction);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "click position=" + vh.getAdapterPosition(), Toast.LENGTH_SHORT).show();
            }
        });
            return vh;
    }

    /**
     * 刷新界面数据
     *
     * @param progress 进度
     */
    public void refresh(Progress progress, ProgressBar down_progress, TextView down_bar, TextView game_status_premise, TextView game_status) {
        // Shows the byte count as current/total, which the FINISH branch may overwrite with a
        // completion label.
        game_status.setText(StringUtil.formatFileSize(progress.currentSize) + "/" + StringUtil.formatFileSize(progress.totalSize));
        switch (progress.status) {
            case Progress.NONE:
                game_status_premise.setText("停止");
                down_bar.setText("下载");
                break;
            case Progress.PAUSE:
                game_status_premise.setText("已暂停");
                down_bar.setText("继续");
                break;
            case Progress.ERROR:
                down_bar.setText("继续");
                break;
            case Progress.LOADING:
                game_status_premise.setText(String.format("%s/s", StringUtil.formatFileSize(progress.speed)));
                down_bar.setText("暂停");
                break;
            case Progress.WAITING:
                game_status_premise.setText("等待中");
                down_bar.setText("等待");
                break;
            case Progress.FINISH:
                // A finished APK that is already installed can be opened; one that is still on
                // disk can be installed; otherwise the record is dropped.
                if (ApkUtils.isAvailable(context, new File(progress.filePath))) {
                    game_status.setText("下载完成");
                    down_bar.setText("打开");
                    game_status_premise.setText("可打开");
                } else {
                    if (FileUtil.fileIsExists(progress.filePath)){
                        game_status.setText("下载完成");
                        down_bar.setText("安装");
                        game_status_premise.setText("可安装");
                    }else{
                        down_bar.setText("下载");
                        game_status_premise.setText("重新下载");
                        // Removes the task and, because of true, its file, so the entry will not
                        // come back on the next reload.
                        OkDownload.restore(progress).remove(true);
                        // The reload is posted because refresh also runs from onBindViewHolder,
                        // and RecyclerView rejects data-change notifications in the middle of a
                        // layout or bind pass.
                        down_bar.post(() -> updateData());
                    }
                }
                break;
        }
        // The bar is scaled to 10000 steps so fractions keep two decimal places of a percent, e.g.
        // fraction 0.4567 gives 4567.
        down_progress.setMax(10000);
        down_progress.setProgress((int) (progress.fraction * 10000));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(QMUISwipeViewHolder viewHolder, int position) {
        TextView down_bar = viewHolder.itemView.findViewById(R.id.down_bar);
        ProgressBar down_progress = viewHolder.itemView.findViewById(R.id.down_progress);
        TextView game_status = viewHolder.itemView.findViewById(R.id.game_status);
        TextView game_intro = viewHolder.itemView.findViewById(R.id.game_intro);
        TextView gameName = viewHolder.itemView.findViewById(R.id.game_name);
        TextView faxingName = viewHolder.itemView.findViewById(R.id.faxing_name);
        ImageView gameIcon = viewHolder.itemView.findViewById(R.id.game_icon);
        ImageView faxingIcon = viewHolder.itemView.findViewById(R.id.faxing_icon);
        ImageView checkbox_img = viewHolder.itemView.findViewById(R.id.checkbox_img);
        RelativeLayout rl_checkbox_img = viewHolder.itemView.findViewById(R.id.rl_checkbox_img);

        // Binds the row for one task; the views are looked up on every bind because the holder
        // keeps no references.
        final DownloadTask task = mData.get(position);
        String taskTag = createTag(task);
        down_bar.setTag(taskTag);
        // The listener receives the status view and the intro view in the same order as the direct
        // refresh call below, so callbacks and binds draw into the same views.
        ListDownloadListener listener = new ListDownloadListener(taskTag
                , task.progress, down_progress, down_bar, game_status,game_intro);
        task.register(listener).register(new LogDownloadListener());
        //更新当前Item对应的ViewHolder
        setTag(taskTag);
        setTask(task);
        refresh(task.progress, down_progress, down_bar, game_status, game_intro);
        final Progress progress = task.progress;
        // extra1 and extra2 carry the game and its platform; the name and icons are filled only
        // when extra1 is set.
        final GamePlatformBean data = (GamePlatformBean) task.progress.extra1;
        final GamePlatformBean.GamePlatformListBean.PlatformsBean platformsBean = (GamePlatformBean.GamePlatformListBean.PlatformsBean) task.progress.extra2;

        if (data != null) {
            gameName.setText(data.getGame().getName());
            faxingName.setText(platformsBean.getName());
            ImageLoaderUtils.displayCorners(context, gameIcon, data.getGame().getIcon().getSmall(), R.mipmap.zhan_game_icon);
            ImageLoaderUtils.displayCorners(context, faxingIcon, platformsBean.getIcon().getSmall(), R.mipmap.zhan_game_icon);
        }

        if (!flag) {
            rl_checkbox_img.setVisibility(View.VISIBLE);
            rl_checkbox_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkbox_img.isSelected()) {
                        checkbox_img.setSelected(false);
                        // The selection is stored on the task itself as extra3, with "1" for
                        // cleared and "2" for selected.
                        task.extra3("1");
                    } else {
                        checkbox_img.setSelected(true);
                        task.extra3("2");
                    }
                }
            });
        } else {
            rl_checkbox_img.setVisibility(View.GONE);
            checkbox_img.setSelected(false);
        }

        // Runs after the flag branch, so a bulk select or clear overrides the single-row state on
        // every bind.
        switch (biaoshi) {
            case 0:
                checkbox_img.setSelected(true);
                break;
            case 1:
                checkbox_img.setSelected(false);
                break;
        }


        down_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NONE, PAUSE and ERROR all start or resume, LOADING pauses, and WAITING is left
                // as is.
                switch (task.progress.status) {
                    case Progress.NONE:
                        task.start();
                        break;
                    case Progress.PAUSE:
                        task.start();
                        break;
                    case Progress.ERROR:
                        task.start();
                        break;
                    case Progress.LOADING:
                        task.pause();
                        break;
                    case Progress.WAITING:
                        break;
                    case Progress.FINISH:
                        if (ApkUtils.isAvailable(context, new File(task.progress.filePath))) {
                            FileUtil.doStartApplicationWithPackageName(context, ApkUtils.getPackageName(context, task.progress.filePath),task.progress.filePath);
                        } else {
                            if (FileUtil.fileIsExists(task.progress.filePath)){
                                File file = new File(task.progress.filePath);
                                ApkUtils.installApk(context, file);
                            }else{
                                Toast.makeText(context,"文件不存在，请重新下载",Toast.LENGTH_SHORT).show();
                            }

                        }
                        break;
                }
                // Redraws at once so the button label follows the new state before the next
                // progress callback arrives.
                refresh(task.progress, down_progress, down_bar, game_status, game_intro);
            }
        });
    }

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

    DownloadTask task;

    /**
     * Routes OkDownload progress events for one task back into the row views captured when it was
     * bound.
     */
    public class ListDownloadListener extends DownloadListener {

        Progress progress;
        ProgressBar down_progress;
        TextView down_text;
        TextView game_status_premise;
        TextView game_status;

        ListDownloadListener(Object tag, Progress progress, ProgressBar down_progress, TextView down_text, TextView game_status_premise, TextView game_status) {
            super(tag);
            this.progress = progress;
            this.down_progress = down_progress;
            this.down_text = down_text;
            this.game_status_premise = game_status_premise;
            this.game_status = game_status;
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            // Rows are recycled, so the button's tag is checked to make sure this view still shows
            // the listener's task before drawing into it.
            if (tag.equals(down_text.getTag())) {
                refresh(progress, down_progress, down_text, game_status_premise, game_status);
            }
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // On completion the whole list is reloaded from the database and installation of the
            // finished file is started straight away.
            updateData();
            ApkUtils.installApk(context, file);
        }

        @Override
        public void onRemove(Progress progress) {
            //remove 自动刷新忽略
        }
    }
}
