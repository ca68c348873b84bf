/*
 * On a permission denial, passes the result to the request's callback first, then shows a toast
 * naming the denied permissions.
 */
package com.prirevo.app.util;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * 权限申请拦截器：被拒绝时提示用户缺少哪些权限
 */
public class PermissionInterceptor implements IPermissionInterceptor {

    @Override
    public void deniedPermissions(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                  boolean never, OnPermissionCallback callback) {
        // The callback is told before any toast, and even when the activity is null.
        if (callback != null) {
            callback.onDenied(deniedPermissions, never);
        }
        if (activity == null) {
            return;
        }
        String permissionNames = PermissionNameConvert.getPermissionString(activity, deniedPermissions);
        // never picks the wording; only when it is true does the toast send the user to system
        // settings.
        if (never) {
            // 被永久拒绝，只能去设置页手动授予
            ToastUtils.showBlackToast("授权失败，请在系统设置中手动授予" + permissionNames + "权限");
        } else {
            ToastUtils.showBlackToast("获取" + permissionNames + "权限失败，请允许后再试");
        }
    }
}
