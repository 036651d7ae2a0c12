/*
 * Stand-in for the SimpleRatingBar library (com.willy.ratingbar.BaseRatingBar), which no
 * package registry serves: a horizontal row of stars drawn in code, partly filled to show the
 * rating; touching it sets the rating unless it is an indicator. Only the members the app calls.
 * Optional XML attributes, read by name: srb_numStars (5), srb_rating (0), srb_stepSize (1),
 * srb_isIndicator (false).
 */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private int numStars = 5;
    private float rating;
    private float stepSize = 1f;
    private boolean isIndicator;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                try {
                    if ("srb_numStars".equals(name)) {
                        numStars = Math.max(1, Integer.parseInt(value));
                    } else if ("srb_rating".equals(name)) {
                        rating = Float.parseFloat(value);
                    } else if ("srb_stepSize".equals(name)) {
                        stepSize = Float.parseFloat(value);
                    } else if ("srb_isIndicator".equals(name)) {
                        isIndicator = Boolean.parseBoolean(value);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        if (stepSize <= 0) stepSize = 1f;
        rating = clamp(rating);
        int margin = dp(2);
        for (int i = 0; i < numStars; i++) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(new StarView(context), lp);
        }
        updateStars();
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private void setRating(float newRating, boolean fromUser) {
        newRating = clamp(newRating);
        boolean changed = newRating != rating;
        rating = newRating;
        updateStars();
        // 用户操作时每次抬手都回调，代码设置时仅在数值变化时回调
        if (listener != null && (fromUser || changed)) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    private float clamp(float value) {
        if (Float.isNaN(value) || value < 0) return 0;
        return Math.min(value, numStars);
    }

    private void updateStars() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof StarView) {
                ((StarView) child).setFill(Math.max(0f, Math.min(1f, rating - i)));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                rating = clamp(ratingAt(x));
                updateStars();
                return true;
            case MotionEvent.ACTION_MOVE:
                rating = clamp(ratingAt(x));
                updateStars();
                return true;
            case MotionEvent.ACTION_UP:
                setRating(ratingAt(x), true);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 触点 x 对应的评分，按 stepSize 向上取整，至少一个步长
     */
    private float ratingAt(float x) {
        float raw = numStars;
        for (int i = 0; i < getChildCount(); i++) {
            View star = getChildAt(i);
            if (x < star.getRight()) {
                float part = star.getWidth() > 0 ? (x - star.getLeft()) / star.getWidth() : 1f;
                raw = i + Math.max(0f, Math.min(1f, part));
                break;
            }
        }
        float steps = (float) Math.ceil(raw / stepSize);
        return Math.max(stepSize, steps * stepSize);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 单颗星：灰色底星，按比例从左侧覆盖黄色实心星
     */
    private static class StarView extends View {

        /**
         * This stub fills and greys a star path in fixed colours and reads no drawable attributes,
         * while the library shows the srb_drawableFilled and srb_drawableEmpty drawables, either
         * set in XML or its own defaults.
         */
        private static final int COLOR_FILLED = Color.parseColor("#FFB400");
        private static final int COLOR_EMPTY = Color.parseColor("#DDDDDD");

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private float fill;

        StarView(Context context) {
            super(context);
        }

        void setFill(float fill) {
            if (this.fill != fill) {
                this.fill = fill;
                invalidate();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int size = (int) (16 * getResources().getDisplayMetrics().density + 0.5f);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int specSize = MeasureSpec.getSize(heightMeasureSpec);
            if (mode == MeasureSpec.EXACTLY) {
                size = specSize;
            } else if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(size, specSize);
            }
            setMeasuredDimension(size, size);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            path.reset();
            float cx = w / 2f;
            float cy = h / 2f;
            float outer = Math.min(w, h) / 2f;
            float inner = outer * 0.4f;
            for (int i = 0; i < 10; i++) {
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float r = i % 2 == 0 ? outer : inner;
                float px = cx + (float) (r * Math.cos(angle));
                float py = cy + (float) (r * Math.sin(angle)) + outer * 0.1f;
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            path.close();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(COLOR_EMPTY);
            canvas.drawPath(path, paint);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(0, 0, getWidth() * fill, getHeight());
                paint.setColor(COLOR_FILLED);
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }
}
