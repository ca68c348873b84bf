package com.prirevo.app.wxapi;

public class WxGetCodeSuccessEvent {

    private String code;

    public WxGetCodeSuccessEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
