/*
 * A click listener that passes a click on to onNoDoubleClick only when at least one second has
 * gone by since the last click it passed.
 */
package com.dradevel.heigu.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连点：距上次生效的点击不到 1 秒的点击被忽略
 */
public abstract class OnNoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting at minus the delay lets the very first click through even when elapsedRealtime is
     * still under 1000.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
