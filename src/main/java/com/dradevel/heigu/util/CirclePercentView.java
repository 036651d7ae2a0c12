/*
 * Draws a grey full ring, then an orange arc starting at 12 o'clock (-90°) that sweeps clockwise
 * over the stored percent, then the percent text centred inside. setPercent clamps the value and
 * triggers a redraw.
 */
package com.dradevel.heigu.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环百分比：灰色底环上按百分比画一段彩色圆弧，中间写百分数
 */
public class CirclePercentView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int percent;

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
    }

    /**
     * 设置百分比（0~100）并重画
     */
    public void setPercent(int percent) {
        // Clamps to 0..100, so 130 becomes 100 and -5 becomes 0, and the sweep never exceeds a
        // full circle.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Takes the smaller content dimension so the ring fits inside the padding as a true
        // circle.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        float stroke = size / 10f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The radius leaves half a stroke on each side so the stroke stays within size; for size
        // 200, stroke is 20 and r is 90.
        float r = (size - stroke) / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0xFFE5E5E5);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFFFF8A00);
        canvas.drawArc(oval, -90, 360f * percent / 100, false, ringPaint);
        textPaint.setTextSize(size / 4f);
        // Moving the baseline by half of ascent plus descent centres the text vertically on cy.
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(percent + "%", cx, baseline, textPaint);
    }
}
