/*
 * Wraps one add-to-cart outcome flag, set by the constructor and replaceable through the setter;
 * nothing else is stored.
 */
package com.prirevo.app.bean.msg;

public class AddCartMessageEvent {

    private boolean addCartSuccess;

    public AddCartMessageEvent(boolean addCartSuccess) {
        this.addCartSuccess = addCartSuccess;
    }

    public boolean isAddCartSuccess() {
        return addCartSuccess;
    }

    public void setAddCartSuccess(boolean addCartSuccess) {
        this.addCartSuccess = addCartSuccess;
    }


}
