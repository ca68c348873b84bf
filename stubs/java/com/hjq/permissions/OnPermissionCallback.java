// Stand-in for XXPermissions (com.hjq.permissions, not served):
// the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The permissions granted; all is true when every requested one was. */
    void onGranted(List<String> permissions, boolean all);

    /** The permissions denied; never is true when one of them is denied for good. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
