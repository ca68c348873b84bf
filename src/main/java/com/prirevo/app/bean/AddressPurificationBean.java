/*
 * Holds a single string payload in data. It is read-only after it is filled.
 */
package com.prirevo.app.bean;

public class AddressPurificationBean {

    private String data;

    public String getData() {
        return data;
    }
}
