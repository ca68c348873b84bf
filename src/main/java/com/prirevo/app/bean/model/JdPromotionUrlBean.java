/*
 * Holds two link strings, shortURL and clickURL, each set and read on its own with no checks, and
 * both null until set.
 */
package com.prirevo.app.bean.model;

import java.io.Serializable;

public class JdPromotionUrlBean implements Serializable {

    private String shortURL;
    private String clickURL;

    public String getShortURL() {
        return shortURL;
    }

    public void setShortURL(String shortURL) {
        this.shortURL = shortURL;
    }

    public String getClickURL() {
        return clickURL;
    }

    public void setClickURL(String clickURL) {
        this.clickURL = clickURL;
    }
}
