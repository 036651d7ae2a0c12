/*
 * A Banner indicator that measures and draws one rounded bar per page in a row. The current page's
 * bar uses the selected width and colour. All sizes and colours come from the BaseIndicator
 * config.
 */
package com.dradevel.heigu.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.youth.banner.indicator.BaseIndicator;

/**
 * Banner 指示器：每页一段圆角短线，当前页用选中色（宽度取 selectedWidth）
 */
public class RoundLinesIndicator extends BaseIndicator {

    private final RectF rect = new RectF();

    public RoundLinesIndicator(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = config.getIndicatorSize();
        if (count <= 1) {
            // 只有一页时不显示
            setMeasuredDimension(0, 0);
            return;
        }
        // The width is one selected bar plus the normal bars plus the gaps between them. For
        // example, with 3 pages, selected 20, normal 10 and space 5, the width is 20+20+10=50.
        int width = config.getSelectedWidth() + config.getNormalWidth() * (count - 1)
                + config.getIndicatorSpace() * (count - 1);
        setMeasuredDimension(width, config.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = config.getIndicatorSize();
        // This matches the zero size that onMeasure gives for one page or none.
        if (count <= 1) return;
        float radius = config.getRadius();
        float left = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = i == config.getCurrentPosition();
            int w = selected ? config.getSelectedWidth() : config.getNormalWidth();
            mPaint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            rect.set(left, 0, left + w, config.getHeight());
            canvas.drawRoundRect(rect, radius, radius, mPaint);
            // Moves past the bar just drawn and one gap, which adds up to the width onMeasure
            // computed.
            left += w + config.getIndicatorSpace();
        }
    }
}
