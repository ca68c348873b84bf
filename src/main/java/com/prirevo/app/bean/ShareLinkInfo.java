/*
 * Mutable, serializable holder of share-link data: string ids for goods, platform, video, room,
 * live, short video and a plain id, boolean flags that each mark one kind of share, and the
 * sharer's nick name, avatar and sn. Every field starts as null or false. Each getter and setter
 * reads or writes its field directly, with no checks. Nothing in the class keeps the flags
 * exclusive, so any number of them can be true at once.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

public class ShareLinkInfo implements Serializable {

    private String goodsId;
    private String platformId;
    private String videoId;

    private String roomId;
    private String liveId;
    private String id;
    // 短视频id
    private String shortVideoId;

    //分享短视频
    private boolean isShareShortVideo;
    //是否分享预告
    private boolean isShareLivePre;
    //是否分享回看
    private boolean isShareLivePlayback;

    public String getShortVideoId() {
        return shortVideoId;
    }

    public void setShortVideoId(String shortVideoId) {
        this.shortVideoId = shortVideoId;
    }

    /**
     * Reads a flag that is declared further down the class; field order in a Java class body does
     * not affect access from methods.
     */
    public boolean isSharePrd() {
        return isSharePrd;
    }

    public void setSharePrd(boolean sharePrd) {
        isSharePrd = sharePrd;
    }

    //是否分享商品
    private boolean isSharePrd;
    /**
     * Like the other flags, this starts false and changes only through its setter.
     */
    private boolean isShareLive;

    /**
     * Paired with the sn string below, but nothing here keeps them in step: the flag can be true
     * while sn is null.
     */
    private boolean isShareSn;

    private String nickName;
    private String avatar;
    private String sn;

    public boolean isShareLive() {
        return isShareLive;
    }

    public void setShareLive(boolean shareLive) {
        isShareLive = shareLive;
    }

    public boolean isShareSn() {
        return isShareSn;
    }

    public void setShareSn(boolean shareSn) {
        isShareSn = shareSn;
    }

    public boolean isShareShortVideo() {
        return isShareShortVideo;
    }

    public void setShareShortVideo(boolean shareShortVideo) {
        isShareShortVideo = shareShortVideo;
    }

    public boolean isShareLivePre() {
        return isShareLivePre;
    }

    public void setShareLivePre(boolean shareLivePre) {
        isShareLivePre = shareLivePre;
    }

    public boolean isShareLivePlayback() {
        return isShareLivePlayback;
    }

    public void setShareLivePlayback(boolean shareLivePlayback) {
        isShareLivePlayback = shareLivePlayback;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Prints only goodsId, platformId, videoId and sn, each in single quotes, so a null value
     * shows as 'null'. Flags, room, live, short video and user fields are left out, so a log line
     * of this object does not show them.
     */
    @Override
    public String toString() {
        return "ShareLinkInfo{" +
                "goodsId='" + goodsId + '\'' +
                ", platformId='" + platformId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", sn='" + sn + '\'' +
                '}';
    }
}
