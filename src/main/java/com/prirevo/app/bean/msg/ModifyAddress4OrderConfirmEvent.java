/*
 * Wraps one AddressListBean.AddressInfo, stored by reference with no null check and replaceable
 * through the setter; it matches the order-detail and order-list variants in shape.
 */
package com.prirevo.app.bean.msg;

import com.prirevo.app.bean.AddressListBean;

public class ModifyAddress4OrderConfirmEvent {
    private AddressListBean.AddressInfo addressInfo;

    public ModifyAddress4OrderConfirmEvent(AddressListBean.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public AddressListBean.AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressListBean.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }
}
