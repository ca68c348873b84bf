/*
 * Holds only an id string, null when the source omits it.
 */
package com.prirevo.app.bean;

public class NewRetailRechargeBean {

    private String id;

    public String getId() {
        return id;
    }
}
