/*
 * Shows a centered, modal tip popup built on XPopup, with a message, a top button and a close
 * button, and passes their clicks to the caller. Each showPopup call builds a fresh CustomPopup
 * and keeps it in mCustomPopup, so dismiss can close it later. The showingPopup flag is set when
 * XPopup reports the popup shown and cleared when it reports dismissal, and showPopup returns
 * early while it is set. Back press, outside touch and auto-dismiss are all turned off, so the
 * popup closes only through dismiss or the fallback in the button handlers.
 */
package com.prirevo.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.util.ButtonUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 打开权限提示弹窗
 */
public class OpenPermissionTipPopup {

    private Context context;
    /**
     * True from XPopup's onShow callback until its onDismiss callback; showPopup reads it to skip
     * a second popup while one is on screen.
     */
    private boolean showingPopup;
    private OnPermissionDialogListener onPermissionDialogListener;
    /**
     * The latest popup built by showPopup; null until the first call, so calling dismiss before
     * any show does nothing.
     */
    private CustomPopup mCustomPopup;

    /**
     * Both callbacks receive this wrapper so the callee can call dismiss; when no listener is set,
     * either button closes the popup itself.
     */
    public interface OnPermissionDialogListener {
        void onClickTopBtn(OpenPermissionTipPopup popup);

        void onClickCloseBtn(OpenPermissionTipPopup popup);
    }


    public OpenPermissionTipPopup(Context context, OnPermissionDialogListener onPermissionDialogListener) {
        this.context = context;
        this.onPermissionDialogListener = onPermissionDialogListener;
    }

    public void showPopup(String message) {
        showPopup(true, message);
    }

    /**
     * isViewMode is passed straight to the XPopup builder; the one-argument overload always passes
     * true.
     */
    public void showPopup(boolean isViewMode, String message) {
        if (showingPopup) {
            return;
        }
        mCustomPopup = new CustomPopup(context, message);
        new XPopup.Builder(context)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        showingPopup = true;
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        showingPopup = false;
                    }
                })
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isViewMode(isViewMode)
                .popupAnimation(PopupAnimation.NoAnimation)
                .autoDismiss(false)
                .hasShadowBg(true)
                .asCustom(mCustomPopup)
                .show();
    }

    public void dismiss() {
        if (mCustomPopup != null) {
            mCustomPopup.dismiss();
        }
    }


    private class CustomPopup extends CenterPopupView {

        private String message;
        private AppCompatImageView iv_dialog_close_btn;
        private TextView tv_simple_dialog_message, tv_dialog_top_btn;

        public CustomPopup(@NonNull Context context, String message) {
            super(context);
            this.message = message;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            tv_dialog_top_btn = findViewById(R.id.tv_dialog_top_btn);
            tv_simple_dialog_message = findViewById(R.id.tv_simple_dialog_message);
            iv_dialog_close_btn = findViewById(R.id.iv_dialog_close_btn);
            tv_dialog_top_btn = findViewById(R.id.tv_dialog_top_btn);

            // A null or empty message keeps the text already set in the layout.
            tv_simple_dialog_message.setText(TextUtils.isEmpty(message) ? tv_simple_dialog_message.getText().toString() : message);

            tv_dialog_top_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The top button acts only when ButtonUtil.noFastDoubleClick returns true for
                    // its view id; the close button below has no such check.
                    if (ButtonUtil.noFastDoubleClick(view.getId())) {
                        if (onPermissionDialogListener != null) {
                            onPermissionDialogListener.onClickTopBtn(OpenPermissionTipPopup.this);
                        } else {
                            // This resolves to the popup's own inherited dismiss, which leads
                            // XPopup to call onDismiss and clear showingPopup.
                            dismiss();
                        }
                    }
                }
            });

            iv_dialog_close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onPermissionDialogListener != null) {
                        onPermissionDialogListener.onClickCloseBtn(OpenPermissionTipPopup.this);
                    } else {
                        dismiss();
                    }
                }
            });
        }

        @Override
        protected int getMaxWidth() {
            // Caps the popup width at the sw_px_300 dimension, converted to pixels.
            return ResourceUtil.getPx(R.dimen.sw_px_300);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_open_permission_tip_layout;
        }

    }


}
