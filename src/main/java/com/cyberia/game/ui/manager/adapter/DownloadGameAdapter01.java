/*
 * Shows the user's game downloads in a RecyclerView and drives them through okdownload tasks. The
 * constructor and update build one DownloadTask per game id and keep it both in the adapter's map
 * and in GameApplication, so binding and the click handlers act on the same task object for a
 * game. Each bind reads the saved breakpoint for progress, then the game's status code picks the
 * labels and, for status 1, attaches a progress listener to the row. The download button starts,
 * cancels, opens or installs by status; the delete icon clears the task, files, breakpoint and
 * stored record; in edit mode a row tap toggles its selection.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.baseapp.BaseApplication;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.GameDownloadBean;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.OnCallBackListener;
import com.cyberia.game.util.ApkUtils;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.DownloadUtils;
import com.cyberia.game.util.MyDownloadListener4WithSpeed;
import com.cyberia.game.util.greendao.GameDownloadBeanUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的游戏 -- 下载游戏
 */
public class DownloadGameAdapter01 extends RecyclerView.Adapter<DownloadGameAdapter01.ViewHolder> {

    /**
     * Backing list; a row's position in it is also its key in selected.
     */
    public List<GameDownloadBean> mList;
    Context mContext;

    /**
     * Selection flag per list position, filled with false for every index so the lookup in
     * onBindViewHolder finds a value.
     */
    public HashMap<Integer, Boolean> selected = new HashMap<Integer, Boolean>(); //用来判断是否被选中

    /**
     * When true, rows show their checkbox and a tap on the row toggles its selection.
     */
    public Boolean isEditState = false;

    OnCallBackListener onCallBackListener;

    /**
     * Task per game id, created once and reused; update only adds ids it has not seen before.
     */
    public HashMap<String, DownloadTask> map = new HashMap<>();

    /**
     * Stays true until either update overload runs; while true, binding a status 1 row shows the
     * spinner and "等待中".
     */
    boolean isFirstLoad = true;

    public DownloadGameAdapter01(Context mContext, List<GameDownloadBean> mList, OnCallBackListener onCallBackListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.onCallBackListener = onCallBackListener;

        // For each game: unselected, a new task, registered under its id here and in
        // GameApplication. A repeated id keeps the last task created for it.
        for (int i = 0; i < mList.size(); i++) {
            selected.put(i, false);
            DownloadTask downloadTask = DownloadUtils.createDownloadTask(mList.get(i));
            map.put(mList.get(i).getId(), downloadTask);
            GameApplication.getInstance().setTask(mList.get(i).getId(), downloadTask);
        }
    }

