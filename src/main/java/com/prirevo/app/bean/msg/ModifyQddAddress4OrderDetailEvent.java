/*
 * Wraps one QddAddressListBean.AddressInfo, not the AddressListBean type; stored by reference
 * without a null check and replaceable.
 */
package com.prirevo.app.bean.msg;

import com.prirevo.app.bean.QddAddressListBean;

public class ModifyQddAddress4OrderDetailEvent {
    private QddAddressListBean.AddressInfo addressInfo;

    public ModifyQddAddress4OrderDetailEvent(QddAddressListBean.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public QddAddressListBean.AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(QddAddressListBean.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }
}
