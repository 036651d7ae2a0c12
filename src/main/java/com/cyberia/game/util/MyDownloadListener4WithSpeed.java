/*
 * Turns OkDownload callbacks for one game's download into on-screen progress and stored status for
 * that game. It holds a GameDownloadBean plus optional views from a list-row holder and from a
 * detail screen, and each callback writes only to the views that are bound. Status codes go to
 * GameDownloadBeanUtils: 1 at start and on retry, 3 on completion, 2 on cancel or error. The two
 * rebinding methods swap in new views while the task keeps running. On completion it renames the
 * APK, records its package name, removes itself from GameApplication's listener map and starts the
 * install; an exception message containing INTERNAL_ERROR or timeout re-enqueues the task with the
 * registered listener.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.GameDownloadBean;
import com.cyberia.game.ui.manager.adapter.DownloadGameAdapter01;
import com.cyberia.game.util.greendao.GameDownloadBeanUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.io.File;
import java.util.List;
import java.util.Map;

public class MyDownloadListener4WithSpeed extends DownloadListener4WithSpeed {

    /**
     * Both are set in infoReady and read in progress. Before infoReady runs, totalLength is 0, so
     * the bar guards fall back to 0.
     */
    private String readableTotalLength;
    private long totalLength;

    /**
     * The caller's bean; taskEnd changes its status in place, so other holders of the same object
     * see 2 or 3.
     */
    private GameDownloadBean gameDownloadBean;
    private TextView tv_gameStatus;
    private TextView tv_gameDesc;
    private ProgressBar progressBar;
    private TextView tv_download;
    private ProgressBar pro;
    /**
     * Taken from the row's progress bar, or from the detail view when one is given, since that
     * assignment runs second. The rebinding methods leave it unchanged. It is used for database
     * writes and the install.
     */
    private Context context;
    private TextView tv_gameDetails;
    private ProgressBar pro_gameDetails;

    /**
     * Either the holder or the detail views may be null. With neither, no views are bound and
     * context stays null.
     */
    public MyDownloadListener4WithSpeed(GameDownloadBean gameDownloadBean, DownloadGameAdapter01.ViewHolder holder,TextView tv_gameDetails,ProgressBar pro_gameDetails) {
        this.gameDownloadBean = gameDownloadBean;
        if (holder!=null) {
            tv_gameStatus = holder.tv_gameStatus;
            tv_gameDesc = holder.tv_gameDesc;
            tv_download = holder.tv_download;
            progressBar = holder.progressBar;
            pro = holder.pro;
            // The holder's progressBar must be non-null here because its context is read.
            context = progressBar.getContext();
        }
        if (tv_gameDetails!=null) {
            this.tv_gameDetails = tv_gameDetails;
            this.pro_gameDetails = pro_gameDetails;
            context = tv_gameDetails.getContext();
        }
    }

    /**
     * Passing a null pro_gameDetails turns off all detail-screen updates, because every detail
     * write checks only that field.
     */
    public void UpMyDownloadListener4WithSpeed(TextView tv_gameDetails,ProgressBar pro_gameDetails) {
        this.tv_gameDetails = tv_gameDetails;
        this.pro_gameDetails = pro_gameDetails;
    }

    /**
     * Unlike the constructor, this method needs a non-null holder. It does not check the
     * tv_download tag, so the next callback decides whether the row still belongs to this game.
     */
    public void UpMyDownloadListener4WithSpeed(GameDownloadBean gameDownloadBean, DownloadGameAdapter01.ViewHolder holder) {
        this.gameDownloadBean = gameDownloadBean;
        tv_gameStatus = holder.tv_gameStatus;
        tv_gameDesc = holder.tv_gameDesc;
        tv_download = holder.tv_download;
        progressBar = holder.progressBar;
        pro = holder.pro;
    }

    @Override
    public void taskStart(@NonNull DownloadTask task) {
        Log.i("bqt","\u30101\u3001taskStart\u3011  url:" + task.getUrl());
        // tv_gameStatus stands in for the whole list-row set, since all of those views are taken
        // from the same holder together. The row is written only while its tv_download tag, set
        // at bind, is still this game's id, so a holder reused for another game is left alone.
        if (tv_gameStatus != null && gameDownloadBean.getId().equals(tv_download.getTag())) {
            tv_gameStatus.setText("等待中");
            tv_download.setText("暂停");
            pro.setVisibility(View.VISIBLE);
        }
        // Status 1 is written whether or not any views are bound.
        GameDownloadBeanUtils.getInstance(context).updateStatus(gameDownloadBean.getId(),1);
    }

    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex,
                                @NonNull Map<String, List<String>> requestHeaderFields) {
        Log.i("bqt","\u30103\u3001connectStart\u3011" + blockIndex);
    }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex,
                              int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

        Log.i("bqt","\u30104\u3001connectEnd\u3011" + blockIndex + "，" + responseCode);
    }

    @Override
    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info,
                             boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        totalLength = info.getTotalLength();
        readableTotalLength = Util.humanReadableBytes(totalLength, true);

        // This percentage is only logged. For example, an offset of 250 out of 1000 gives 25.0.
        float p = (float) info.getTotalOffset()/totalLength*100;
        Log.i("bqt","\u30102\u3001infoReady\u3011当前进度" + p + "%，" + info.toString());

        if (tv_gameStatus != null && gameDownloadBean.getId().equals(tv_download.getTag())) {
            // A maximum of 1000 lets the bar show tenths of a percent. For example, 2,500,000 of
            // 10,000,000 bytes gives 250.
            progressBar.setMax(1000);
            pro.setVisibility(View.GONE);
        }
        // Detail writes check only pro_gameDetails, so tv_gameDetails is assumed to be bound
        // together with it.
        if (pro_gameDetails!=null) {
            pro_gameDetails.setMax(1000);
        }
    }

    /**
     * Per-block progress is ignored. The UI follows only the task-wide offset in progress.
     */
    @Override
    public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset,
                                 @NonNull SpeedCalculator blockSpeed) {
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset,
                            @NonNull SpeedCalculator taskSpeed) {
        String progressStatus = Util.humanReadableBytes(currentOffset, true)
                + "/"
                + readableTotalLength;
        String speed = taskSpeed.speed();
        // A float percentage, used only for the log and the detail label.
        float p = (float) currentOffset/totalLength * 100;
        Log.i("bqt","\u30106\u3001progress\u3011" + currentOffset + "[" + progressStatus + "]\uff0c速度：" + speed
            + "，进度：" + p + "%");
        if (tv_gameStatus != null && gameDownloadBean.getId().equals(tv_download.getTag())) {
            // The multiplication is done in long before the division, so truncation happens after
            // scaling. For example, 333 of 1000 bytes gives 333 and not 0.
            progressBar.setProgress(totalLength > 0 ? (int) (currentOffset * 1000 / totalLength) : 0);
            tv_gameStatus.setText(String.format("%s", speed).replace("kB", "KB"));
            tv_gameDesc.setText(StringUtil.formatFileSize(currentOffset) + "/" + StringUtil.formatFileSize(totalLength));
            pro.setVisibility(View.GONE);
        }
        if (pro_gameDetails!=null) {
            pro_gameDetails.setProgress(totalLength > 0 ? (int) (currentOffset * 1000 / totalLength) : 0);
            // While the download runs, the detail button shows the pause action followed by the
            // percentage formatted by StringUtil.
            tv_gameDetails.setText("暂停 "+ StringUtil.getSingleDouble2(String.valueOf(p))+"%");
        }
    }

    @Override
    public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info,
                            @NonNull SpeedCalculator blockSpeed) {
        Log.i("bqt","\u30107\u3001blockEnd\u3011" + blockIndex);
    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                           @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
        Log.i("bqt","\u30108\u3001taskEnd\u3011" + cause.name() + "："
                + (null == realCause ? "无异常" : realCause.getMessage()));
        // The row's spinner is hidden for every end cause, including those that go on to retry.
        if (pro != null && gameDownloadBean.getId().equals(tv_download.getTag())) {
            pro.setVisibility(View.GONE);
        }
        if (cause == EndCause.COMPLETED) {
            // The file is renamed and status 3 is written here, whether or not any views are
            // bound, before the install is launched.
            gameDownloadBean.setStatus(3);
            // The lines below read the file at gameName plus .apk, so this rename must run before
            // them.
            ApkUtils.FixFileName(Configuration.getInstallGamePath() + gameDownloadBean.getApkName(),gameDownloadBean.getGameName());
            GameDownloadBeanUtils.getInstance(context).updateStatus(gameDownloadBean.getId(),3,ApkUtils.getPackageName(context,Configuration.getInstallGamePath() + gameDownloadBean.getGameName()+".apk"));
            // Clearing the entry means later lookups by this id find no listener.
            GameApplication.getInstance().setListener(gameDownloadBean.getId(),null);
            //下载完成就去安装
            ApkUtils.installApk(context, new File(Configuration.getInstallGamePath(), gameDownloadBean.getGameName() + ".apk"));
        } else {
            // The bean is marked 2 for every end that did not complete. The database is written
            // only for ERROR and CANCELED; FILE_BUSY, SAME_TASK_BUSY and PRE_ALLOCATE_FAILED are
            // only logged.
            gameDownloadBean.setStatus(2);
            if (cause == EndCause.ERROR) {
                // The failure is recorded whatever views are bound. Only the INTERNAL_ERROR and
                // timeout checks below retry, and they write status 1 again.
                Log.i("bqt", "【任务出错】" + cause.name());
                GameDownloadBeanUtils.getInstance(context).updateStatus(gameDownloadBean.getId(),2);
            } else if (cause == EndCause.FILE_BUSY || cause == EndCause.SAME_TASK_BUSY || cause == EndCause.PRE_ALLOCATE_FAILED) {
                Log.i("bqt", "【taskEnd】" + cause.name());
            } else if (cause == EndCause.CANCELED) {
                GameDownloadBeanUtils.getInstance(context).updateStatus(gameDownloadBean.getId(),2);
            }
        }

        if (realCause != null) {
            // Any end whose exception message mentions INTERNAL_ERROR is re-enqueued, whatever the
            // cause. The registered listener is fetched rather than this one, so a retry reports to
            // whatever views it was last rebound to. Retry paths return before the label updates,
            // so the row keeps its in-progress text and the record stays at 1.
            if (String.valueOf(realCause.getMessage()).contains("INTERNAL_ERROR")) {
                MyDownloadListener4WithSpeed listener = GameApplication.getInstance().getListener(gameDownloadBean.getId());
                task.enqueue(listener);
                GameApplication.getInstance().setListener(gameDownloadBean.getId(),listener);
                GameDownloadBeanUtils.getInstance(context).updateStatus(gameDownloadBean.getId(),1);
                Log.i("bqt", "【任务出错，重新开始下载去】");
                return;
            }
        }


        // Of the EndCause names handled here, only ERROR contains that text. String.valueOf turns
        // a null message into the text null, which does not contain timeout.
        if (cause.name().contains("ERROR")) {
            if (String.valueOf(realCause.getMessage()).contains("timeout")) {
                MyDownloadListener4WithSpeed listener = GameApplication.getInstance().getListener(gameDownloadBean.getId());
                task.enqueue(listener);
                GameApplication.getInstance().setListener(gameDownloadBean.getId(),listener);
                GameDownloadBeanUtils.getInstance(context).updateStatus(gameDownloadBean.getId(),1);
                Log.i("bqt", "【任务出错1】" + cause.name());
                return;
            }
        }


        // This point is reached only when no retry was started. Each cause sets its own row
        // labels. ERROR writes status 2 a second time, which matches the earlier write.
        if (tv_gameStatus != null && gameDownloadBean.getId().equals(tv_download.getTag())) {
            if (cause == EndCause.COMPLETED) {
                tv_gameStatus.setText("可安装");
                tv_download.setText("安装");
            } else if (cause == EndCause.CANCELED) {
                tv_gameStatus.setText("已暂停");
                tv_download.setText("继续");
            } else if (cause == EndCause.ERROR) {
                tv_download.setText("继续");
                GameDownloadBeanUtils.getInstance(context).updateStatus(gameDownloadBean.getId(),2);
            }
        }
        // The detail button mirrors the row labels: install on completion, continue on cancel or
        // error.
        if (pro_gameDetails!=null) {
            if (cause == EndCause.COMPLETED) {
                tv_gameDetails.setText("安装");
            } else if (cause == EndCause.CANCELED) {
                tv_gameDetails.setText("继续");
            } else if (cause == EndCause.ERROR) {
                tv_gameDetails.setText("继续");
                GameDownloadBeanUtils.getInstance(context).updateStatus(gameDownloadBean.getId(),2);
            }
        }
    }
}
