/*
 * Stand-in for DanmakuFlameMaster's IDanmakus (master.flame.danmaku), which no package registry
 * serves: a set of danmakus, as a parser yields them.
 */
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {

    boolean addItem(BaseDanmaku item);

    Collection<BaseDanmaku> getCollection();
}
