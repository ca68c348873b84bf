// Stand-in for PictureSelector 2.x (com.luck.picture.lib; the served 2.7.3 lacks the 2.5-2.6 API and the custom listener the app uses):
// Android version checks.
package com.luck.picture.lib.tools;

import android.os.Build;

public final class SdkVersionUtils {

    private SdkVersionUtils() {
    }

    /** True from Android 10 (Q) on. */
    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
