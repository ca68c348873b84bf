/*
 * Holds share content, image source, title, description and link, which is read only through
 * getters.
 */
package com.prirevo.app.wxapi;

public class ShareBean {

    private String imgsrc;
    private String title;
    private String description;
    private String url;

    public String getImgsrc() {
        return imgsrc;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
