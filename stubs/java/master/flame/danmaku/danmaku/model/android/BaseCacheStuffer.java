/*
 * Stand-in for DanmakuFlameMaster's BaseCacheStuffer (master.flame.danmaku), which no package
 * registry serves. In the library it renders danmakus into cached bitmaps; here DanmakuView draws
 * the text directly, so the stuffer a context is given only names the kind of text it holds.
 */
package master.flame.danmaku.danmaku.model.android;

public abstract class BaseCacheStuffer {

    /** Hooks around drawing each danmaku; the app passes none. */
    public abstract static class Proxy {
    }
}
