package com.prirevo.app.glide;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行工具类
 */
public class UIHandlerUtil {

    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    private UIHandlerUtil() {
    }

    /**
     * 在主线程执行: already on the main thread the runnable runs at once, otherwise it is posted
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    /**
     * 投递到主线程队列
     */
    public static void postRunnable(Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * 延时在主线程执行
     *
     * @param delayMillis 毫秒
     */
    public static void postDelayedRunnable(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }
}
