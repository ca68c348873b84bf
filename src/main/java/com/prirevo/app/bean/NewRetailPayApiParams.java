/*
 * Carries three values fixed at construction; with no getters, the private fields can only be read
 * reflectively.
 */
package com.prirevo.app.bean;

public class NewRetailPayApiParams {

    private String payType;
    private String orderId;
    private String payChannel;

    public NewRetailPayApiParams(String payType, String orderId, String payChannel) {
        this.payType = payType;
        this.orderId = orderId;
        this.payChannel = payChannel;
    }
}
