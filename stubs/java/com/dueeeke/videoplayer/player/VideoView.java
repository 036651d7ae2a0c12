/*
 * Stand-in for DKPlayer's com.dueeeke.videoplayer.player.VideoView, which no package registry
 * serves. The served xyz.doikki dkplayer-java 3.3.7 is the same player under a new package, so this
 * class only gives its VideoView the old name and does all its work there. The type parameter (the
 * player type in DKPlayer 3.2) is kept so that both new VideoView<>(ctx) and raw new VideoView(ctx)
 * compile; playback goes through dkplayer-java's default player. The STATE_* constants,
 * OnStateChangeListener and SimpleOnStateChangeListener are inherited from xyz.doikki's
 * BaseVideoView, so VideoView.STATE_PLAYING, VideoView.SimpleOnStateChangeListener etc. name them.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.player.AbstractPlayer;

public class VideoView<P extends AbstractPlayer> extends xyz.doikki.videoplayer.player.VideoView {

    public VideoView(Context context) {
        super(context);
    }

    // Used when a layout declares the player.
    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
