/*
 * Shows one toast at a time on the main thread through a lazily created singleton. Each show call
 * sets the shared duration field and posts a Runnable to a main-looper Handler. Under the class
 * lock the Runnable cancels the previous toast, builds a new one with the duration current at that
 * moment, shows it and resets the duration to short. The helper methods at the end all go through
 * show(CharSequence).
 */
package com.calrolix.lib.base.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.R;

public class ToastUtils {

    /**
     * Holds the last toast built by a posted Runnable so the next one can cancel it.
     */
    private Toast toast;
    /**
     * Shared by all pending Runnables, which read it when they run rather than when posted.
     */
    private int duration = Toast.LENGTH_SHORT;
    private Application context = LibApplication.getInstance().getApplication();

    private ToastUtils() {
    }

    /**
     * Double-checked locking; the volatile field makes other threads see a fully built instance.
     */
    public static ToastUtils getInstance() {
        if (toastUtils == null) {
            synchronized (ToastUtils.class) {
                if (toastUtils == null) {
                    toastUtils = new ToastUtils();
                }
            }
        }
        return toastUtils;
    }

    private static volatile ToastUtils toastUtils;

    private static Handler handler = new Handler(Looper.getMainLooper());

    public ToastUtils showLong(String content) {
        show(content);
        // show() resets the duration, so set it afterwards; the toast is built later on the main thread
        duration = Toast.LENGTH_LONG;
        return this;
    }

    /**
     * msg goes to the Toast.makeText overload that takes a string resource id.
     */
    public ToastUtils show(final int msg) {
        duration = Toast.LENGTH_SHORT;
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ToastUtils.class) {
                    ToastUtils.this.cancelCurrentToast();
                    ToastUtils.this.toast = Toast.makeText(context, msg, duration);
                    ToastUtils.this.toast.show();
                    reset();
                }

            }
        });
        return this;
    }


    public ToastUtils show(final CharSequence msg) {
        duration = Toast.LENGTH_SHORT;
        // Empty text posts nothing, though the duration has already been reset to short.
        if (TextUtils.isEmpty(msg)) {
            return this;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ToastUtils.class) {
                    ToastUtils.this.cancelCurrentToast();
                    ToastUtils.this.toast = Toast.makeText(context, msg, duration);
                    ToastUtils.this.toast.show();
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

    private void reset() {
        duration = Toast.LENGTH_SHORT;
    }


    public void showExpect() {
        show("敬请期待！");
    }

    /**
     * 接口请求返回时，返回msg 为空时的显示
     */
    public void showApiMsg(String msg) {

        // A null or empty server message falls back to the server_busy string resource.
        show(TextUtils.isEmpty(msg) ? ResourceUtil.getString(R.string.server_busy) : msg);

    }

    /**
     * 服务器忙
     */
    public void showServerBusy() {
        show(ResourceUtil.getString(R.string.server_busy));
    }

}
