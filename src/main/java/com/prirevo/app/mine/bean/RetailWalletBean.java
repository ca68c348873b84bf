/*
 * Envelope of code and data whose data type declares no fields, so Gson drops any content found
 * under data.
 */
package com.prirevo.app.mine.bean;

public class RetailWalletBean {

    private int code;
    private RetailWalletInfo data;

    public int getCode() {
        return code;
    }

    public RetailWalletInfo getData() {
        return data;
    }

    public static class RetailWalletInfo {
    }
}
