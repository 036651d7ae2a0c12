/*
 * A ViewPager that can turn off swiping between pages. It also catches the
 * IllegalArgumentException that multi-touch events can throw inside ViewPager.
 */
package com.dradevel.heigu.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager：可关闭左右滑动，并忽略多点触控时的 "pointerIndex out of range" 异常
 */
public class ViewPagerFixed extends ViewPager {

    private boolean slide = true;

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否允许手势滑动切页
     */
    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With slide off, both touch methods return false, so a swipe never changes the page and
        // children still get their touches. setCurrentItem still works.
        if (!slide) return false;
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slide) return false;
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
