/*
 * Event carrying an authorization URL string, fixed by the constructor and only read afterward.
 */
package com.prirevo.app.bean.msg;

public class PrdDetailPddAuthEvent {

    private String authUrl;

    public PrdDetailPddAuthEvent(String authUrl) {
        this.authUrl = authUrl;
    }

    public String getAuthUrl() {
        return authUrl;
    }
}
