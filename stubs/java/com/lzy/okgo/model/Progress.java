/*
 * Stand-in for OkGo 3.x (com.lzy.okgo.model.Progress), which no package registry serves: the state
 * of one download. DownloadManager keeps these records (serialized) across app starts; fileName and
 * request are what a stored download needs to go on.
 */
package com.lzy.okgo.model;

import com.lzy.okgo.request.base.Request;

import java.io.Serializable;

public class Progress implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    /** Listeners hear of the progress at most this often. */
    private static final long REFRESH_NANOS = 300_000_000L;

    public String tag;
    /** name of the file in the download folder, as the task was given it */
    public String fileName;
    public String filePath;
    public float fraction;
    /** -1 while unknown */
    public long totalSize = -1;
    public long currentSize;
    /** bytes per second */
    public transient long speed;
    public int status = NONE;
    public transient Throwable exception;
    public Serializable extra1;
    public Serializable extra2;
    public Serializable extra3;
    public Request<?, ? extends Request> request;

    private transient long lastRefreshNanos;
    private transient long bytesSinceRefresh;

    /**
     * Counts bytes just written: updates currentSize, fraction and speed. Returns true when the
     * listeners should be told (every 300 ms).
     */
    public boolean addSize(long count) {
        currentSize += count;
        bytesSinceRefresh += count;
        if (totalSize > 0) fraction = Math.min(1f, (float) currentSize / totalSize);
        long now = System.nanoTime();
        if (lastRefreshNanos == 0) {
            lastRefreshNanos = now;
            return true;
        }
        long elapsed = now - lastRefreshNanos;
        if (elapsed < REFRESH_NANOS) return false;
        speed = bytesSinceRefresh * 1_000_000_000L / elapsed;
        bytesSinceRefresh = 0;
        lastRefreshNanos = now;
        return true;
    }

    /** Called when a download stops: no speed until it runs again. */
    public void resetSpeed() {
        speed = 0;
        bytesSinceRefresh = 0;
        lastRefreshNanos = 0;
    }
}
