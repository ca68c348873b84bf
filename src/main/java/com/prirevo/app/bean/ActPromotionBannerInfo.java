/*
 * Banner item built from one cover image URL. getXBannerUrl returns that same string, so the
 * banner loads the cover.
 */
package com.prirevo.app.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class ActPromotionBannerInfo extends SimpleBannerInfo {

    private String coverImg;

    public ActPromotionBannerInfo(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getCoverImg() {
        return coverImg;
    }

    @Override
    public Object getXBannerUrl() {
        return coverImg;
    }
}
