/*
 * Builds a player cache directory path under the external storage root, computed once when the
 * class loads.
 */
package com.prirevo.app.home;

import android.os.Environment;

public class PlayCacheConfig {

    public static final String SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String DEFAULT_CACHE_DIR            = SDCARD_DIR + "/PLDroidPlayer";


}
