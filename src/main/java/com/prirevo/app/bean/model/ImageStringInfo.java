/*
 * Wraps one url string, read-only; it reads null when unset.
 */
package com.prirevo.app.bean.model;

public class ImageStringInfo {

    private String url;

    public String getUrl() {
        return url;
    }
}
