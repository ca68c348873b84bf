// Stand-in for kongzue DialogV3 (com.kongzue.dialog, not served; the Fragment* classes are the maker's customised copy):
// the shared part of the maker's Fragment* dialogs (shown as an android.app.Dialog).
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;

public abstract class FragmentBaseDialog {

    public enum ALIGN {
        DEFAULT, TOP, BOTTOM
    }

    protected final Context context;
    protected Dialog dialog;
    protected ALIGN align = ALIGN.DEFAULT;
    protected boolean cancelable = true;
    protected OnBackClickListener onBackClickListener;
    protected OnDismissListener onDismissListener;
    /** True while the dialog shows. */
    public boolean isShow;

    protected FragmentBaseDialog(Context context) {
        this.context = context;
    }

    /** The content of the dialog, made when it is first shown. */
    protected abstract View createView(Context context);

    protected void showDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // the app shows a wait dialog from a worker thread too (the short-video cover upload)
            new Handler(Looper.getMainLooper()).post(this::showDialog);
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(createView(context));
            dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_UP
                    && onBackClickListener != null && onBackClickListener.onBackClick());
            dialog.setOnDismissListener(d -> {
                isShow = false;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            });
        }
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(align == ALIGN.TOP ? Gravity.TOP : align == ALIGN.BOTTOM ? Gravity.BOTTOM : Gravity.CENTER);
        }
        dialog.show();
        isShow = true;
    }

    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
