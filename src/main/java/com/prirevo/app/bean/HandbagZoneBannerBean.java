package com.prirevo.app.bean;

public class HandbagZoneBannerBean {

    private int coverRes;

    public int getCoverRes() {
        return coverRes;
    }
}
