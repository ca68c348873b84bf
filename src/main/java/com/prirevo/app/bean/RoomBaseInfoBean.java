/*
 * Carries a room's base info as strings with getters only. It holds the identifiers roomId, liveId
 * and id, the name and cover, the notice video, cover and time, the status, the counters, the
 * bound product id, the play urls and the redPacketId.
 */
package com.prirevo.app.bean;

public class RoomBaseInfoBean {

    private String noticeTheVideo;
    private String noticeTheCover;
    private String roomId;
    private String roomName;
    private String cover;
    /**
     * watchNum and likeNum are counts stored as text. Parse them before adding to them or
     * comparing them as numbers.
     */
    private String watchNum;
    private String liveId;
    private String id;
    private String noticeTheTime;
    private String status;
    private String bindingProductId;
    private String likeNum;
    /**
     * This is a single string despite the plural name. Any splitting into several urls has to
     * happen outside this class.
     */
    private String playUrls;
    private String redPacketId;

    public String getNoticeTheVideo() {
        return noticeTheVideo;
    }

    public String getNoticeTheCover() {
        return noticeTheCover;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getCover() {
        return cover;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getId() {
        return id;
    }

    public String getNoticeTheTime() {
        return noticeTheTime;
    }

    public String getStatus() {
        return status;
    }

    public String getBindingProductId() {
        return bindingProductId;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public String getPlayUrls() {
        return playUrls;
    }

    public String getRedPacketId() {
        return redPacketId;
    }
}
