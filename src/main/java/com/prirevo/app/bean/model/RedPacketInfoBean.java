/*
 * Holds one amount as a string, read-only; it is null when unset.
 */
package com.prirevo.app.bean.model;

public class RedPacketInfoBean {

    private String amount;

    public String getAmount() {
        return amount;
    }
}
