/*
 * Read-only playback entry: cover image, playback URL, room name and watch count, with the count
 * kept as a string.
 */
package com.prirevo.app.bean;

public class LivePlaybackBean {

    private String cover;
    private String playBackUrl;
    private String roomName;
    private String watchNum;

    public String getCover() {
        return cover;
    }

    public String getPlayBackUrl() {
        return playBackUrl;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getWatchNum() {
        return watchNum;
    }
}
