// Stand-in for holen RxCache (com.holen.rxcache.lib, not served): a process-wide cache of values
// by key; the app only removes entries and clears it.
package com.holen.rxcache.lib;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RxCacheProvider {

    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    private RxCacheProvider() {
    }

    public static void removeCache(String key) {
        if (key != null) {
            CACHE.remove(key);
        }
    }

    public static void clearCache() {
        CACHE.clear();
    }
}