    /**
     * 清除所有下载任务的监听
     */
    public void cleanAllListener() {
        // Sets every task's listener to null so progress callbacks stop writing into rows; no task
        // is cancelled here.
        for (Map.Entry<String, DownloadTask> entry : map.entrySet()) {
            map.get(entry.getKey()).replaceListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Swaps in a new list but keeps existing tasks, so a running download keeps its task object.
     * Selection entries already present keep their values; e.g. growing from 3 to 5 games adds
     * false for positions 3 and 4 only.
     */
    public void update(List<GameDownloadBean> mList) {
        isFirstLoad = false;
        this.mList = mList;
        for (int i = 0; i < mList.size(); i++) {
            if (!selected.containsKey(i)) {
                selected.put(i, false);
            }
            if (!map.containsKey(mList.get(i).getId())) {
                DownloadTask downloadTask = DownloadUtils.createDownloadTask(mList.get(i));
                map.put(mList.get(i).getId(), downloadTask);
                GameApplication.getInstance().setTask(mList.get(i).getId(), downloadTask);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Switches edit mode and rebinds every row so checkboxes appear or hide.
     */
    public void update(Boolean isEditState) {
        isFirstLoad = false;
        this.isEditState = isEditState;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_checkbox;
        public ImageView img_checkbox;
        public ImageView img_gameIcon;
        public TextView tv_gameName;
        public TextView tv_gameStatus;
        public TextView tv_gameDesc;
        public ProgressBar progressBar;
        public ImageView img_delete;
        public TextView tv_download;
        public ProgressBar progressBar_download;
        private DownloadTask task;
        private String tag;
        public ProgressBar pro;

        /**
         * Looks up each child view of item_download_game once per inflated row.
         */
        public ViewHolder(View view) {
            super(view);
            rl_checkbox = (RelativeLayout) view.findViewById(R.id.rl_checkbox);
            img_checkbox = (ImageView) view.findViewById(R.id.img_checkbox);
            img_gameIcon = (ImageView) view.findViewById(R.id.img_gameIcon);
            tv_gameName = (TextView) view.findViewById(R.id.tv_gameName);
            tv_gameStatus = (TextView) view.findViewById(R.id.tv_gameStatus);
            tv_gameDesc = (TextView) view.findViewById(R.id.tv_gameDesc);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            img_delete = (ImageView) view.findViewById(R.id.img_delete);
            tv_download = (TextView) view.findViewById(R.id.tv_download);
            progressBar_download = (ProgressBar) view.findViewById(R.id.progressBar_download);
            pro = (ProgressBar) view.findViewById(R.id.pro);
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public DownloadTask getTask() {
            return task;
        }

        public void setTask(DownloadTask task) {
            this.task = task;
        }
    }

    @Override
    public DownloadGameAdapter01.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_game, parent, false);
        DownloadGameAdapter01.ViewHolder holder = new DownloadGameAdapter01.ViewHolder(v);
        return holder;
    }

    /**
     * 屏蔽一秒内的重复点击
     */
    long lastClickTime = 0;

    /**
     * Returns true when less than 1000 ms have passed since the last accepted click; only accepted
     * clicks move lastClickTime. E.g. accepted at t, rejected at t+500, accepted at t+1200.
     */
    public boolean doubleClick() {
        long time = System.currentTimeMillis() - lastClickTime;
        if (time < 1000) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GameDownloadBean bean = mList.get(position);
        // Null when the game id is not in map; the button handlers test for that before starting
        // or cancelling.
        DownloadTask downloadTask = map.get(bean.getId());

        ImageLoaderUtils.displayCorners(mContext, holder.img_gameIcon, bean.getGameIcon(), R.mipmap.game_icon);
        holder.tv_gameName.setText(bean.getGameName());
        // A listener writes into this row only while this tag is its game's id, so the listener
        // of a game whose row was reused for another game leaves the row alone.
        holder.tv_download.setTag(bean.getId());
        // Hidden by default because rows are reused; only the first-load status 1 branch shows it
        // again.
        holder.pro.setVisibility(View.GONE);
        //是否下载中
        BreakpointInfo breakpointInfo = StatusUtil.getCurrentInfo(downloadTask);
        // With a stored breakpoint the row shows bytes done/total and progress scaled to 0..1000;
        // e.g. 300 MB of 1200 MB gives 300*1000/1200 = 250. A total of 0 yields 0 instead of
        // dividing by zero.
        if (breakpointInfo != null) {
            holder.tv_gameDesc.setText(StringUtil.formatFileSize(breakpointInfo.getTotalOffset()) + "/" + StringUtil.formatFileSize(breakpointInfo.getTotalLength()));
            long totalLength = breakpointInfo.getTotalLength();
            holder.progressBar.setMax(1000);
            holder.progressBar.setProgress(totalLength > 0 ? (int) (breakpointInfo.getTotalOffset() * 1000 / totalLength) : 0);
        } else {
            // Without a breakpoint the row starts with an empty bar and paused labels, which the
            // status branches below may overwrite.
            holder.tv_gameStatus.setText("已暂停");
            holder.tv_download.setText("下载");
            holder.progressBar.setMax(1000);
            holder.progressBar.setProgress(0);
        }

        // Labels by status: 0 offers "下载", 1 "暂停", 2 "继续", and 3 depends on whether the app is
        // installed and the apk file exists.
        if (bean.getStatus() == 0) {
            holder.tv_gameStatus.setText("已暂停");
            holder.tv_download.setText("下载");
        } else if (bean.getStatus() == 1) {
            if (isFirstLoad) {
                holder.pro.setVisibility(View.VISIBLE);
                holder.tv_gameStatus.setText("等待中");
            }
            holder.tv_download.setText("暂停");

            // GameApplication keeps one listener per game id. If none exists, the task is enqueued
            // with a new listener bound to this row; otherwise the existing listener is pointed at
            // this bean and holder and re-attached to the task, without enqueuing again.
            MyDownloadListener4WithSpeed listener = GameApplication.getInstance().getListener(bean.getId());
            if (listener == null) {
                MyDownloadListener4WithSpeed myDownloadListener4WithSpeed = new MyDownloadListener4WithSpeed(bean, holder, null, null);
                downloadTask.enqueue(myDownloadListener4WithSpeed);
                GameApplication.getInstance().setListener(bean.getId(), myDownloadListener4WithSpeed);
            } else {
                listener.UpMyDownloadListener4WithSpeed(bean, holder);
                GameApplication.getInstance().getTask(bean.getId()).replaceListener(listener);
            }
        } else if (bean.getStatus() == 2) {
            holder.tv_gameStatus.setText("已暂停");
            holder.tv_download.setText("继续");
            // Writes status 2 back to the stored record each time a paused row is bound.
            GameDownloadBeanUtils.getInstance(mContext).updateStatus(bean.getId(), 2);
        } else if (bean.getStatus() == 3) {
            // The finished apk is expected in the install path under the game name. An installed
            // app can be opened whether or not the file remains; an uninstalled one is installable
            // only while the file exists, otherwise the row offers a new download. Progress uses
            // max 1, so the bar is simply full or empty.
            File file = new File(Configuration.getInstallGamePath(), bean.getGameName() + ".apk");
            if (ApkUtils.isAvailable(BaseApplication.getAppContext(), bean.getPackageName())) {
                //已经安装
                if (file.exists()) {
                    holder.tv_download.setText("打开");
                    holder.tv_gameStatus.setText("下载完成");
                    holder.progressBar.setMax(1);
                    holder.progressBar.setProgress(1);
                } else {
                    holder.tv_download.setText("打开");
                    holder.tv_gameStatus.setText("文件已删除");
                    holder.progressBar.setMax(1);
                    holder.progressBar.setProgress(0);
                }
            } else {
                if (file.exists()) {
                    holder.tv_download.setText("安装");
                    holder.tv_gameStatus.setText("可安装");
                    holder.progressBar.setMax(1);
                    holder.progressBar.setProgress(1);
                } else {
                    holder.tv_download.setText("下载");
                    holder.tv_gameStatus.setText("文件已删除");
                }
            }
        } else {
            // Any other status code shows the download label with no status text.
            holder.tv_download.setText("下载");
            holder.tv_gameStatus.setText("");
        }

        //是否删除
        if (isEditState) {
            holder.rl_checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.rl_checkbox.setVisibility(View.GONE);
        }

        // The Boolean is unboxed, so this depends on selected holding an entry for every bound
        // position.
        if (selected.get(position)) {
            holder.img_checkbox.setImageResource(R.drawable.agree_icon);
        } else {
            holder.img_checkbox.setImageResource(R.drawable.no_agree_icon);
        }


        /**
         * 下载，暂停
         */
        holder.tv_download.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Statuses 0 and 2 take the same path: when GameApplication.runningDownloadTask()
                // returns true, the record is set to status 1 and the task is enqueued with a new
                // listener registered under the game id; otherwise a toast says at most five games
                // can download at once.
                if (bean.getStatus() == 0) {
                    if (GameApplication.getInstance().runningDownloadTask()) {
                        if (downloadTask != null) {
                            GameDownloadBeanUtils.getInstance(mContext).updateStatus(bean.getId(), 1);
                            MyDownloadListener4WithSpeed myDownloadListener4WithSpeed = new MyDownloadListener4WithSpeed(bean, holder, null, null);
                            downloadTask.enqueue(myDownloadListener4WithSpeed);
                            GameApplication.getInstance().setListener(bean.getId(), myDownloadListener4WithSpeed);
                        }
                    } else {
                        ToastUitl.showShort("最多同时支持下载5款游戏，请等待下载完成。");
                    }

                } else if (bean.getStatus() == 1) {
                    // Only cancels the task; this handler does not write a new status itself.
                    if (downloadTask != null) {
                        downloadTask.cancel();
                    }
                } else if (bean.getStatus() == 2) {
                    if (GameApplication.getInstance().runningDownloadTask()) {
                        if (downloadTask != null) {
                            GameDownloadBeanUtils.getInstance(mContext).updateStatus(bean.getId(), 1);
                            MyDownloadListener4WithSpeed myDownloadListener4WithSpeed = new MyDownloadListener4WithSpeed(bean, holder, null, null);
                            downloadTask.enqueue(myDownloadListener4WithSpeed);
                            GameApplication.getInstance().setListener(bean.getId(), myDownloadListener4WithSpeed);
                        }
                    } else {
                        ToastUitl.showShort("最多同时支持下载5款游戏，请等待下载完成。");
                    }

                } else if (bean.getStatus() == 3) {
                    //下载完成
                    File file = new File(Configuration.getInstallGamePath(), bean.getGameName() + ".apk");
                    // Installed: launch it by package name. Not installed but the apk is present:
                    // install it. No apk: restart the download the same way binding a status 1 row
                    // does.
                    if (ApkUtils.isAvailable(BaseApplication.getAppContext(), bean.getPackageName())) {
                        FileUtil.doStartApplicationWithPackageName(mContext, bean.getPackageName(), Configuration.getInstallGamePath() + bean.getGameName() + ".apk");
                    } else {
                        if (file.exists()) {
                            ApkUtils.installApk(mContext, new File(Configuration.getInstallGamePath(), bean.getGameName() + ".apk"));
                        } else {
                            MyDownloadListener4WithSpeed listener = GameApplication.getInstance().getListener(bean.getId());
                            if (listener == null) {
                                MyDownloadListener4WithSpeed myDownloadListener4WithSpeed = new MyDownloadListener4WithSpeed(bean, holder, null, null);
                                downloadTask.enqueue(myDownloadListener4WithSpeed);
                                GameApplication.getInstance().setListener(bean.getId(), myDownloadListener4WithSpeed);
                            } else {
                                listener.UpMyDownloadListener4WithSpeed(bean, holder);
                                GameApplication.getInstance().getTask(bean.getId()).replaceListener(listener);
                            }
                        }
                    }
                }
            }
        });


        /**
         * 删除
         */
        holder.img_delete.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A 1-second guard in addition to the listener class, so a quick second tap cannot
                // open a second confirm dialog.
                if (doubleClick()) {
                    return;
                }
                //控制只有一次点击
                DialogUtil.showDialogWithCancelView(mContext, mContext.getString(R.string.yyscrw), mContext.getString(R.string.yycancle), mContext.getString(R.string.yysure), new CommonCallBack() {
                    // Runs only after the user confirms; the task is cancelled first, before its
                    // files are removed.
                    @Override
                    public void getCallBack() {
                        //下载中
                        if (downloadTask != null) {
                            downloadTask.cancel();
                        }
                        //已经下载完成的文件--删除
                        File file = new File(Configuration.getInstallGamePath(), bean.getGameName() + ".apk");
                        // Both the finished apk and the "-tmp.apk" partial file in the install
                        // path are deleted when present.
                        if (file.exists()) {
                            file.delete();
                        }

                        //暂停中
                        file = new File(Configuration.getInstallGamePath(), bean.getGameName() + "-tmp.apk");
                        if (file.exists()) {
                            file.delete();
                        }
                        //移除下载缓存的数据
                        OkDownload.with().breakpointStore().remove(downloadTask.getId());

                        // After the breakpoint is dropped, the game id is removed from this
                        // adapter's map, the stored records and GameApplication, and
                        // onCallBackListener.callBack is then invoked with an empty string.
                        map.remove(bean.getId());
                        //下载列表--删除
                        GameDownloadBeanUtils.getInstance(mContext).deleteByID(bean.getId());
                        GameApplication.getInstance().deleteByKey(bean.getId());
                        onCallBackListener.callBack("");
                    }
                });
            }
        });


        // Taps outside the buttons act only in edit mode, flipping the selection flag for the
        // bound position and rebinding just that row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditState) {
                    if (selected.get(position)) {
                        selected.put(position, false);
                    } else {
                        selected.put(position, true);
                    }
                    notifyItemChanged(position);
                }
            }
        });
    }
}
