/*
 * Measures elapsed wall-clock time: initTime stores the current millis in a shared static, and
 * printTime logs the milliseconds since then under the tag.
 */
package com.prirevo.app.util;

import com.calrolix.lib.base.util.LogUtils;

public class TimeTest {

    public static long old;

    public static void initTime() {
        old = System.currentTimeMillis();
    }

    public static void printTime(String tag) {
        long newTime = System.currentTimeMillis();
        // If initTime was never called, old is 0 and this logs the raw epoch millis.
        long now = newTime - old;
        LogUtils.d("TimeTest", tag + " " + (now));
    }

}
