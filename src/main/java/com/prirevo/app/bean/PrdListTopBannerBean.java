package com.prirevo.app.bean;

public class PrdListTopBannerBean {

    private String coverImg;
    private String categoryId;
    private String iconJson;
    private String roomId;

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
}
