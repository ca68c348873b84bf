/*
 * Wraps ARouter navigation by route path. A null required argument ends the call silently, and any
 * exception thrown while building or navigating is printed and reported with a toast instead of
 * propagating to the caller.
 */
package com.calrolix.lib.base.util;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public class ARouterUtils {

    public static void navigation(String path) {
        if (path == null) {
            return;
        }
        try {
            ARouter.getInstance().build(path).navigation();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.getInstance().show("没有配置Activity");
        }
    }

    public static void navigation(String path, Bundle bundle) {
        // Unlike the other overloads, a null bundle here aborts navigation entirely.
        if (path == null || bundle == null) {
            return;
        }
        try {
            ARouter.getInstance().build(path).with(bundle).navigation();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.getInstance().show("没有配置Activity");
        }
    }

    public static void navigation(String path, Bundle bundle, Activity activity, int requestCode) {
        if (path == null || activity == null) {
            return;
        }
        // A missing bundle is replaced with an empty one, so the route still starts for a result
        // with requestCode.
        if (bundle == null) {
            bundle = new Bundle();
        }
        try {
            ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.getInstance().show("没有配置Activity");
        }
    }
}
