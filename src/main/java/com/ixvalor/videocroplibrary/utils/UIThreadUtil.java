/*
 * Runs a Runnable on the main thread. It runs at once if the caller is already there, otherwise it
 * is posted and runs later.
 */
package com.ixvalor.videocroplibrary.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行：已在主线程时立即执行，否则投递到主线程
 */
public class UIThreadUtil {

    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the main
     * thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
