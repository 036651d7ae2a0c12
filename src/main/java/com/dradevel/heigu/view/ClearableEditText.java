/*
 * Shows a clear icon at the right end while the field is focused and not empty, and empties the
 * field when it is tapped. Text and focus changes both call updateClearIcon, which swaps the icon
 * in and out of the right compound-drawable slot.
 */
package com.dradevel.heigu.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标（布局里 drawableRight 给的图，
 * 没给时用系统的叉号），点它清空内容
 */
public class ClearableEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
            // setCompoundDrawables draws with the bounds as set, so the fallback gets a square 1.2
            // times the text size, e.g. 48 px for 40 px text.
            int size = Math.round(getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (clearDrawable == null) return; // 父类构造中 setText 时尚未初始化
        boolean show = isFocused() && length() > 0;
        Drawable[] d = getCompoundDrawables();
        // Resets the drawables only when the icon's visibility must change, not on every
        // keystroke.
        if ((d[2] != null) != show) {
            setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit strip is the icon's width ending at the right padding; width 600, padding 20
            // and a 48 px icon give x from 532 to 580.
            int right = getWidth() - getPaddingRight();
            int left = right - clearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= right) {
                // The empty text hides the icon through onTextChanged; returning true keeps this
                // up event from the default handling.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
