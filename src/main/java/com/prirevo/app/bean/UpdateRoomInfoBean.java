/*
 * Carries only a roomId string, readable through its getter.
 */
package com.prirevo.app.bean;

public class UpdateRoomInfoBean {

    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
