/*
 * Two read-only strings, nickname and avatar, null when absent.
 */
package com.prirevo.app.bean;

public class PusherInfoBean {

    private String nickname;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
