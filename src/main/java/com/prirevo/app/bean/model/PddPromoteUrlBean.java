/*
 * Read-only trio of link strings, a short url, a full url and a schema url, none of which is
 * checked or derived from another.
 */
package com.prirevo.app.bean.model;

public class PddPromoteUrlBean {

    private String shortUrl;
    private String url;
    private String schemaUrl;

    public String getShortUrl() {
        return shortUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }
}
