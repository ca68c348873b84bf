/*
 * Offers two refund types with codes "0" and "1", shown as two tappable frames, each with a
 * checkbox. A code set with setRefundType before the content view is created decides which box
 * starts checked. Tapping a frame reports the code and its label to the callback, checks the
 * matching box, clears the other and closes the popup.
 */
package com.prirevo.app.mine;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.prirevo.app.R;
import com.prirevo.app.view.ResizableCheckBox;

import razerdp.basepopup.BasePopupWindow;

public class RefundTypePopup extends BasePopupWindow implements View.OnClickListener {

    private OnRefundTypeCallBack clickCallBack;
    /**
     * Read only in onViewCreated, so changing it after the view exists does not update the
     * checkboxes.
     */
    private String refundType;
    private FrameLayout flRefundType0, flRefundType1;
    private ResizableCheckBox cbRefundType0, cbRefundType1;

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public RefundTypePopup(Context context, OnRefundTypeCallBack clickCallBack) {
        super(context);
        this.clickCallBack = clickCallBack;
    }

    @Override
    public void onViewCreated(View contentView) {
        flRefundType0 = contentView.findViewById(R.id.flRefundType0);
        flRefundType1 = contentView.findViewById(R.id.flRefundType1);
        cbRefundType0 = contentView.findViewById(R.id.cbRefundType0);
        cbRefundType1 = contentView.findViewById(R.id.cbRefundType1);
        flRefundType0.setOnClickListener(this);
        flRefundType1.setOnClickListener(this);
        // Any other value, including null, leaves both checkboxes in their layout defaults.
        if ("0".equals(refundType)) {//仅退款
            cbRefundType0.setChecked(true);
            cbRefundType1.setChecked(false);
        } else if ("1".equals(refundType)) {//退货退款
            cbRefundType0.setChecked(false);
            cbRefundType1.setChecked(true);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_refund_type_item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flRefundType0:
                // Without a callback, a tap changes nothing and the popup stays open; the same
                // holds for the second option.
                if (clickCallBack != null) {
                    // The callback fires before the checkboxes are updated and before the popup is
                    // dismissed.
                    clickCallBack.RefundTypeCallBack("0", "仅退款");
                    cbRefundType0.setChecked(true);
                    cbRefundType1.setChecked(false);
                    dismiss();
                }
                break;
            case R.id.flRefundType1:
                if (clickCallBack != null) {
                    clickCallBack.RefundTypeCallBack("1", "退货退款");
                    cbRefundType0.setChecked(false);
                    cbRefundType1.setChecked(true);
                    dismiss();
                }
                break;
        }
    }


    /**
     * refundType is "0" or "1", and typeName is the label shown to the user for that code.
     */
    public interface OnRefundTypeCallBack {
        void RefundTypeCallBack(String refundType, String typeName);
    }
}
