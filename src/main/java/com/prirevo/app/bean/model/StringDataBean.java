package com.prirevo.app.bean.model;

public class StringDataBean {

    private String data;
    private int code;

    public String getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
