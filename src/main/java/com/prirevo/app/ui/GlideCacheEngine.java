/*
 * Gives the picture selector library a local file path for a remote image. It uses one lazily
 * created shared instance, which passes each URL to the Glide 4 style download helper in
 * ImageCacheUtils.
 */
package com.prirevo.app.ui;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

public class GlideCacheEngine implements CacheResourcesEngine {


    private static GlideCacheEngine instance;
    private static final int GLIDE_VERSION = 4;

    public static GlideCacheEngine createCacheEngine() {
        // The check runs once outside the lock for speed and once inside, so two threads racing
        // here still build only one engine.
        if (null == instance) {
            synchronized (GlideCacheEngine.class) {
                if (null == instance) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }

    private GlideCacheEngine() {
    }

    @Override
    public String onCachePath(Context context, String url) {
        File file = ImageCacheUtils.getCacheFileTo4x(context, url);
        // A failed download gives an empty string rather than null.
        return file != null ? file.getAbsolutePath() : "";
    }
}
