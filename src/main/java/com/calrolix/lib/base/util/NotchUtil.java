/*
 * Returns true on Android 9 (API level 28) or later.
 */
package com.calrolix.lib.base.util;

import android.os.Build;

public class NotchUtil {

    /**
     * Android P官方支持刘海屏方法
     */
    public static boolean isNotchOfficialSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;


    }

}
