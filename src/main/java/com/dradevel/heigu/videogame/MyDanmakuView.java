/*
 * Draws scrolling comments over a video and follows the player as a control component.
 * onPlayStateChanged prepares the danmaku engine when playback starts preparing, or restarts it if
 * it is already prepared. It pauses and resumes the engine with the video, clears the comments
 * when playback completes, and releases everything when the player goes idle. The parser returns
 * an empty set, so comments come only from addDanmaku. addDanmaku stamps each comment against the
 * engine's current time. When preparation finishes, the draw callback calls start.
 */
package com.dradevel.heigu.videogame;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * A danmaku layer that is also a player control component: it prepares, pauses, resumes and clears
 * itself with the video's play state, and addDanmaku puts a text on it.
 */
public class MyDanmakuView extends DanmakuView implements IControlComponent {

    private final DanmakuContext mDanmakuContext;
    private final BaseDanmakuParser mParser;
    private final float mTextSize;

    public MyDanmakuView(Context context) {
        this(context, null);
    }

    public MyDanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12sp is converted to pixels once; for example, at a scaled density of 3 it is 36 px.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics());

        // Right-to-left scrolling comments use at most 5 lines. Overlap prevention is turned on
        // for scrolling comments and for comments fixed at the top.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        mDanmakuContext = DanmakuContext.create();
        // Duplicate merging is off, so repeated texts all show. Scroll speed and text scale are
        // both set to 1.2.
        mDanmakuContext.setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair);
        // An empty parser, so the layer starts with no comments.
        mParser = new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
        setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                // Drawing begins as soon as the prepare call made in onPlayStateChanged completes.
                start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {
            }
        });
        enableDanmakuDrawingCache(true);
    }

    /**
     * The layer never calls the player, so it needs no control wrapper; it only reacts to state
     * callbacks.
     */
    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    /** The layer stays up when the controller hides its controls. */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                // Frees the danmaku engine and the comments it holds.
                release();
                break;
            case VideoView.STATE_PREPARING:
                // A layer that is already prepared is restarted instead of being prepared a second
                // time.
                if (isPrepared()) {
                    restart();
                } else {
                    prepare(mParser, mDanmakuContext);
                }
                break;
            case VideoView.STATE_PLAYING:
                // Only a paused engine is resumed. If PLAYING arrives before preparation
                // completes, nothing happens here, because prepared() starts the engine.
                if (isPrepared() && isPaused()) {
                    resume();
                }
                break;
            case VideoView.STATE_PAUSED:
                if (isPrepared()) {
                    pause();
                }
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // Removes the comments on screen without releasing the engine.
                clear();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    /**
     * Adds a white scrolling text half a second ahead on the timeline. The user's own (isSelf) gets
     * a green border and is shown even where it has to overlap others.
     */
    public void addDanmaku(String text, boolean isSelf) {
        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        // If the factory returns no danmaku, nothing is added.
        if (danmaku == null) {
            return;
        }
        danmaku.text = text;
        danmaku.padding = 5;
        danmaku.priority = (byte) (isSelf ? 1 : 0);
        // Stamped 500 ms after the engine's current time; for example, at 10000 ms it becomes
        // 10500.
        danmaku.setTime(getCurrentTime() + 500);
        danmaku.textSize = mTextSize;
        danmaku.textColor = Color.WHITE;
        // The black shadow keeps white text readable on light frames.
        danmaku.textShadowColor = Color.BLACK;
        if (isSelf) {
            danmaku.borderColor = Color.GREEN;
        }
        addDanmaku(danmaku);
    }
}
