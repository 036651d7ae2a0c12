/*
 * Fades ViewPager pages by their offset from the centre. Alpha falls from 1 at position 0 to 0.5
 * at ±1, and stays at 0.5 beyond that.
 */
package com.dradevel.heigu.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 切换动画：当前页不透明，离开中间的页逐渐变淡（最淡 0.5）
 */
public class AlphaTransformer implements ViewPager.PageTransformer {

    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
        } else {
            page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position)));
        }
    }
}
