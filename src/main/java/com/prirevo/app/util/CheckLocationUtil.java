/*
 * Asks for coarse, fine and background location together, passing the request through
 * PermissionInterceptor.
 */
package com.prirevo.app.util;

import android.Manifest;
import android.content.Context;

import com.prirevo.app.bean.msg.CheckLocationEvent;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：定位权限
 *
 */

public class CheckLocationUtil {

    /**
     * 申请定位权限，授予后发送事件
     *
     * @param context 上下文
     */

    public static void doCheckLocationPermission(Context context) {
        if (context == null) return;

        // A CheckLocationEvent is posted on the default EventBus only when onGranted runs; a
        // denial does nothing.
        XXPermissions.with(context)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    // Subscribers react to this event, since no result is returned to the caller.
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        //定位权限打开
                        EventBus.getDefault().post(new CheckLocationEvent());
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
    }
}
