/*
 * Banner item for the XBanner library: extends SimpleBannerInfo and reports coverImg as the image
 * source, alongside category, icon and room values.
 */
package com.prirevo.app.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class PrdListTopBannerBean extends SimpleBannerInfo {

    private String coverImg;
    private String categoryId;
    private String iconJson;
    private String roomId;

    /**
     * Leaves every field null; the String constructor sets only coverImg.
     */
    public PrdListTopBannerBean() {
    }

    public PrdListTopBannerBean(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getIconJson() {
        return iconJson;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Returns coverImg, so a null cover gives the banner no image.
     */
    @Override
    public Object getXBannerUrl() {
        return coverImg;
    }
}
