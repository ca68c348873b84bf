package com.prirevo.app.bean;

public class LiveIndexBannerBean {

    private String coverImg;

    public String getCoverImg() {
        return coverImg;
    }
}
