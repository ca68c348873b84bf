/*
 * Wraps one AddressListBean.AddressInfo by reference, unchecked and replaceable; same shape as the
 * order-confirm and order-detail variants.
 */
package com.prirevo.app.bean.msg;

import com.prirevo.app.bean.AddressListBean;

public class ModifyAddress4OrderListEvent {
    private AddressListBean.AddressInfo addressInfo;

    public ModifyAddress4OrderListEvent(AddressListBean.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public AddressListBean.AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressListBean.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }
}
