/*
 * Wraps one SelfPickStoresListBean.DataBean by reference, with no null check.
 */
package com.prirevo.app.bean.msg;

import com.prirevo.app.bean.SelfPickStoresListBean;

public class ChooseSelfPickStoresEvent {
    private SelfPickStoresListBean.DataBean addressInfo;

    public ChooseSelfPickStoresEvent(SelfPickStoresListBean.DataBean addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * The accessors are named getDataBean and setDataBean but read and write the addressInfo
     * field.
     */
    public SelfPickStoresListBean.DataBean getDataBean() {
        return addressInfo;
    }

    public void setDataBean(SelfPickStoresListBean.DataBean addressInfo) {
        this.addressInfo = addressInfo;
    }
}
