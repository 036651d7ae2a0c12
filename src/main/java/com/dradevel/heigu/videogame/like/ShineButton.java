package com.dradevel.heigu.videogame.like;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The like button of a video page: a heart, red when checked and white when not. It does not
 * toggle itself on a tap; the click listener sets the state once the server has answered.
 */
public class ShineButton extends View {

    private static final int COLOR_CHECKED = Color.parseColor("#FF2D55");
    private static final int COLOR_NORMAL = Color.WHITE;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mHeart = new Path();
    private boolean mChecked;
    private AnimatorSet mAnim;

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Readies the button for a newly bound item: a running animation is stopped. */
    public void init(Context context) {
        setCancel();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    /** Stops the like animation and restores the normal size. */
    public void setCancel() {
        if (mAnim != null) {
            mAnim.cancel();
            mAnim = null;
        }
        setScaleX(1f);
        setScaleY(1f);
    }

    /** A short pop: grows by a third and back. */
    public void showAnim() {
        setCancel();
        mAnim = new AnimatorSet();
        mAnim.playTogether(ObjectAnimator.ofFloat(this, SCALE_X, 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(this, SCALE_Y, 1f, 1.3f, 1f));
        mAnim.setDuration(300);
        mAnim.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = getPaddingLeft();
        float y = getPaddingTop();
        mHeart.reset();
        mHeart.moveTo(x + w / 2, y + h * 0.9f);
        mHeart.cubicTo(x - w * 0.05f, y + h * 0.5f, x + w * 0.15f, y, x + w / 2, y + h * 0.25f);
        mHeart.cubicTo(x + w * 0.85f, y, x + w * 1.05f, y + h * 0.5f, x + w / 2, y + h * 0.9f);
        mHeart.close();
        mPaint.setColor(mChecked ? COLOR_CHECKED : COLOR_NORMAL);
        canvas.drawPath(mHeart, mPaint);
    }
}
