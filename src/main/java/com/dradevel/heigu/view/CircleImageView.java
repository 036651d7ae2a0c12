/*
 * Draws the image as usual into an offscreen layer, then keeps only the centred inscribed circle;
 * without a scaleType in the layout the image is centre-cropped.
 */
package com.dradevel.heigu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片：按原样画出图片后只保留中间的内切圆；布局没写 scaleType 时按 centerCrop 铺满
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN keeps what is already in the layer only where the mask circle is drawn.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // With no size or no image there is nothing to mask, so it draws plainly.
        if (w == 0 || h == 0 || getDrawable() == null) {
            super.onDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0, 0, w, h, null);
        super.onDraw(canvas);
        // A 200×100 view gives centre (100, 50) and radius 50.
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, maskPaint);
        canvas.restoreToCount(layer);
    }
}
