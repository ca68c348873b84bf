/*
 * Banner item whose XBanner URL is its cover image. There is no setter or constructor argument, so
 * coverImg is set only by deserialization.
 */
package com.prirevo.app.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class BillionsSubsidiesBannerBean extends SimpleBannerInfo {

    private String coverImg;

    public String getCoverImg() {
        return coverImg;
    }

    @Override
    public Object getXBannerUrl() {
        return coverImg;
    }
}
