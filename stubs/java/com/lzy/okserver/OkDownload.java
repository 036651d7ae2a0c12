/*
 * Stand-in for OkServer 2.x (com.lzy.okserver.OkDownload), which no package registry serves: the
 * download manager. Holds the tasks by tag, the folder new downloads go to and the thread pool the
 * downloads run on: as many run at once as the pool's core size, the others wait (status WAITING).
 */
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(3, Integer.MAX_VALUE,
            60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /** by tag; used on the main thread */
    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();
    private String folder;

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    /** The folder set by setFolder, else "download" on the external storage. */
    public String getFolder() {
        if (folder == null) {
            return new File(Environment.getExternalStorageDirectory(), "download").getAbsolutePath();
        }
        return folder;
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    /** The task of this tag, or a new one downloading what request asks for. */
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        DownloadTask task = INSTANCE.taskMap.get(tag);
        if (task == null) {
            task = new DownloadTask(tag, request);
            INSTANCE.taskMap.put(tag, task);
        }
        return task;
    }

    /** The task of this stored record, made from it when there is none yet. */
    public static DownloadTask restore(Progress progress) {
        DownloadTask task = INSTANCE.taskMap.get(progress.tag);
        if (task == null) {
            task = new DownloadTask(progress);
            INSTANCE.taskMap.put(progress.tag, task);
        }
        return task;
    }

    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        for (Progress progress : progressList) {
            tasks.add(restore(progress));
        }
        return tasks;
    }
}
