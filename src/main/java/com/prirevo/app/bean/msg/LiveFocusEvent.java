/*
 * Wraps one success flag set at construction and replaceable through setFocusSuccess; no other
 * state is kept.
 */
package com.prirevo.app.bean.msg;

public class LiveFocusEvent {
    private boolean focusSuccess;

    public LiveFocusEvent(boolean focusSuccess) {
        this.focusSuccess = focusSuccess;
    }

    public boolean isFocusSuccess() {
        return focusSuccess;
    }

    public void setFocusSuccess(boolean focusSuccess) {
        this.focusSuccess = focusSuccess;
    }
}
