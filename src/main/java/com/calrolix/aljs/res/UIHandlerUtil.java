/*
 * Routes work to the main thread through one shared Handler bound to the main Looper; a null
 * runnable is ignored by every method.
 */
package com.calrolix.aljs.res;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler 工具：在 UI 线程执行或延时执行任务
 */
public class UIHandlerUtil {

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 已在主线程时立即执行，否则投递到主线程
     */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Comparing Loopers tells whether the caller is already on the main thread, where the task
        // runs inline instead of waiting in the queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI_HANDLER.post(runnable);
        }
    }

    /**
     * 总是投递到主线程的消息队列，稍后执行
     */
    public static void postRunnable(Runnable runnable) {
        if (runnable != null) {
            UI_HANDLER.post(runnable);
        }
    }

    public static void postDelayedRunnable(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            // The delay counts from this call, and the task still runs on the main thread.
            UI_HANDLER.postDelayed(runnable, delayMillis);
        }
    }
}
