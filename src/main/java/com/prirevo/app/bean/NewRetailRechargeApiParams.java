package com.prirevo.app.bean;

public class NewRetailRechargeApiParams {

    private boolean member;
    private String orderId;
    private String openType;
    private String rulesId;

    public NewRetailRechargeApiParams(boolean member, String orderId, String openType, String rulesId) {
        this.member = member;
        this.orderId = orderId;
        this.openType = openType;
        this.rulesId = rulesId;
    }
}
