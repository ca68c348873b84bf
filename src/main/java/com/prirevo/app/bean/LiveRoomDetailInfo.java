/*
 * Read-only holder of a single live room id, with no setter here.
 */
package com.prirevo.app.bean;

public class LiveRoomDetailInfo {

    private String liveRoomId;

    public String getLiveRoomId() {
        return liveRoomId;
    }
}
