/*
 * Banner item for home activities with getters only, so nothing in this class sets its cover, skip
 * type, icon JSON or URL.
 */
package com.prirevo.app.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class HomeActivityBannerInfo extends SimpleBannerInfo {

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

    /**
     * Hands cover, not url, to the banner as the image to show.
     */
    @Override
    public Object getXBannerUrl() {
        return cover;
    }
}
