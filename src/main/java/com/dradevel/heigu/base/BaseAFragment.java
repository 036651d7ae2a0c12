package com.dradevel.heigu.base;

import androidx.fragment.app.Fragment;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * Base of the fragments that play a video: a BaseFragment with the player mVideoView that a
 * subclass creates. It pauses with the fragment, resumes with it only while the fragment is shown
 * to the user, and is released when the fragment is destroyed.
 */
public abstract class BaseAFragment<T extends VideoView> extends BaseFragment {
    protected T mVideoView;

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null && isVisibles()) {
            mVideoView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mVideoView != null) {
            mVideoView.release();
        }
        super.onDestroy();
    }

    /**
     * Whether the user sees this fragment now: it and every fragment holding it are added, not
     * hidden, have their view shown, and are the current page of their ViewPager.
     */
    public boolean isVisibles() {
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (!f.isVisible() || !f.getUserVisibleHint()) {
                return false;
            }
        }
        return true;
    }
}
