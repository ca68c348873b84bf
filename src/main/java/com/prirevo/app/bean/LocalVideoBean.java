/*
 * Read-only description of a local video: a thumbnail path and a duration stored as a long.
 */
package com.prirevo.app.bean;

public class LocalVideoBean {

    private String thumbPath;
    private long duration;

    public String getThumbPath() {
        return thumbPath;
    }

    public long getDuration() {
        return duration;
    }
}
