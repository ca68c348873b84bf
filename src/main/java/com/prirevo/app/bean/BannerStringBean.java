/*
 * Banner entry carrying an image address string, which getXBannerUrl hands to the banner library
 * as its image source. isVideo is a public flag that callers set to mark video entries. Nothing
 * inside this class reads it.
 */
package com.prirevo.app.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;

public class BannerStringBean extends SimpleBannerInfo implements Serializable {
    private String coverImg;

    /*视频*/
    public boolean isVideo;

    public BannerStringBean(String coverImg) {
        this.coverImg = coverImg;
    }

    /**
     * coverImg stays null here, so getXBannerUrl returns null until setCoverImg is called.
     */
    public BannerStringBean() {

    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    @Override
    public Object getXBannerUrl() {
        return coverImg;
    }

}
