/*
 * Shows a centered consent dialog with a view-privacy button and a disagree button, and reports
 * the choice through OnSureDialogListener. The constructor builds the view, then applies
 * outside-touch cancellation and a key listener. Each button ignores fast repeat taps and
 * dismisses before calling the listener. The back key follows the disagree path when a listener
 * exists and is swallowed otherwise.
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

public class LookPrivacyServiceDialog extends Dialog  {

    private TextView tvLookPrivacy;
    private TextView tvNoAgree;
    private OnSureDialogListener mOnSureDialogListener;
    private Context context;

    public LookPrivacyServiceDialog(Context context, OnSureDialogListener listener) {
        // Defaults to the SureDialogStyle theme, with outside touches not cancelling the dialog.
        this(context, R.style.SureDialogStyle,false,listener);
    }

    public LookPrivacyServiceDialog(Context context, int themeResId, boolean cancel, OnSureDialogListener onSureDialogListener) {
        super(context, themeResId);
        this.context = context;
        this.mOnSureDialogListener = onSureDialogListener;
        initView();
        setCanceledOnTouchOutside(cancel);
        setOnKeyListener(new  DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first key-down of a back press counts here; with a listener set, it
                // behaves like tapping disagree.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mOnSureDialogListener!=null&&event.getRepeatCount() == 0) {
                        dismiss();
                        mOnSureDialogListener.onClickCancel();
                        return true;
                    }
                }
                // Without a listener, the first back key-down is still consumed, so the dialog
                // stays open; other events return false and are left to the dialog's own handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {

                    return true;
                }
                return false;
            }
        });
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_look_privacy_service_layout, null);
        tvNoAgree = view.findViewById(R.id.tvNoAgree);
        tvLookPrivacy = view.findViewById(R.id.tvLookPrivacy);
        final Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            // The width is the screen width less the sw_px_50 dimension, and the height wraps the
            // content.
            window.setLayout(DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_50), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        window.setContentView(view);
        tvLookPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Dismissing first means the dialog is already closed when the listener runs.
                dismiss();
                if(mOnSureDialogListener!=null){
                    mOnSureDialogListener.onClickSure();
                }
            }
        });

        tvNoAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                dismiss();
                if(mOnSureDialogListener!=null){
                    mOnSureDialogListener.onClickCancel();
                }
            }
        });
    }

    public interface OnSureDialogListener{
        void onClickCancel();
        void onClickSure();
    }
}
