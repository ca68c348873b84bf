/*
 * Plain holder for a scan-registration reply whose payload has the same LoginBean type used for
 * login state; accessors only get and set.
 */
package com.calrolix.livelib.live.login;

/**
 * 扫码注册：已注册的老用户，data 为登录信息
 */
public class ScanRegisterOldUserBean {
    private int code;
    private String msg;
    private LoginBean data;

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

    public LoginBean getData() {
        return data;
    }

    public void setData(LoginBean data) {
        this.data = data;
    }
}
