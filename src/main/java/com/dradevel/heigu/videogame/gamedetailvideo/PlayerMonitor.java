/*
 * Logs the player's events through L.d: the controller hands this component each play-state,
 * screen-state, visibility, lock and progress change, and each callback writes one line. It keeps
 * only the ControlWrapper passed to attach, which onPlayStateChanged and setProgress query for
 * duration and buffering, so attach has to come before those callbacks.
 */
package com.dradevel.heigu.videogame.gamedetailvideo;

import android.view.View;
import android.view.animation.Animation;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * A control component without a view that logs what happens to the player: play state, screen
 * state, controller visibility, lock and progress.
 */
public class PlayerMonitor implements IControlComponent {
    /**
     * Set by attach; read whenever a log line needs the player's duration or buffer level.
     */
    private ControlWrapper mControlWrapper;

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        // The component has no view of its own; it only listens.
        return null;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        L.d("onVisibilityChanged: " + isVisible);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        L.d("onPlayStateChanged: " + playStateName(playState));
        // Duration is logged on the prepared state only, so each prepare gives one duration line.
        if (playState == VideoView.STATE_PREPARED) {
            L.d("duration: " + mControlWrapper.getDuration());
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Screen states other than these three log nothing, as there is no default branch.
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                L.d("onPlayerStateChanged: normal");
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                L.d("onPlayerStateChanged: full screen");
                break;
            case VideoView.PLAYER_TINY_SCREEN:
                L.d("onPlayerStateChanged: tiny screen");
                break;
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // The buffered share is fetched from the wrapper on each update, giving lines such as
        // "setProgress: duration 60000, position 1500, buffered 40%".
        L.d("setProgress: duration " + duration + ", position " + position
                + ", buffered " + mControlWrapper.getBufferedPercentage() + "%");
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        L.d("onLockStateChanged: " + isLocked);
    }

    /**
     * Turns the play-state constants into short names for the log; any other value prints as its
     * plain number.
     */
    private static String playStateName(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                return "idle";
            case VideoView.STATE_PREPARING:
                return "preparing";
            case VideoView.STATE_PREPARED:
                return "prepared";
            case VideoView.STATE_PLAYING:
                return "playing";
            case VideoView.STATE_PAUSED:
                return "paused";
            case VideoView.STATE_BUFFERING:
                return "buffering";
            case VideoView.STATE_BUFFERED:
                return "buffered";
            case VideoView.STATE_PLAYBACK_COMPLETED:
                return "completed";
            case VideoView.STATE_ERROR:
                return "error";
            default:
                return String.valueOf(playState);
        }
    }
}
