/*
 * Wraps one cancellation outcome flag, set by the constructor and replaceable through the setter;
 * nothing else travels with it.
 */
package com.prirevo.app.bean.msg;

public class CancelOrderEvent {

    private boolean cancelOrderSuccess;

    public CancelOrderEvent(boolean cancelOrderSuccess) {
        this.cancelOrderSuccess = cancelOrderSuccess;
    }

    public boolean isCancelOrderSuccess() {
        return cancelOrderSuccess;
    }

    public void setCancelOrderSuccess(boolean cancelOrderSuccess) {
        this.cancelOrderSuccess = cancelOrderSuccess;
    }
}
