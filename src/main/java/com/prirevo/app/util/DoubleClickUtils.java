/*
 * Throttles clicks with two independent timestamps: a fixed 800 ms gap in clickAble and a
 * caller-chosen gap in clickAbleTime.
 */
package com.prirevo.app.util;

/**
 * <p>
 * 时间间隔快速点击屏蔽工具类
 */
public class DoubleClickUtils {

    private static long oldTime = 0;

    private static long lastClickTime;

    /**
     * 是否可以点击
     */
    public static boolean clickAble() {
        boolean flag = false;
        // Math.abs also accepts the click if the clock has moved back by more than 800 ms.
        if (Math.abs(System.currentTimeMillis() - lastClickTime) > 800) {
            flag = true;
        }
        if (flag) {
            lastClickTime = System.currentTimeMillis();
        }
        return flag;
    }


    /**
     * 是否可以点击
     *
     * @param time 点击间隔时长
     */
    public static boolean clickAbleTime(long time) {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        // The oldTime stamp is shared by every caller of this method, whatever interval each one
        // passes.
        if (Math.abs(currentTime - oldTime) > time) {
            flag = true;
        }
        if (flag) {
            oldTime = System.currentTimeMillis();
        }
        return flag;
    }

}
