/*
 * Write-only holder of a pass string and an order id: it has setters but no getters.
 */
package com.prirevo.app.bean;

public class LiveRedEnvelopePayParam {

    private String pass;
    private String orderId;

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
