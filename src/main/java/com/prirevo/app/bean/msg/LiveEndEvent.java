/*
 * Holds a live id string, fixed after construction with no setter.
 */
package com.prirevo.app.bean.msg;

public class LiveEndEvent {
    private String liveId;

    public LiveEndEvent(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveId() {
        return liveId;
    }
}
