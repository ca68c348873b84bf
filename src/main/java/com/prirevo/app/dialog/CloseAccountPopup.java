/*
 * Shows a close-account confirmation popup that ignores outside touches and consumes back presses.
 * Tapping the close-account text forwards to the callback, with fast repeat taps filtered by
 * ButtonUtil keyed on the view id; the close icon only dismisses.
 */
package com.prirevo.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.util.ButtonUtil;

import razerdp.basepopup.BasePopupWindow;

public class CloseAccountPopup extends BasePopupWindow implements View.OnClickListener {
    private TextView tvCloseAccount;
    private OnCloseAccountCallBack clickCallBack;
    private AppCompatImageView ivClosePopup;

    public CloseAccountPopup(Context context, OnCloseAccountCallBack clickCallBack) {
        super(context);
        setOutSideDismiss(false);
        this.clickCallBack = clickCallBack;
    }

    @Override
    public void onViewCreated(View contentView) {
        tvCloseAccount = contentView.findViewById(R.id.tvCloseAccount);
        ivClosePopup = contentView.findViewById(R.id.ivClosePopup);
        ivClosePopup.setOnClickListener(this);
        tvCloseAccount.setOnClickListener(this);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press, so the popup stays open.
        return true;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_close_account);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCloseAccount) {
            // The popup stays open after the callback runs, so closing it is left to the caller or
            // to the icon.
            if (ButtonUtil.noFastDoubleClick(v.getId())) {
                if (clickCallBack != null) {
                    clickCallBack.closeAccount();
                }
            }
        } else if (v.getId() == R.id.ivClosePopup) {
            dismiss();
        }
    }

    public interface OnCloseAccountCallBack {
        void closeAccount();
    }
}
