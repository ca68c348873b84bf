/*
 * Banner item whose image source is the int coverRes.
 */
package com.prirevo.app.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class HandbagZoneBannerBean extends SimpleBannerInfo {

    private int coverRes;

    public HandbagZoneBannerBean(int coverRes) {
        this.coverRes = coverRes;
    }

    public int getCoverRes() {
        return coverRes;
    }

    /**
     * Returns the int boxed as an Integer, so the banner receives a number rather than a URL
     * string.
     */
    @Override
    public Object getXBannerUrl() {
        return coverRes;
    }
}
