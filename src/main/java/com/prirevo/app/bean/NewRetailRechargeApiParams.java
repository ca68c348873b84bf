/*
 * Request payload of four values set once in the constructor; no getters exist, so the private
 * fields are read only through reflection, such as by a serializer.
 */
package com.prirevo.app.bean;

public class NewRetailRechargeApiParams {

    private boolean isDeduction;
    private String rulesId;
    private String num;
    private String phone;

    /** In the order NewRetailRechargeActivity passes them: deduct own stock, rule id, boxes, the recharged user's phone. */
    public NewRetailRechargeApiParams(boolean isDeduction, String rulesId, String num, String phone) {
        this.isDeduction = isDeduction;
        this.rulesId = rulesId;
        this.num = num;
        this.phone = phone;
    }
}
