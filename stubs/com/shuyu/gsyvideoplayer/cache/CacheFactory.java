// Stand-in for GSYVideoPlayer (not served): keeps the chosen cache manager class (nothing is cached here).
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {

    private static Class<?> cacheManager;

    public static void setCacheManager(Class<?> cacheManager) {
        CacheFactory.cacheManager = cacheManager;
    }
}
