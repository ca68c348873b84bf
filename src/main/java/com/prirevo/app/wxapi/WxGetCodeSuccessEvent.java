package com.prirevo.app.wxapi;

public class WxGetCodeSuccessEvent {

    private String[] code;

    public String[] getCode() {
        return code;
    }
}
