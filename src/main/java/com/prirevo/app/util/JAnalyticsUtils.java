/*
 * Logs page-start and page-end events for activities and fragments, but drops a call that repeats
 * the previous event for the same page within a short window. Both kinds of event share one pair
 * of static fields. So a page-end between two starts of the same page resets the record, and
 * neither start is dropped.
 */
package com.prirevo.app.util;

import android.content.Context;

import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.StringUtil;

public class JAnalyticsUtils {
    /**
     * Time in ms of the last event that was logged. It is 0 until the first one, and it is left
     * unchanged when a call is treated as a repeat.
     */
    private static long lastClickTime = 0;
    private static String lastPageName;

    /**
     * 检测是否为双击事件
     * 第一次点击后 0.3 - 0.01 秒内再点击，为双击事件
     *
     * @return true: 是 ; false: 否
     */
    private static boolean isDoublePageStart(String pageName) {
        long time = System.currentTimeMillis();
        long diffTime = time - lastClickTime; //时间差
        // A repeat needs the same prefixed name and a gap strictly between 10 and 300 ms. Example:
        // a start at 1000 ms is stored. A second at 1200 ms (gap 200) is dropped without updating
        // the time, so a third at 1350 ms (gap 350) is logged again.
        boolean isDoubleClick = StringUtil.equals(lastPageName, "PageStart_" + pageName)
                && lastClickTime > 0 && diffTime < 300 && diffTime > 10;
        if (isDoubleClick) {
            return true;
        }
        //刷新数据
        lastClickTime = time;
        lastPageName = "PageStart_" + pageName;
        return false;
    }

    private static boolean isDoublePageEnd(String pageName) {
        long time = System.currentTimeMillis();
        long diffTime = time - lastClickTime; //时间差
        // Same check as for page starts. The "PageEnd_" prefix keeps an end from matching a start
        // of the same page.
        boolean isDoubleClick = StringUtil.equals(lastPageName, "PageEnd_" + pageName)
                && lastClickTime > 0 && diffTime < 300 && diffTime > 10;
        if (isDoubleClick) {
            return true;
        }
        //刷新数据
        lastClickTime = time;
        lastPageName = "PageEnd_" + pageName;
        return false;
    }

    public static void onPageStart(Context context) {
        if (context == null) {
            return;
        }
        // Activities are keyed by their class's simple name. The fragment variants take the name
        // from the caller and use the context only for the null check.
        String pageName = context.getClass().getSimpleName();
        if (isDoublePageStart(pageName)) {
            return;
        }
        LogUtils.i("JAnalyticsUtils", "onPageStart " + pageName);
    }

    public static void onPageStart4Fragment(Context mContext, String pageName) {
        if (mContext == null) {
            return;
        }
        if (isDoublePageStart(pageName)) {
            return;
        }
        LogUtils.i("JAnalyticsUtils", "onPageStart " + pageName);
    }

    public static void onPageEnd(Context context) {
        if (context == null) {
            return;
        }
        String pageName = context.getClass().getSimpleName();
        if (isDoublePageEnd(pageName)) {
            return;
        }
        LogUtils.d("JAnalyticsUtils", "onPageEnd... " + pageName);
    }

    public static void onPageEnd4Fragment(Context mContext, String pageName) {
        if (mContext == null) {
            return;
        }
        if (isDoublePageEnd(pageName)) {
            return;
        }
        LogUtils.d("JAnalyticsUtils", "onPageEnd " + pageName);
    }
}
