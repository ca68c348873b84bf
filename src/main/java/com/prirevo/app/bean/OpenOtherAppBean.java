/*
 * Two link strings returned as received; either may be null when absent.
 */
package com.prirevo.app.bean;

public class OpenOtherAppBean {

    private String mobileShortUrl;
    private String schemaUrl;

    public String getMobileShortUrl() {
        return mobileShortUrl;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }
}
