/*
 * Stand-in for DanmakuFlameMaster's BaseDanmakuParser (master.flame.danmaku), which no package
 * registry serves: yields the danmakus a DanmakuView starts with.
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {

    private IDanmakus danmakus;

    protected abstract IDanmakus parse();

    /** Parses once; later calls return the same set. */
    public IDanmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }
}
