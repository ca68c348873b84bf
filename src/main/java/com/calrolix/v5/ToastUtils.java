/*
 * Shows one toast at a time from any thread, through a singleton created on first use. Each show
 * call captures the pending duration and resets it to short. It then posts the work to the main
 * looper, where the previous toast is cancelled before the new one appears.
 */
package com.calrolix.v5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

	private ToastUtils(Context context) {
		this.context = context;
	}
	
	private Context context;
	private Toast toast;
	private static Handler handler = new Handler(Looper.getMainLooper());
	private int duration = Toast.LENGTH_SHORT;

	private static volatile ToastUtils toastUtils;

	/**
	 * Double-checked locking on the volatile field keeps only the first call's context; context
	 * arguments on later calls are ignored.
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
		show(msg);
		return this;
	}

	public ToastUtils show(final CharSequence msg) {
		final int currentDuration = duration;
		duration = Toast.LENGTH_SHORT;
		// Empty or null text posts nothing, but it still uses up a pending long duration set by
		// showLong.
		if (TextUtils.isEmpty(msg)) {
			return this;
		}

		handler.post(new Runnable() {

			@Override
			public void run() {
				synchronized (ToastUtils.class) {
					cancelCurrentToast();
					// Uses the duration captured when the call was made, so a later call cannot
					// change it first.
					toast = Toast.makeText(context, msg, currentDuration);
					toast.show();
					reset();
				}
			}
		});

		return this;
	}

	/**
	 * 取消toast显示
	 */
	public void cancelCurrentToast() {

		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	private void reset() {
		duration = Toast.LENGTH_SHORT;
	}
}
