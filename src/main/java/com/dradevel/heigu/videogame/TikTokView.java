/*
 * Inflates layout_tiktok_view into itself and acts as the player control component for one video
 * page. onPlayStateChanged switches between showing the cover and showing the play icon. A tap
 * anywhere on the view toggles playback through the ControlWrapper passed to attach. Until attach
 * is called, taps do nothing.
 */
package com.dradevel.heigu.videogame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradevel.heigu.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The control layer of one video page: the cover (iv_thumb) until the video plays, and a play icon
 * while it is paused. A tap toggles play and pause.
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    private final ImageView mThumb;
    private final ImageView mPlayBtn;
    /**
     * Set by attach; null until then.
     */
    private ControlWrapper mControlWrapper;

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this FrameLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_view, this, true);
        mThumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.iv_play);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the page the player is on has a wrapper.
                if (mControlWrapper != null) {
                    mControlWrapper.togglePlay();
                }
            }
        });
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The controller showing or hiding its controls does not affect the cover or the icon.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Other states, such as preparing or buffering, leave both views as they were.
        switch (playState) {
            // Idle and error bring the cover back and hide the play icon.
            case VideoView.STATE_IDLE:
            case VideoView.STATE_ERROR:
                mThumb.setVisibility(VISIBLE);
                mPlayBtn.setVisibility(GONE);
                break;
            // Both views are hidden so the video shows through.
            case VideoView.STATE_PLAYING:
                mThumb.setVisibility(GONE);
                mPlayBtn.setVisibility(GONE);
                break;
            // The current video frame stays in view, not the cover, with the play icon on top.
            case VideoView.STATE_PAUSED:
                mThumb.setVisibility(GONE);
                mPlayBtn.setVisibility(VISIBLE);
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
}
