/*
 * Serializable holder for a single click_url string.
 */
package com.prirevo.app.bean.model;

import java.io.Serializable;

/**
 * 抖音请求的url对应bean
 */
public class DyPromoteUrlBean implements Serializable {

    private String click_url;

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }
}
