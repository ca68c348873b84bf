/*
 * Screen-size and unit helpers that read display metrics from the application held by
 * LibApplication, not from any Context passed in. The exception is getStatusHeight, which uses its
 * context to resolve the system status bar dimension. setHeightEqualsStatusBarHeight builds on
 * getStatusHeight to size a view to the status bar.
 */
package com.calrolix.lib.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.R;

public class DisplayUtil {


    public static int getScreenWidth() {
        DisplayMetrics dm = LibApplication.getInstance().getApplication().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = LibApplication.getInstance().getApplication().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        // The context argument is unused; density comes from the application. Adding 0.5 before
        // truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28 px.
        final float scale = LibApplication.getInstance().getApplication().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = LibApplication.getInstance().getApplication().getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28 px at density 2.75 gives about 10.18 + 0.5, truncated to 10
        // dp.
        return (int) (pxValue / scale + 0.5f);
    }

    @SuppressLint("PrivateApi")
    public static int getStatusHeight(Context context) {
        // A library dimension serves as the result whenever the reflective lookup below throws.
        int statusHeight = ResourceUtil.getPx(R.dimen.sw_px_27);
        try {
            // Reads the framework's internal status_bar_height resource id by reflection, then
            // resolves it to pixels through the given context.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources()
                    .getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public static void setHeightEqualsStatusBarHeight(Context context, View view) {
        if (view != null) {
            int height = getStatusHeight(context);
            // The view must already have layout params; only its height is overwritten, and the
            // params are set again so the change takes effect.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }
}
