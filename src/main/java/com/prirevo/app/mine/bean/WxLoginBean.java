/*
 * A mutable holder for a single openId string.
 */
package com.prirevo.app.mine.bean;

public class WxLoginBean {

    private String openId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
