/*
 * Shows a follow-up dialog that offers to view the privacy terms again or to exit, and reports the
 * choice through its own OnSureDialogListener. initView runs from the constructor, centers the
 * window and sizes it to the screen width minus a margin. Each button first drops taps that
 * ButtonUtil.isFastDoubleClick flags, then dismisses the dialog and calls the listener.
 */
package com.prirevo.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.util.ButtonUtil;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;

public class ReLookPrivacyServiceDialog extends Dialog {
    private Context context;
    private OnSureDialogListener mOnSureDialogListener;

    public interface OnSureDialogListener {
        void onClickSure();

        void onClickCancel();
    }


    private TextView tvExitApp;
    private TextView tvLookPrivacy;

    /**
     * Uses SureDialogStyle and disables cancel on outside touch by default.
     */
    public ReLookPrivacyServiceDialog(Context context, OnSureDialogListener mOnSureDialogListener) {
        this(context, R.style.SureDialogStyle, false, mOnSureDialogListener);
    }

    public ReLookPrivacyServiceDialog(Context context, int theme, boolean cancelable, OnSureDialogListener mOnSureDialogListener) {
        super(context, theme);
        this.context = context;
        this.mOnSureDialogListener = mOnSureDialogListener;
        initView();
        this.setCanceledOnTouchOutside(cancelable);
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A first back press with a listener counts as exit, calling onClickCancel after
                // dismissing. Without a listener the press is still consumed and the dialog stays
                // open.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (mOnSureDialogListener != null) {
                        dismiss();
                        mOnSureDialogListener.onClickCancel();
                        return true;
                    }
                }
                return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_re_look_privacy_service_layout, null);
        tvExitApp = view.findViewById(R.id.tvExitApp);
        tvLookPrivacy = view.findViewById(R.id.tvLookPrivacy);

        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_50), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        window.setContentView(view);

        // Viewing the privacy text maps to onClickSure, and the exit button below maps to
        // onClickCancel.
        tvLookPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                dismiss();
                if (mOnSureDialogListener != null) {
                    mOnSureDialogListener.onClickSure();
                }
            }
        });
        tvExitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                dismiss();
                if (mOnSureDialogListener != null) {
                    mOnSureDialogListener.onClickCancel();
                }
            }
        });

    }

}
