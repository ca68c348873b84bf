package com.prirevo.app.bean;

public class HomeActivityBannerInfo {

    private String cover;
    private String skipType;
    private String iconJson;
    private String url;

    public String getCover() {
        return cover;
    }

    public String getSkipType() {
        return skipType;
    }

    public String getIconJson() {
        return iconJson;
    }

    public String getUrl() {
        return url;
    }
}
