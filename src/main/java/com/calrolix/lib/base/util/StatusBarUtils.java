/*
 * Window helpers: one lays content under a coloured status bar, the other switches status bar
 * icons to dark. Both add to the existing system UI flags rather than replacing them.
 */
package com.calrolix.lib.base.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：沉浸式状态栏与状态栏亮色模式（深色图标）
 */
public class StatusBarUtils {

    /**
     * 内容延伸到状态栏下，状态栏设为给定颜色
     */
    public static void translucent(Window window, int color) {
        if (window == null) {
            return;
        }
        // The translucent flag would draw its own scrim over the colour, so it is cleared before
        // the bar is coloured.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // Existing visibility flags are kept by OR; LAYOUT_FULLSCREEN places content under the
        // status bar and LAYOUT_STABLE keeps insets steady.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    /**
     * 状态栏图标与文字改为深色，用于浅色背景
     */
    public static void setStatusBarLightMode(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Only adds the light flag; nothing here clears it again.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
