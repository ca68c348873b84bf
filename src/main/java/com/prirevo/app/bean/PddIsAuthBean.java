/*
 * Holds one authorization URL string, null when the response omits it.
 */
package com.prirevo.app.bean;

public class PddIsAuthBean {

    private String authUrl;

    public String getAuthUrl() {
        return authUrl;
    }
}
