/*
 * An item click listener with a one-second gate: a click reaches onNoDoubleClick only if 1000 ms
 * have passed since the last click that got through.
 */
package com.dradevel.heigu.util;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项防连点：距上次生效的点击不到 1 秒的点击被忽略
 */
public abstract class OnNoDoubleItemClickListener implements AdapterView.OnItemClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Each listener instance keeps its own time, so two lists never block each other.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // elapsedRealtime is used so that changing the wall clock cannot block or unblock clicks.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(parent, view, position, id);
        }
    }

    protected abstract void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id);
}
