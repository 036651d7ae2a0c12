/*
 * Stand-in for DanmakuFlameMaster's DanmakuTimer (master.flame.danmaku), which no package registry
 * serves: the danmaku timeline's clock, handed to DrawHandler.Callback.updateTimer.
 */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    /** Time on the timeline in ms; it only advances while the view runs. */
    public long currMillisecond;
}
