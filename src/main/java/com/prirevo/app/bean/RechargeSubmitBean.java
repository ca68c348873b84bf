/*
 * Holds a response made of a numeric code, a message and a nested DataBean whose only value is an
 * id string. Every field here can be read but not written.
 */
package com.prirevo.app.bean;

public class RechargeSubmitBean {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
