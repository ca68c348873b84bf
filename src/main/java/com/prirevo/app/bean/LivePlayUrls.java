/*
 * Holds one live stream address, the flv URL, with a getter and a setter.
 */
package com.prirevo.app.bean;

public class LivePlayUrls {

    private String flv;

    public String getFlv() {
        return flv;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }
}
