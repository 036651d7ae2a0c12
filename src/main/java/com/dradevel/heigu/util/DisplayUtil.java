/*
 * Screen-size conversions: dp to px, and a bottom sheet peek height.
 */
package com.dradevel.heigu.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class DisplayUtil {

    /**
     * dp 转 px（按系统屏幕密度）
     */
    public static int dip2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5, giving 28.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * BottomSheet 折叠时的高度：屏幕高度的 3/5
     */
    public static int getPeekHeight(Context context) {
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        return screenHeight * 3 / 5;
    }
}
