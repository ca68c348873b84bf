package com.prirevo.app.bean;

public class CreatePusherRoomBean {

    private String roomId;
    private String pushUrl;

    public String getRoomId() {
        return roomId;
    }

    public String getPushUrl() {
        return pushUrl;
    }
}
