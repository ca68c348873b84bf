/*
 * Holds two URL strings, each written and read only through its own setter and getter.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

public class H5UrlBean implements Serializable {

    private String h5Url;
    private String miniAppUrl;

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getMiniAppUrl() {
        return miniAppUrl;
    }

    public void setMiniAppUrl(String miniAppUrl) {
        this.miniAppUrl = miniAppUrl;
    }
}
