package com.prirevo.app.bean;

public class LivePlayUrls {

    private String flv;

    public String getFlv() {
        return flv;
    }
}
