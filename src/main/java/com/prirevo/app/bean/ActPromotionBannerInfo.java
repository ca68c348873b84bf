package com.prirevo.app.bean;

public class ActPromotionBannerInfo {

    private String coverImg;

    public ActPromotionBannerInfo(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getCoverImg() {
        return coverImg;
    }
}
