/*
 * Holds the nickname, avatar and liveId of a live entry as strings, readable through getters only.
 */
package com.prirevo.app.bean;

public class RecommendLiveInfo {

    private String nickname;
    private String avatar;
    private String liveId;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLiveId() {
        return liveId;
    }
}
