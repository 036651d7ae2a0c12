package com.dradevel.heigu.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dueeeke.videoplayer.player.VideoView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments that play a video: the same hooks as BaseFragment (view from initView(…),
 * bound, then initData()), plus the player mVideoView that a subclass creates. It pauses with the
 * fragment, resumes with it only while the fragment is shown to the user, and is released when the
 * fragment is destroyed.
 */
public abstract class BaseAFragment<T extends VideoView> extends Fragment {
    protected T mVideoView;
    private Unbinder unbinder;

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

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
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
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
