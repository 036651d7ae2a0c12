/*
 * Lets the user pick a square crop of a picture. The child ClipZoomImageView shows the picture and
 * takes pinch and drag, while this layout works out the centred frame, shades the area outside it
 * and draws its border. onSizeChanged hands the frame to the child, which rescales the picture to
 * just cover it, and each gesture ends by pushing the picture back over the frame. clip renders
 * the child and cuts out the frame, so it only works after layout.
 */
package com.dradevel.heigu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 头像裁剪：图片可双指缩放、拖动，上面盖一个居中的正方形框（框外变暗）；
 * 图片始终铺满方框，clip() 取出框内的图
 */
public class ClipImageLayout extends FrameLayout {

    private static final int FRAME_PADDING_DP = 20;

    private final ClipZoomImageView zoomImageView;
    private final Rect frame = new Rect();
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomImageView = new ClipZoomImageView(context);
        addView(zoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadePaint.setColor(0xAA000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(dp(1));
    }

    /**
     * 放图片的 ImageView（setImageBitmap 后图片自动铺满方框并居中）
     */
    public ClipZoomImageView getZoomImageView() {
        return zoomImageView;
    }

    /**
     * 方框内的图片；控件尚未布局时返回 null
     */
    public Bitmap clip() {
        if (frame.isEmpty()) return null;
        // The child fills this layout from its origin, so drawing it into a layout-sized bitmap
        // puts the frame at the same coordinates.
        Bitmap all = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        zoomImageView.draw(new Canvas(all));
        Bitmap clipped = Bitmap.createBitmap(all, frame.left, frame.top, frame.width(), frame.height());
        // createBitmap can return its source itself, so the full bitmap is recycled only when a
        // new one came back.
        if (clipped != all) all.recycle();
        return clipped;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame is the shorter side less 20 dp per edge, centred: 1080×1920 at density 3 gives
        // 960 px at left 60, top 480. A view too small for the margins gets an empty frame.
        int size = Math.max(0, Math.min(w, h) - 2 * dp(FRAME_PADDING_DP));
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        frame.set(left, top, left + size, top + size);
        zoomImageView.setClipRect(new RectF(frame));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (frame.isEmpty()) return;
        int w = getWidth();
        int h = getHeight();
        // Drawn after the children so it covers the picture; the side bands span only the frame's
        // height, so no area is darkened twice.
        canvas.drawRect(0, 0, w, frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, w, h, shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, shadePaint);
        canvas.drawRect(frame, borderPaint);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 可缩放、拖动的 ImageView，图片不能缩小或移动到露出方框
     */
    public static class ClipZoomImageView extends AppCompatImageView {

        private static final float MAX_SCALE_TIMES = 4f;

        private final Matrix matrix = new Matrix();
        private final float[] values = new float[9];
        private final ScaleGestureDetector scaleDetector;
        /**
         * Empty until the layout is sized, so resetMatrix does nothing before then.
         */
        private RectF clipRect = new RectF();
        /**
         * Covering scale of the current picture and the lower bound for pinching.
         */
        private float minScale = 1f;
        private float lastX;
        private float lastY;
        /**
         * Finger count of the last event that recorded lastX and lastY; 0 makes the next move only
         * record a new point.
         */
        private int lastPointerCount;

        public ClipZoomImageView(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    if (getDrawable() == null) return true;
                    float scale = currentScale();
                    // Clamps the new scale to between minScale and 4 × minScale: minScale 0.5,
                    // scale 1.8 and a gesture factor of 1.3 give 2.34, cut to 2.0, so the matrix
                    // scales by about 1.11 around the focus.
                    float target = Math.max(minScale, Math.min(minScale * MAX_SCALE_TIMES, scale * detector.getScaleFactor()));
                    float factor = target / scale;
                    matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    keepFrameCovered();
                    return true;
                }
            });
        }

        void setClipRect(RectF rect) {
            clipRect = rect;
            resetMatrix();
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);
            resetMatrix();
        }

        /**
         * 按能铺满方框的最小比例缩放并居中
         */
        private void resetMatrix() {
            Drawable d = getDrawable();
            if (d == null || clipRect == null || clipRect.isEmpty()) return;
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            // Drawables without an intrinsic size, such as plain colours, report -1 and are left
            // alone.
            if (dw <= 0 || dh <= 0) return;
            // The larger ratio makes both sides cover: a 1200×800 picture on a 960 px frame gets
            // max(0.8, 1.2) = 1.2, i.e. 1440×960, then is shifted so the centres meet.
            minScale = Math.max(clipRect.width() / dw, clipRect.height() / dh);
            matrix.reset();
            matrix.postScale(minScale, minScale);
            matrix.postTranslate(clipRect.centerX() - dw * minScale / 2f, clipRect.centerY() - dh * minScale / 2f);
            setImageMatrix(matrix);
        }

        private float currentScale() {
            matrix.getValues(values);
            return values[Matrix.MSCALE_X];
        }

        /**
         * 把图片推回到盖满方框的位置，并应用矩阵
         */
        private void keepFrameCovered() {
            Drawable d = getDrawable();
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(r);
            float dx = 0;
            float dy = 0;
            // A left edge inside the frame is pulled back to the frame's left, else the right edge
            // is checked; as the scale never drops below minScale, one shift suffices. The same
            // holds vertically. r.left 100 against a frame left of 60 gives dx = -40.
            if (r.left > clipRect.left) dx = clipRect.left - r.left;
            else if (r.right < clipRect.right) dx = clipRect.right - r.right;
            if (r.top > clipRect.top) dy = clipRect.top - r.top;
            else if (r.bottom < clipRect.bottom) dy = clipRect.bottom - r.bottom;
            matrix.postTranslate(dx, dy);
            setImageMatrix(matrix);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Without a picture the touch is left for other views.
            if (getDrawable() == null) return false;
            scaleDetector.onTouchEvent(event);
            // 多指时以各指平均位置作为拖动点
            int count = event.getPointerCount();
            float x = 0;
            float y = 0;
            for (int i = 0; i < count; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            x /= count;
            y /= count;
            int action = event.getActionMasked();
            // Drags only when the finger count matches the last event, because adding or lifting a
            // finger makes the average point jump and must not move the picture.
            if (action == MotionEvent.ACTION_MOVE && count == lastPointerCount) {
                matrix.postTranslate(x - lastX, y - lastY);
                keepFrameCovered();
            }
            if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_CANCEL) {
                // 抬起手指后从下一次移动重新取拖动点，免得图片跳动
                lastPointerCount = 0;
            } else {
                // Also runs on a new finger going down, so the new average becomes the starting
                // point for the next moves.
                lastPointerCount = count;
                lastX = x;
                lastY = y;
            }
            if (action == MotionEvent.ACTION_DOWN) {
                // Keeps a scrolling parent from taking over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
    }
}
