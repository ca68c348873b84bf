/*
 * Event carrying one URL string, fixed by the constructor and only read afterward.
 */
package com.prirevo.app.bean.msg;

public class BrowserOpenH5Event {

    private String h5Url;

    public BrowserOpenH5Event(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getH5Url() {
        return h5Url;
    }
}
