/*
 * Read-only holder of a banner's cover, skip type, icon JSON and URL as strings. With no setters,
 * the fields stay null unless filled reflectively.
 */
package com.prirevo.app.ui.view.slide.adpter;

public class PromotionBannerBean {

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
