/*
 * Stand-in for OkServer 2.x (com.lzy.okserver.download.DownloadTask), which no package registry
 * serves: one download, run with OkHttp on OkDownload's thread pool. A download goes on from the
 * bytes already in its file (HTTP Range); if the server sends the whole file instead, it starts over.
 * Every change of status is written to DownloadManager's records; listeners hear of the start, the
 * progress (also on every change of status), an error, the end and the removal on the main thread.
 */
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {

    public Progress progress;

    /** by listener tag; used on the main thread */
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    /** the run that may go on; null while the task is not waiting or loading */
    private volatile Runnable currentRun;
    private volatile Call call;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.request = request;
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask extra2(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    public DownloadTask extra3(Serializable extra3) {
        progress.extra3 = extra3;
        return this;
    }

    /** Name of the file in OkDownload's folder; without one the name is taken from the URL. */
    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    /** Stores the task's record. */
    public DownloadTask save() {
        OkDownload.getInstance().getTaskMap().put(progress.tag, this);
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    /** Queues the download (status WAITING); it loads once the pool has a thread for it. */
    public void start() {
        Runnable run;
        synchronized (this) {
            if (currentRun != null) return;
            progress.status = Progress.WAITING;
            progress.exception = null;
            progress.resetSpeed();
            run = new Runnable() {
                @Override
                public void run() {
                    download(this);
                }
            };
            currentRun = run;
        }
        save();
        post(EVENT_START);
        OkDownload.getInstance().getThreadPool().execute(run);
    }

    /** Stops a waiting or loading download (status PAUSE); start() goes on from where it stopped. */
    public void pause() {
        if (!stop()) return;
        progress.status = Progress.PAUSE;
        DownloadManager.getInstance().update(progress);
        post(EVENT_PROGRESS);
    }

    /** Stops the download and drops its record, and its file if deleteFile. */
    public void remove(boolean deleteFile) {
        stop();
        OkDownload.getInstance().getTaskMap().remove(progress.tag);
        DownloadManager.getInstance().delete(progress.tag);
        progress.status = Progress.NONE;
        if (deleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
            progress.currentSize = 0;
            progress.fraction = 0;
        }
        post(EVENT_REMOVE);
    }

    /** Ends the current run, if any; true if there was one. */
    private synchronized boolean stop() {
        if (currentRun == null) return false;
        OkDownload.getInstance().getThreadPool().remove(currentRun);
        currentRun = null;
        if (call != null) call.cancel();
        call = null;
        progress.resetSpeed();
        return true;
    }

    /** The work of one run, on a pool thread; it ends quietly once the run is no longer current. */
    private void download(Runnable run) {
        synchronized (this) {
            if (currentRun != run) return;
            progress.status = Progress.LOADING;
        }
        DownloadManager.getInstance().update(progress);
        post(EVENT_PROGRESS);
        File file = null;
        try {
            if (progress.filePath == null) {
                String name = progress.fileName;
                if (name == null || name.isEmpty()) name = fileNameOf(progress.request);
                progress.filePath = new File(OkDownload.getInstance().getFolder(), name).getAbsolutePath();
            }
            file = new File(progress.filePath);
            File folder = file.getParentFile();
            if (folder != null && !folder.mkdirs() && !folder.isDirectory()) {
                throw new IOException("cannot create " + folder);
            }
            long start = file.isFile() ? file.length() : 0;
            if (start == 0 || start != progress.totalSize) {
                load(run, file, start);
            }
            synchronized (this) {
                if (currentRun != run) return;
                currentRun = null;
                call = null;
                progress.status = Progress.FINISH;
                progress.currentSize = file.length();
                progress.totalSize = progress.currentSize;
                progress.fraction = 1f;
                progress.resetSpeed();
            }
            DownloadManager.getInstance().update(progress);
            post(EVENT_PROGRESS);
            post(EVENT_FINISH);
        } catch (Throwable e) {
            synchronized (this) {
                if (currentRun != run) return;
                currentRun = null;
                call = null;
                progress.status = Progress.ERROR;
                progress.exception = e;
                progress.resetSpeed();
            }
            DownloadManager.getInstance().update(progress);
            post(EVENT_PROGRESS);
            post(EVENT_ERROR);
        }
    }

    /** Loads the file from byte start on (from 0 when the server ignores the range). */
    private void load(Runnable run, File file, long start) throws IOException {
        progress.request.headers("Range", "bytes=" + start + "-");
        Call newCall = OkGo.getInstance().getOkHttpClient().newCall(progress.request.generateRequest());
        synchronized (this) {
            if (currentRun != run) return;
            call = newCall;
        }
        try (Response response = newCall.execute()) {
            int code = response.code();
            if (code == 416) {
                // the bytes on disk do not fit the file on the server: start over next time
                file.delete();
                throw new IOException("HTTP 416, partial file dropped: " + response.request().url());
            }
            if (code != 200 && code != 206) {
                throw new IOException("HTTP " + code + " for " + response.request().url());
            }
            boolean append = code == 206;
            if (!append) start = 0;
            ResponseBody body = response.body();
            long length = body.contentLength();
            progress.totalSize = length >= 0 ? start + length : -1;
            progress.currentSize = start;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream();
                 FileOutputStream out = new FileOutputStream(file, append)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (currentRun != run) return;
                    out.write(buffer, 0, read);
                    if (progress.addSize(read)) post(EVENT_PROGRESS);
                }
            }
            if (progress.totalSize >= 0 && progress.currentSize != progress.totalSize) {
                throw new IOException("download ended at " + progress.currentSize + " of " + progress.totalSize + " bytes");
            }
        }
    }

    private static String fileNameOf(Request<?, ? extends Request> request) {
        List<String> segments = request.generateRequest().url().pathSegments();
        String name = segments.get(segments.size() - 1);
        return name.isEmpty() ? "download" : name;
    }

    private static final int EVENT_START = 0;
    private static final int EVENT_PROGRESS = 1;
    private static final int EVENT_ERROR = 2;
    private static final int EVENT_FINISH = 3;
    private static final int EVENT_REMOVE = 4;

    /** Tells the listeners on the main thread. */
    private void post(final int event) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                List<DownloadListener> current = new ArrayList<>(listeners.values());
                for (DownloadListener listener : current) {
                    switch (event) {
                        case EVENT_START:
                            listener.onStart(progress);
                            break;
                        case EVENT_PROGRESS:
                            listener.onProgress(progress);
                            break;
                        case EVENT_ERROR:
                            listener.onError(progress);
                            break;
                        case EVENT_FINISH:
                            listener.onFinish(new File(progress.filePath), progress);
                            break;
                        case EVENT_REMOVE:
                            listener.onRemove(progress);
                            break;
                    }
                }
            }
        });
    }
}
