/*
 * Small helpers for live pages: loading an image into a view with a fallback, checking and
 * requesting recording permissions, and formatting elapsed seconds as a clock.
 */
package com.calrolix.livelib.live.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 直播页面的小工具
 */
public class TCUtils {

    /**
     * Callers match this code in onRequestPermissionsResult to see the outcome of the request made
     * below.
     */
    public static final int REQUEST_CODE_RECORD_PERMISSION = 100;

    /**
     * 加载网络图片；地址为空时显示默认图
     */
    public static void showPicWithUrl(Context context, ImageView imageView, String url, int defaultRes) {
        if (context == null || imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultRes);
            return;
        }
        // Skips loading for a destroyed activity, which Glide refuses to load into.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // The same default image serves as the placeholder while loading and as the fallback on
        // failure.
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /**
     * 推流需要相机和麦克风权限：都已授予时返回 true，否则申请缺少的权限并返回 false
     */
    public static boolean checkRecordPermission(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Asks only for the missing permissions. The answer arrives later through the callback, so
        // false means "not yet", not "denied".
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_RECORD_PERMISSION);
        return false;
    }

    /**
     * 秒数转成 "时:分:秒"，如 3725 → "01:02:05"
     */
    public static String formattedTime(long second) {
        if (second < 0) {
            // Negative input shows as "00:00:00". Hours are not capped, so 360000 s gives
            // "100:00:00".
            second = 0;
        }
        return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }
}
