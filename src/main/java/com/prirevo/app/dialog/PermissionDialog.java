/*
 * Shows a two-button permission dialog and keeps at most one such dialog open at a time through
 * the shared MyApplication.permissionDialogs collection. The message and button texts can be set
 * before or after the dialog is created. Each setter stores its value in a field, which onCreate
 * applies when the views are built, and also updates the view directly if it already exists. A
 * button click goes to the listener if one is set; otherwise it finishes the Activity held in the
 * weak context reference.
 */
package com.prirevo.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirevo.app.MyApplication;
import com.prirevo.app.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class PermissionDialog extends Dialog implements View.OnClickListener {

    private TextView tv_simple_dialog_message;
    private TextView tv_simple_dialog_leftBtn;
    private TextView tv_simple_dialog_rightBtn;
    private String message;
    private String leftBtnText;
    private String rightBtnText;
    private boolean cancelable;
    /**
     * When false, back key presses are consumed, so back does not close the dialog.
     */
    private boolean canBackable;
    private int rightBtnTextColor = Color.WHITE;
    /**
     * Read only on the fallback click path when no listener is set; if the context has already
     * been collected, the click does nothing.
     */
    private WeakReference<Context> mContextReference;

    private OnPermissionDialogListener onPermissionDialogListener;

    public PermissionDialog(@NonNull Context context, boolean cancelable, boolean canBackable) {
        super(context, R.style.permissions_dialog_style);
        mContextReference = new WeakReference<>(context);
        this.cancelable = cancelable;
        this.canBackable = canBackable;
    }

    @Override
    public void show() {
        // Registers after super.show, then, when more than one dialog is in the collection,
        // dismisses and removes every non-null entry other than this one. For example, with A and
        // B registered and C shown, A and B are dismissed and removed and only C remains.
        super.show();
        MyApplication.permissionDialogs.add(this);
        if (MyApplication.permissionDialogs.size() > 1) {
            for (Iterator<PermissionDialog> iterator = MyApplication.permissionDialogs.iterator(); iterator.hasNext(); ) {
                PermissionDialog permissionDialog = iterator.next();
                if (permissionDialog != null && permissionDialog != PermissionDialog.this) {
                    permissionDialog.dismiss();
                    iterator.remove();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission_layout);
        tv_simple_dialog_message = findViewById(R.id.tv_simple_dialog_message);
        tv_simple_dialog_leftBtn = findViewById(R.id.tv_simple_dialog_leftBtn);
        tv_simple_dialog_rightBtn = findViewById(R.id.tv_simple_dialog_rightBtn);

        // Empty fields fall back to the layout's text, so setters called before show override the
        // defaults and skipped setters leave them in place.
        tv_simple_dialog_message.setText(TextUtils.isEmpty(message) ? tv_simple_dialog_message.getText().toString() : message);
        tv_simple_dialog_leftBtn.setText(TextUtils.isEmpty(leftBtnText) ? tv_simple_dialog_leftBtn.getText().toString() : leftBtnText);
        tv_simple_dialog_rightBtn.setText(TextUtils.isEmpty(rightBtnText) ? tv_simple_dialog_rightBtn.getText().toString() : rightBtnText);
        tv_simple_dialog_rightBtn.setTextColor(rightBtnTextColor);

        tv_simple_dialog_leftBtn.setOnClickListener(this);
        tv_simple_dialog_rightBtn.setOnClickListener(this);

        // cancelable governs outside touches only; back handling depends on canBackable in the key
        // listener below.
        setCanceledOnTouchOutside(cancelable);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returns true, consuming the event, only for a back key down while canBackable is
                // false; any other key, or back with canBackable true, gets default handling.
                return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && !canBackable;
            }
        });
    }

    /**
     * Callable before or after onCreate: before it, the view is still null and onCreate applies
     * the stored value; after it, the view is updated at once.
     */
    public void setMessage(String message) {
        this.message = message;
        if (tv_simple_dialog_message != null) {
            tv_simple_dialog_message.setText(message);
        }
    }

    public void setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
        if (tv_simple_dialog_leftBtn != null) {
            tv_simple_dialog_leftBtn.setText(leftBtnText);
        }
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
        if (tv_simple_dialog_rightBtn != null) {
            tv_simple_dialog_rightBtn.setText(rightBtnText);
        }
    }

    public void setRightBtnTextColor(int rightBtnTextColor) {
        this.rightBtnTextColor = rightBtnTextColor;
        if (tv_simple_dialog_rightBtn != null) {
            tv_simple_dialog_rightBtn.setTextColor(rightBtnTextColor);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_simple_dialog_leftBtn) {
            if (onPermissionDialogListener != null) {
                onPermissionDialogListener.onClickLeftBtn(PermissionDialog.this);
            } else {
                // Without a listener the context is cast to Activity and finished, so this path
                // needs the dialog to be built with an Activity context.
                Context context = mContextReference.get();
                if (context == null) {
                    return;
                }
                ((Activity) context).finish();
            }
        } else if (v.getId() == R.id.tv_simple_dialog_rightBtn) {
            if (onPermissionDialogListener != null) {
                onPermissionDialogListener.onClickRightBtn(PermissionDialog.this);
            } else {
                Context context = mContextReference.get();
                if (context == null) {
                    return;
                }
                ((Activity) context).finish();
            }
        }
    }

    public void setOnPermissionDialogListener(OnPermissionDialogListener onPermissionDialogListener) {
        this.onPermissionDialogListener = onPermissionDialogListener;
    }

    /**
     * Both callbacks receive the dialog, and the clicks do not dismiss it, so closing it is left
     * to the listener.
     */
    public interface OnPermissionDialogListener {
        void onClickLeftBtn(Dialog dialog);

        void onClickRightBtn(Dialog dialog);
    }

}
