/*
 * Static helpers that read device and package state through system services of the application
 * context or the given context.
 */
package com.prirevo.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.calrolix.lib.base.LibApplication;

/**
 * App信息工具
 */
public class AppUtil {

    /**
     * 定位服务（GPS或网络定位）是否打开
     */
    public static boolean isOpenGps() {
        LocationManager locationManager = (LocationManager) LibApplication.getInstance().getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        // Either provider is enough, so a device with only network location on still counts as
        // open.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 当前App的版本号，取不到时为0
     */
    public static long getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode needs API 28 or newer. If the app's own package is not found, the
            // catch returns 0.
            return packageInfo.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
