/*
 * Shows and hides the soft keyboard through InputMethodManager, either from a view, a window
 * token, or with a delay for an EditText. All three methods return without effect on null input.
 */
package com.calrolix.lib.base.util;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calrolix.lib.base.LibApplication;

/**
 * 软键盘的显示与隐藏
 */
public class KeyboardUtil {

    /**
     * 隐藏软键盘；传入当前窗口里的任意一个 View 即可
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Only the view's context and window token are used, so any view in the window works.
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 按窗口 token 隐藏软键盘
     */
    public static void hideKeyboard(IBinder windowToken) {
        // The token form has no view, so it takes InputMethodManager from the application held by
        // LibApplication, and does nothing before that exists.
        if (windowToken == null || LibApplication.getInstance() == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) LibApplication.getInstance().getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * 延迟 delayMillis 毫秒后让输入框获得焦点并弹出软键盘
     */
    public static void showKeyboard(final EditText editText, int delayMillis) {
        if (editText == null) {
            return;
        }
        // Runs on the EditText's UI thread once delayMillis has passed, not at call time.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Making the field focusable first lets requestFocus succeed even if the layout
                // turned focus off.
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    // SHOW_IMPLICIT asks for the keyboard without forcing it; the system may still
                    // decline.
                    manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, delayMillis);
    }
}
