/*
 * Bundles a recharge amount and a payment type as two Strings for a single request. Either
 * constructor may be used; the no-argument one leaves both values null until the setters run.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

public class HandbagRechargeParam implements Serializable {

    private String floatAmount;
    private String payType;

    public HandbagRechargeParam(){

    }

    /**
     * Arguments are assigned in the order amount, then payment type.
     */
    public HandbagRechargeParam(String floatAmount, String payType){
        this.floatAmount = floatAmount;
        this.payType = payType;
    }

    public String getFloatAmount() {
        return floatAmount;
    }

    public void setFloatAmount(String floatAmount) {
        this.floatAmount = floatAmount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
