/*
 * Request body for a short video comment, holding videoId, parentId and content.
 */
package com.prirevo.app.bean;

public class CommentShortVideoParam {

    private String videoId;
    private String parentId;
    private String content;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * parentId and content have setters but no getters, so only videoId can be read back.
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
