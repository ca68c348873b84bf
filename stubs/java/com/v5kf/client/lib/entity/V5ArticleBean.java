// Stand-in for the V5KF customer chat SDK (com.v5kf.client, vendor SDK, not served):
// one article (title, picture, link, description) of an articles message.
package com.v5kf.client.lib.entity;

public class V5ArticleBean {

    private final String title;
    private final String picUrl;
    private final String url;
    private final String description;

    public V5ArticleBean(String title, String picUrl, String url, String description) {
        this.title = title;
        this.picUrl = picUrl;
        this.url = url;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
