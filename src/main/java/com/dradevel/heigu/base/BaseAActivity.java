package com.dradevel.heigu.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dradevel.heigu.http.ExceptionHelper;
import com.dueeeke.videoplayer.player.VideoView;

import butterknife.ButterKnife;

/**
 * Base of the screens that play a video: the same hooks as BaseActivity (layout from initLayout(),
 * views bound, then initView() and initData()), plus the player mVideoView that a subclass creates.
 * It pauses with the screen, resumes with it, is released when the screen is destroyed and gets the
 * back key first (to leave full screen).
 */
public abstract class BaseAActivity<T extends VideoView> extends AppCompatActivity {
    protected Context mContext;
    protected T mVideoView;

    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(initLayout());
        // The bindings are not cleared in onDestroy: subclasses release their bound player after
        // super.onDestroy(), which an unbind would already have set to null.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    public boolean isNetworkConnected(Context context) {
        return ExceptionHelper.isNetworkConnected(context);
    }
}
