/*
 * Holds the result of a video upload: videoUrl plus videoHeight, videoWidth and videoTime. All
 * four are strings, so callers must parse the sizes before using them for layout.
 */
package com.prirevo.app.bean;

public class ShortVideoUploadResultBean {

    private String videoUrl;
    private String videoHeight;
    private String videoTime;
    private String videoWidth;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoHeight() {
        return videoHeight;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getVideoWidth() {
        return videoWidth;
    }
}
