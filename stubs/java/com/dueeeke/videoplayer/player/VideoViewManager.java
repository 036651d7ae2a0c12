/*
 * Stand-in for DKPlayer's com.dueeeke.videoplayer.player.VideoViewManager, which no package
 * registry serves. Hands on to the served xyz.doikki dkplayer-java 3.3.7 VideoViewManager (the same
 * player under a new package), which keeps the tagged VideoViews.
 */
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();

    private VideoViewManager() {
    }

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    /**
     * Releases the VideoView kept under tag, if any; isRemoveFromManager also forgets it.
     */
    public void releaseByTag(String tag, boolean isRemoveFromManager) {
        xyz.doikki.videoplayer.player.VideoViewManager.instance().releaseByTag(tag, isRemoveFromManager);
    }
}
