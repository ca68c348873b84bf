/*
 * Read-only entry for a home banner tied to a live room. It holds room and live identifiers, the
 * host's nickname and avatar, and two status strings.
 */
package com.prirevo.app.bean;

public class HomeBannerBean {

    /**
     * roomStatus and detailStatus are kept as raw strings, and no values are checked here.
     */
    private String roomStatus;
    private String roomId;
    private String id;
    private String nickname;
    private String avatar;
    private String liveId;
    private String detailStatus;

    public String getRoomStatus() {
        return roomStatus;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getDetailStatus() {
        return detailStatus;
    }
}
