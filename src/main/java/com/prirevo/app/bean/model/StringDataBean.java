/*
 * Mutable pair of a string data payload and an int code, which reads 0 until set.
 */
package com.prirevo.app.bean.model;

public class StringDataBean {

    private String data;
    private int code;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
