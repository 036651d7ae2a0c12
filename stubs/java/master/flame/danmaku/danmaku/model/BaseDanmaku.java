/*
 * Stand-in for DanmakuFlameMaster's BaseDanmaku (master.flame.danmaku), which no package registry
 * serves: one bullet comment with its look and the timeline time at which it appears. Created
 * through DanmakuContext.mDanmakuFactory.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    /** Scrolls from the right edge to the left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stays centred at the top. */
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    /** Space in px between the text and its border. */
    public int padding;
    /** Above 0: shown even where it has to overlap others. */
    public byte priority;
    /** In px, before the context's text scale. */
    public float textSize;
    public int textColor;
    /** 0 for no shadow. */
    public int textShadowColor;
    /** 0 for no border. */
    public int borderColor;

    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** Timeline time in ms at which it appears. */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
