/*
 * Fixes the start-up order of every screen in onCreate: layout, view binding, initView, then
 * initData. It also undoes the binding in onDestroy, so bound fields are cleared once
 * super.onDestroy() returns and a subclass must not use them after that.
 */
package com.dradevel.heigu.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dradevel.heigu.http.ExceptionHelper;
import com.dueeeke.videoplayer.player.VideoViewManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout from initLayout(), binds the views, then calls
 * initView() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The runtime subclass's simple name, e.g. "LoginActivity" for that screen.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    private Unbinder unbinder;

    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(initLayout());
        // Binding must follow setContentView, since the views are looked up in the content just
        // set. Both hooks below then see the bound fields.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers a screen destroyed before binding was reached.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public boolean isNetworkConnected(Context context) {
        return ExceptionHelper.isNetworkConnected(context);
    }

    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }
}
