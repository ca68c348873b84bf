package com.prirevo.app.wxapi;

public class WxPayResultEvent {

    private boolean paySuccess;

    public WxPayResultEvent(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public boolean isPaySuccess() {
        return paySuccess;
    }
}
