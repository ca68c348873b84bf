/*
 * Wraps a response holding data, an int code and a message. The nested UpdateUserInfo exposes only
 * an address string, and code reads 0 when unassigned.
 */
package com.prirevo.app.bean;

public class UpdateUserBean {

    private UpdateUserInfo data;
    private int code;
    private String msg;

    public UpdateUserInfo getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class UpdateUserInfo {

        private String address;

        public String getAddress() {
            return address;
        }
    }
}
