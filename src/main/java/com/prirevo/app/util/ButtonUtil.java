/*
 * Rejects a repeat click on the same button id that comes within the interval of the last accepted
 * click. Shared static state means a click on a different id resets the window. Rejected clicks do
 * not move the timestamp: with a 300 ms interval, clicks at 0, 200 and 400 ms accept the first,
 * reject the second and accept the third.
 */
package com.prirevo.app.util;

/**
 * 描述：点击多次工具类
 */

public class ButtonUtil {
    private static long lastClickTime;
    private static int lastButtonId = -1;
    /**
     * 判断两次点击的间隔，如果小于此，则认为是多次无效点击
     */
    private static long DIFF = 300;

    private static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DIFF);
    }

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF);
    }

    public static boolean noFastDoubleClick(int buttonId){
        return !isFastDoubleClick(buttonId,DIFF);
    }

    public static boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Gaps of 10 ms or less are not treated as repeats.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < diff && timeD > 10) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
