/*
 * Stand-in for DanmakuFlameMaster's DanmakuFactory (master.flame.danmaku), which no package
 * registry serves: makes danmakus of the types DanmakuView can draw.
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    /** Null for a type this view does not draw. */
    public BaseDanmaku createDanmaku(int type) {
        if (type == BaseDanmaku.TYPE_SCROLL_RL || type == BaseDanmaku.TYPE_FIX_TOP) {
            return new BaseDanmaku(type);
        }
        return null;
    }
}
