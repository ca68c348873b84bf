/*
 * Request body holding orderId, orderType, payType and payChannel, passed in that order to the
 * constructor and never changed afterwards.
 */
package com.prirevo.app.bean;

public class HandbagWxGetChargeParam {

    private String orderId;
    private String orderType;
    private String payType;
    private String payChannel;

    public HandbagWxGetChargeParam(String orderId, String orderType, String payType, String payChannel) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.payType = payType;
        this.payChannel = payChannel;
    }
}
