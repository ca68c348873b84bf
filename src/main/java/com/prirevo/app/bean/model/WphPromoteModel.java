/*
 * Read-only pair of a web url and a deeplink url; nothing in this class assigns either.
 */
package com.prirevo.app.bean.model;

public class WphPromoteModel {

    private String url;
    private String deeplinkUrl;

    public String getUrl() {
        return url;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }
}
