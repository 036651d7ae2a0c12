/*
 * Stand-in for DanmakuFlameMaster's DanmakuContext (master.flame.danmaku), which no package
 * registry serves: the settings a DanmakuView is prepared with. DanmakuView reads the public
 * fields the setters fill.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class DanmakuContext {

    public DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    /** When on, a danmaku whose text is already queued or on screen is dropped. */
    public boolean duplicateMergingEnabled;
    /** Multiplies the time a danmaku takes to cross the screen: above 1 is slower. */
    public float scrollSpeedFactor = 1f;
    /** Multiplies every danmaku's textSize. */
    public float scaleTextSize = 1f;
    /** Danmaku type to the most lines it may use; a type not in it may use every line that fits. */
    public Map<Integer, Integer> maximumLines = new HashMap<>();
    /** Danmaku type to true where a danmaku that finds no free line is dropped, not overlapped. */
    public Map<Integer, Boolean> overlappingPrevented = new HashMap<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) {
        maximumLines = pairs != null ? pairs : new HashMap<>();
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        overlappingPrevented = pairs != null ? pairs : new HashMap<>();
        return this;
    }

    /** DanmakuView draws every text (Spanned or not) itself, so there is nothing to keep. */
    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        return this;
    }
}
