/*
 * Stand-in for DanmakuFlameMaster's SpannedCacheStuffer (master.flame.danmaku), which no package
 * registry serves: the stuffer for danmakus whose text may be a Spanned. See BaseCacheStuffer.
 */
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer extends BaseCacheStuffer {

    public SpannedCacheStuffer() {
    }
}
