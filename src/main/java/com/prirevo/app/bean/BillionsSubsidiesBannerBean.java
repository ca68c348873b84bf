package com.prirevo.app.bean;

public class BillionsSubsidiesBannerBean {

    private String coverImg;

    public String getCoverImg() {
        return coverImg;
    }
}
