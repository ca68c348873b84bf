/*
 * Bundles money, pay type and recharge type as strings, all set once in the constructor and never
 * changed by the class afterwards.
 */
package com.prirevo.app.bean;

public class WalletRechargeParam {

    private String money;
    private String payType;
    private String rechargeType;

    public WalletRechargeParam(String money, String payType, String rechargeType) {
        this.money = money;
        this.payType = payType;
        this.rechargeType = rechargeType;
    }
}
