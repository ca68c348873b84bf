/*
 * Shows toasts on the main thread from any thread through one process-wide instance, keeping at
 * most one of its own toasts on screen. Public calls set the shared duration and pass the message
 * to post, which captures that duration and queues the display on a main-looper Handler.
 */
package com.prirevo.app.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * ToastUtils
 */
public class ToastUtils {
    /**
     * volatile makes the instance assigned inside the lock visible to the unsynchronized first
     * null check in getInstance.
     */
    private static volatile ToastUtils toastUtils;
    private Context context;
    private Toast toast;
    /**
     * 0 is the value of Toast.LENGTH_SHORT.
     */
    private int duration = 0;
    private static Handler handler = new Handler(Looper.getMainLooper());

    private ToastUtils(Context context) {
        this.context = context;
    }

    /**
     * Only the application context is kept, so the first caller's activity is not retained and
     * context arguments from later calls are ignored.
     */
    public static ToastUtils getInstance(Context context) {
        if (toastUtils == null) {
            synchronized (ToastUtils.class) {
                if (toastUtils == null) {
                    toastUtils = new ToastUtils(context.getApplicationContext());
                }
            }
        }
        return toastUtils;
    }

    public ToastUtils showLong(String msg) {
        duration = Toast.LENGTH_LONG;
        post(msg);
        return this;
    }

    public ToastUtils show(final CharSequence msg) {
        duration = Toast.LENGTH_SHORT;
        return post(msg);
    }

    // 按当前时长在主线程显示
    private ToastUtils post(final CharSequence msg) {
        if (TextUtils.isEmpty(msg)) return this;
        // The duration is copied now because another call can change the field before the queued
        // runnable runs.
        final int toastDuration = duration;
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Under the class lock the previous toast is cancelled before the new one shows,
                // so rapid calls replace each other instead of stacking. reset then puts the
                // duration back to LENGTH_SHORT.
                synchronized (ToastUtils.class) {
                    cancelCurrentToast();
                    toast = Toast.makeText(context, msg, toastDuration);
                    toast.show();
                    reset();
                }
            }

        });
        return this;
    }

    public void cancelCurrentToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    // 恢复默认属性
    private void reset() {
        duration = Toast.LENGTH_SHORT;
    }

}
