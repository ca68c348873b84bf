package com.prirevo.app.mine.bean;

public class RetailWalletBean {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public static class RetailWalletInfo {
    }
}
