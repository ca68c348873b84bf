/*
 * Response envelope with code, msg and a data string; unlike the read-only beans it has a setter
 * for every field, so it can also be filled by hand.
 */
package com.prirevo.app.mine.bean;

public class WxLoginJsonBean {

    private int code;
    private String data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
