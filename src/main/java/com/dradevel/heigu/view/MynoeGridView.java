/*
 * Measures to its full height by replacing the height spec; the width spec is used as given.
 */
package com.dradevel.heigu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView：高度按全部行量出，放在 ScrollView 里使用
 */
public class MynoeGridView extends GridView {

    public MynoeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size the spec's size bits hold, so AT_MOST lets every row
        // count.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
