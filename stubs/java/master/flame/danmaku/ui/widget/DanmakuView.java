/*
 * Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku), which no package registry
 * serves: a View that, once prepared and started, draws the added danmakus over time, scrolling
 * ones from right to left and top ones centred in a top line. Runs on the main looper, one frame
 * every 16 ms while started and not paused.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    /** Time in ms a danmaku stays on screen, before the scroll speed factor. */
    private static final long DURATION = 3800;
    private static final long FRAME = 16;

    /** A danmaku on screen with the line it was given. */
    private static class Shown {
        final BaseDanmaku danmaku;
        final int line;
        final float width;
        final float height;

        Shown(BaseDanmaku danmaku, int line, float width, float height) {
            this.danmaku = danmaku;
            this.line = line;
            this.width = width;
            this.height = height;
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer mTimer = new DanmakuTimer();
    /** Waiting for their time, earliest first. */
    private final List<BaseDanmaku> mPending = new ArrayList<>();
    private final List<Shown> mShown = new ArrayList<>();
    private DrawHandler.Callback mCallback;
    private DanmakuContext mContext;
    private boolean mPrepared;
    private boolean mRunning;
    private boolean mDrewSome;
    /** Uptime at which the timeline was at 0, while running. */
    private long mStartUptime;

    private final Runnable mNotifyPrepared = new Runnable() {
        @Override
        public void run() {
            if (mPrepared && mCallback != null) {
                mCallback.prepared();
            }
        }
    };

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            frame();
            if (mRunning) {
                mHandler.postDelayed(this, FRAME);
            }
        }
    };

    public DanmakuView(Context context) {
        super(context);
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    /**
     * Drops whatever was queued or shown, takes the context's settings and the parser's danmakus,
     * and posts Callback.prepared(). The timeline waits at 0 until start().
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        stopFrames();
        mPending.clear();
        mShown.clear();
        mContext = context;
        mTimer.currMillisecond = 0;
        mPrepared = true;
        IDanmakus parsed = parser.getDanmakus();
        if (parsed != null) {
            for (BaseDanmaku danmaku : parsed.getCollection()) {
                addDanmaku(danmaku);
            }
        }
        mHandler.removeCallbacks(mNotifyPrepared);
        mHandler.post(mNotifyPrepared);
        invalidate();
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        setLayerType(enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    /** True while the timeline stands still: not started yet, paused or released. */
    public boolean isPaused() {
        return !mRunning;
    }

    /** Runs the timeline from 0. */
    public void start() {
        if (!mPrepared) {
            return;
        }
        mTimer.currMillisecond = 0;
        runFrames();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /** Hides the danmakus; the timeline goes on. */
    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void pause() {
        if (mRunning) {
            mTimer.currMillisecond = getCurrentTime();
            stopFrames();
        }
    }

    /** Goes on from where pause() stopped. */
    public void resume() {
        if (mPrepared && !mRunning) {
            runFrames();
        }
    }

    /** Clears the screen and runs the timeline again from 0. */
    public void restart() {
        clearDanmakusOnScreen();
        start();
    }

    /** Stops and forgets every danmaku; prepare() is needed again. */
    public void release() {
        stopFrames();
        mHandler.removeCallbacks(mNotifyPrepared);
        mPrepared = false;
        mPending.clear();
        mShown.clear();
        mTimer.currMillisecond = 0;
        invalidate();
    }

    /** Drops the queued danmakus and those on screen. */
    public void clear() {
        mPending.clear();
        clearDanmakusOnScreen();
    }

    public void clearDanmakusOnScreen() {
        mShown.clear();
        invalidate();
    }

    /** Time in ms on the timeline; 0 until prepared. */
    public long getCurrentTime() {
        if (mRunning) {
            return SystemClock.uptimeMillis() - mStartUptime;
        }
        return mTimer.currMillisecond;
    }

    /** Queues a danmaku for its time; ignored before prepare(). */
    public void addDanmaku(BaseDanmaku danmaku) {
        if (!mPrepared || danmaku == null) {
            return;
        }
        if (mContext.duplicateMergingEnabled && isQueuedOrShown(danmaku.text)) {
            return;
        }
        int i = mPending.size();
        while (i > 0 && mPending.get(i - 1).getTime() > danmaku.getTime()) {
            i--;
        }
        mPending.add(i, danmaku);
    }

    private boolean isQueuedOrShown(CharSequence text) {
        for (BaseDanmaku danmaku : mPending) {
            if (TextUtils.equals(danmaku.text, text)) {
                return true;
            }
        }
        for (Shown shown : mShown) {
            if (TextUtils.equals(shown.danmaku.text, text)) {
                return true;
            }
        }
        return false;
    }

    private void runFrames() {
        mStartUptime = SystemClock.uptimeMillis() - mTimer.currMillisecond;
        mRunning = true;
        mHandler.removeCallbacks(mFrame);
        mHandler.post(mFrame);
    }

    private void stopFrames() {
        mRunning = false;
        mHandler.removeCallbacks(mFrame);
    }

    private long duration(BaseDanmaku danmaku) {
        if (danmaku.getType() == BaseDanmaku.TYPE_SCROLL_RL) {
            return (long) (DURATION * mContext.scrollSpeedFactor);
        }
        return DURATION;
    }

    /** Advances the timeline: retires danmakus whose time is over and brings in those now due. */
    private void frame() {
        long now = getCurrentTime();
        mTimer.currMillisecond = now;
        if (mCallback != null) {
            mCallback.updateTimer(mTimer);
        }
        Iterator<Shown> it = mShown.iterator();
        while (it.hasNext()) {
            BaseDanmaku danmaku = it.next().danmaku;
            if (now > danmaku.getTime() + duration(danmaku)) {
                it.remove();
            }
        }
        while (!mPending.isEmpty() && mPending.get(0).getTime() <= now) {
            BaseDanmaku danmaku = mPending.remove(0);
            if (now > danmaku.getTime() + duration(danmaku) || TextUtils.isEmpty(danmaku.text)) {
                continue;
            }
            applyPaint(danmaku);
            float width = mPaint.measureText(danmaku.text, 0, danmaku.text.length()) + 2 * danmaku.padding;
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            float height = metrics.descent - metrics.ascent + 2 * danmaku.padding;
            int line = findLine(danmaku, height, now);
            if (line < 0) {
                continue;
            }
            mShown.add(new Shown(danmaku, line, width, height));
            mDrewSome = true;
            if (mCallback != null) {
                mCallback.danmakuShown(danmaku);
            }
        }
        if (mDrewSome && mShown.isEmpty() && mPending.isEmpty()) {
            mDrewSome = false;
            if (mCallback != null) {
                mCallback.drawingFinished();
            }
        }
        invalidate();
    }

    /**
     * The first free line for the danmaku: for scrolling ones, a line whose last danmaku has fully
     * come in from the right; for top ones, a line with no top danmaku. With no free line, the line
     * closest to free, or -1 where the context prevents overlapping for the type (unless the
     * danmaku has priority).
     */
    private int findLine(BaseDanmaku danmaku, float lineHeight, long now) {
        int type = danmaku.getType();
        int lines = getHeight() > 0 ? Math.max(1, (int) (getHeight() / lineHeight)) : Integer.MAX_VALUE;
        Integer max = mContext.maximumLines.get(type);
        if (max != null) {
            lines = Math.min(lines, max);
        }
        if (lines == Integer.MAX_VALUE) {
            lines = 1;
        }
        float[] reach = new float[lines];
        Arrays.fill(reach, Float.NEGATIVE_INFINITY);
        for (Shown shown : mShown) {
            if (shown.danmaku.getType() != type || shown.line >= lines) {
                continue;
            }
            float r = type == BaseDanmaku.TYPE_SCROLL_RL ? left(shown, now) + shown.width - getWidth() : Float.MAX_VALUE;
            reach[shown.line] = Math.max(reach[shown.line], r);
        }
        int best = 0;
        for (int i = 0; i < lines; i++) {
            if (reach[i] < 0) {
                return i;
            }
            if (reach[i] < reach[best]) {
                best = i;
            }
        }
        boolean prevented = Boolean.TRUE.equals(mContext.overlappingPrevented.get(type));
        return prevented && danmaku.priority <= 0 ? -1 : best;
    }

    private float left(Shown shown, long now) {
        BaseDanmaku danmaku = shown.danmaku;
        if (danmaku.getType() == BaseDanmaku.TYPE_SCROLL_RL) {
            float progress = (now - danmaku.getTime()) / (float) duration(danmaku);
            return getWidth() - progress * (getWidth() + shown.width);
        }
        return (getWidth() - shown.width) / 2;
    }

    private void applyPaint(BaseDanmaku danmaku) {
        mPaint.setTextSize(danmaku.textSize * mContext.scaleTextSize);
        mPaint.setColor(danmaku.textColor);
        if (danmaku.textShadowColor != 0) {
            mPaint.setShadowLayer(3f, 0f, 0f, danmaku.textShadowColor);
        } else {
            mPaint.clearShadowLayer();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = getCurrentTime();
        for (Shown shown : mShown) {
            BaseDanmaku danmaku = shown.danmaku;
            float left = left(shown, now);
            float top = shown.line * shown.height;
            applyPaint(danmaku);
            canvas.drawText(danmaku.text, 0, danmaku.text.length(), left + danmaku.padding,
                    top + danmaku.padding - mPaint.getFontMetrics().ascent, mPaint);
            if (danmaku.borderColor != 0) {
                mBorderPaint.setColor(danmaku.borderColor);
                canvas.drawRect(left, top, left + shown.width, top + shown.height, mBorderPaint);
            }
        }
    }
}
