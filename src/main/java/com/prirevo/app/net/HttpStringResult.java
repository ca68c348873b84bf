/*
 * Same code, msg and data layout as HttpResult, but with data fixed to String, so no type argument
 * is needed.
 */
package com.prirevo.app.net;

import java.io.Serializable;

/**
 * 字符串接口（StringApiService）返回的外层结构，data 为字符串。
 */
public class HttpStringResult implements Serializable {

    private int code;
    private String msg;
    /**
     * Null when the response has no data key.
     */
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
