package com.dradevel.heigu.videogame;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the videos of the pages that are bound and not yet detached, by address, with their page
 * position. No caching proxy is on the class path and the player fetches its own stream, so
 * nothing is fetched ahead and the play address is the video's own.
 */
public class PreloadManager {

    private static PreloadManager sInstance;

    private final Map<String, Integer> mPreloadTasks = new LinkedHashMap<>();

    private PreloadManager() {
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreloadManager();
        }
        return sInstance;
    }

    public void addPreloadTask(String rawUrl, int position) {
        if (rawUrl != null) {
            mPreloadTasks.put(rawUrl, position);
        }
    }

    public void removePreloadTask(String rawUrl) {
        mPreloadTasks.remove(rawUrl);
    }

    /** The address the player should open for a video. */
    public String getPlayUrl(String rawUrl) {
        return rawUrl;
    }
}
