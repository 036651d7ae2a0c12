/*
 * Writes each download event of a task to the log, keyed by the task's tag, so a download can be
 * followed from its start to its finish or removal.
 */
package com.dradevel.heigu.view;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * 下载日志监听：把下载任务的每个事件打到日志里
 */
public class LogDownloadListener extends DownloadListener {

    private static final String TAG = "LogDownloadListener";

    public LogDownloadListener() {
        // TAG goes to the DownloadListener constructor and also names the log lines.
        super(TAG);
    }

    @Override
    public void onStart(Progress progress) {
        Log.i(TAG, "onStart: " + progress.tag);
    }

    @Override
    public void onProgress(Progress progress) {
        Log.i(TAG, "onProgress: " + progress.tag + " status=" + progress.status
                + " " + progress.currentSize + "/" + progress.totalSize + " speed=" + progress.speed);
    }

    @Override
    public void onError(Progress progress) {
        // Logged at error level with the exception attached, so its stack trace appears.
        Log.e(TAG, "onError: " + progress.tag, progress.exception);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        Log.i(TAG, "onFinish: " + progress.tag + " " + file.getAbsolutePath());
    }

    @Override
    public void onRemove(Progress progress) {
        Log.i(TAG, "onRemove: " + progress.tag);
    }
}
