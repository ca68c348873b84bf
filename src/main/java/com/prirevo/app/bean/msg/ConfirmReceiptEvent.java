/*
 * Wraps one receipt-confirmation outcome flag; the field and accessors use the name
 * confirmOrderSuccess.
 */
package com.prirevo.app.bean.msg;

public class ConfirmReceiptEvent {

    private boolean confirmOrderSuccess;

    public ConfirmReceiptEvent(boolean confirmOrderSuccess) {
        this.confirmOrderSuccess = confirmOrderSuccess;
    }

    public boolean isConfirmOrderSuccess() {
        return confirmOrderSuccess;
    }

    public void setConfirmOrderSuccess(boolean confirmOrderSuccess) {
        this.confirmOrderSuccess = confirmOrderSuccess;
    }
}
