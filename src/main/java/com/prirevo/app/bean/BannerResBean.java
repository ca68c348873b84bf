/*
 * Banner entry backed by an int image resource id. getXBannerUrl returns that id boxed as an
 * Integer, not a String, as the banner library's image source.
 */
package com.prirevo.app.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;

public class BannerResBean extends SimpleBannerInfo implements Serializable {
    private int coverRes;

    public BannerResBean(int coverImg) {
        this.coverRes = coverImg;
    }

    /**
     * Leaves coverRes at 0 until setCoverImg is called.
     */
    public BannerResBean() {

    }

    public int getCoverImg() {
        return coverRes;
    }

    public void setCoverImg(int coverImg) {
        this.coverRes = coverImg;
    }

    @Override
    public Object getXBannerUrl() {
        return coverRes;
    }

}
