/*
 * A centered two-button confirm dialog. Every constructor chains to the full one, which stores the
 * texts and builds the view immediately, leaving the layout's default title and button text
 * wherever a value is null or empty. Sure calls onClickSure without dismissing, so the caller
 * closes the dialog, while cancel dismisses first and then calls onClickCancel.
 */
package com.prirevo.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.util.ButtonUtil;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;

public class SureDialog extends Dialog {
    private TextView tvDialogSureTitle;
    private Context context;
    private String mTitle;
    private String sureText;
    private String cancelText;
    private OnSureDialogListener mOnSureDialogListener;
    private TextView dialog_button_sure, dialog_button_cancel;

    public SureDialog(Context context, String title, OnSureDialogListener mOnSureDialogListener) {
        // The short form keeps the layout's button texts and allows outside-touch cancel.
        this(context, R.style.SureDialogStyle, title, null, null, true, mOnSureDialogListener);
    }

    public SureDialog(Context context, String title, String sureText, String cancelText, boolean cancelable, OnSureDialogListener mOnSureDialogListener) {
        this(context, R.style.SureDialogStyle, title, sureText, cancelText, cancelable, mOnSureDialogListener);
    }

    public SureDialog(Context context, int themeResId, String title, String sureText, String cancelText, boolean cancelable, OnSureDialogListener mOnSureDialogListener) {
        super(context, themeResId);
        this.context = context;
        this.mTitle = title;
        this.sureText = sureText;
        this.cancelText = cancelText;
        this.mOnSureDialogListener = mOnSureDialogListener;
        initView();
        // Only controls outside-touch cancel; the back key is not changed here.
        setCanceledOnTouchOutside(cancelable);
    }

    private void initView() {
        View window = View.inflate(context, R.layout.dialog_sure_view, null);

        tvDialogSureTitle = window.findViewById(R.id.tvDialogSureTitle);
        dialog_button_cancel = window.findViewById(R.id.dialog_button_cancel);
        dialog_button_sure = window.findViewById(R.id.dialog_button_sure);

        if (!TextUtils.isEmpty(mTitle)) {
            tvDialogSureTitle.setText(mTitle);
        }
        if (!TextUtils.isEmpty(sureText)) {
            dialog_button_sure.setText(sureText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            dialog_button_cancel.setText(cancelText);
        }

        Window win = getWindow();
        if (win != null) {
            win.setGravity(Gravity.CENTER);
            // Width is screen width minus the sw_px_115 dimension, and height wraps the content.
            win.setLayout(DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_115),WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // The content view is the inflated layout; the fields are already bound and filled before
        // it is attached.
        win.setContentView(window);

        dialog_button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps repeated too quickly on the same view id are ignored, so onClickSure is not
                // called twice for one tap burst.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (mOnSureDialogListener != null) {
                    mOnSureDialogListener.onClickSure();
                }
            }
        });

        dialog_button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback, so the dialog is already closing when
                // onClickCancel runs.
                dismiss();
                if (mOnSureDialogListener != null) {
                    mOnSureDialogListener.onClickCancel();
                }
            }
        });
    }

    public interface OnSureDialogListener {
        void onClickSure();

        void onClickCancel();
    }
}
