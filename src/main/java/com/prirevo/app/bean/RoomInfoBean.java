/*
 * Holds a read-only room summary as strings: roomId, cover, roomName, and the owner's nickname and
 * levelName. The getters are declared in a different order from the fields, but each maps to
 * exactly one field.
 */
package com.prirevo.app.bean;

public class RoomInfoBean {

    private String roomId;
    private String cover;
    private String roomName;
    private String nickname;
    private String levelName;

    public String getRoomId() {
        return roomId;
    }

    public String getCover() {
        return cover;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getRoomName() {
        return roomName;
    }
}
