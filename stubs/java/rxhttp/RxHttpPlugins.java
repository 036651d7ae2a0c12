/*
 * Stand-in for the RxHttp library (rxhttp), which no package registry serves: the global cache
 * settings that RxHttpManager makes. See wrapper/param/RxHttp.java.
 */
package rxhttp;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {
    static File cacheDirectory;
    static CacheMode cacheMode;
    static Set<String> excludeCacheKeys = new HashSet<>();

    public static void setCache(File directory, long maxSize, CacheMode mode) {
        cacheDirectory = directory;
        cacheMode = mode;
        directory.mkdirs();
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys = new HashSet<>(Arrays.asList(keys));
    }

    public static File getCacheDirectory() {
        return cacheDirectory;
    }

    public static CacheMode getCacheMode() {
        return cacheMode;
    }

    public static Set<String> getExcludeCacheKeys() {
        return excludeCacheKeys;
    }
}
