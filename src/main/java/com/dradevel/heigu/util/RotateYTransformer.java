/*
 * A page transformer that turns each ViewPager page about its vertical centre line, by up to 20
 * degrees in proportion to its offset.
 */
package com.dradevel.heigu.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 切换动画：两侧的页绕 Y 轴转向中间（最多 20 度）
 */
public class RotateYTransformer implements ViewPager.PageTransformer {

    private static final float MAX_ROTATE = 20f;

    @Override
    public void transformPage(View page, float position) {
        page.setPivotY(page.getHeight() / 2f);
        // 左侧的页以右边为轴，右侧的页以左边为轴
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        // Offsets beyond one page width are clamped; for example, position -2.5 gives -20 degrees.
        float p = Math.max(-1f, Math.min(1f, position));
        page.setRotationY(p * MAX_ROTATE);
    }
}
