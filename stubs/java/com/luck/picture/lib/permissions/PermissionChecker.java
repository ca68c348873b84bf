// Stand-in for PictureSelector 2.x (com.luck.picture.lib; the served 2.7.3 lacks the 2.5-2.6 API and the custom listener the app uses):
// asks the platform whether a permission is granted.
package com.luck.picture.lib.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean checkSelfPermission(Context context, String permission) {
        // This stub calls the API 23 Context method directly; the library goes through
        // ContextCompat.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
