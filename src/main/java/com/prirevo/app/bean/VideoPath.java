/*
 * Plain holder of a video path and its poster path, both null until set; unlike the other beans
 * here, it does not implement Serializable.
 */
package com.prirevo.app.bean;

public class VideoPath{
    private String videoPath;
    private String videoPosterPath;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPosterPath() {
        return videoPosterPath;
    }

    public void setVideoPosterPath(String videoPosterPath) {
        this.videoPosterPath = videoPosterPath;
    }
}
