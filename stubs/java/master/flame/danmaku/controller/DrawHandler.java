/*
 * Stand-in for DanmakuFlameMaster's DrawHandler (master.flame.danmaku), which no package registry
 * serves. Only its Callback is used by the app; DanmakuView runs the drawing itself.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public final class DrawHandler {

    private DrawHandler() {
    }

    /** What a DanmakuView reports while it runs. */
    public interface Callback {
        /** Posted after prepare(), once the parser's danmakus are loaded. */
        void prepared();

        /** Every frame while running, with the timeline's current time. */
        void updateTimer(DanmakuTimer timer);

        /** When a danmaku enters the screen. */
        void danmakuShown(BaseDanmaku danmaku);

        /** When everything shown has left the screen and nothing more is queued. */
        void drawingFinished();
    }
}
