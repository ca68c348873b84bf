/*
 * Holds one room detail id string, stored unchecked at construction and replaceable through the
 * setter.
 */
package com.prirevo.app.bean.msg;

public class CloseLiveEvent {
    private String roomDetailId;

    public String getRoomDetailId() {
        return roomDetailId;
    }

    public void setRoomDetailId(String roomDetailId) {
        this.roomDetailId = roomDetailId;
    }

    public CloseLiveEvent(String roomDetailId) {
        this.roomDetailId = roomDetailId;
    }
}
