/*
 * Holds the request body for posting a seeding comment: seedingId, parentId and content. Each is
 * set one by one, and the class has no getters.
 */
package com.prirevo.app.bean;

public class SeedingCommentParam {

    private String seedingId;
    private String parentId;
    private String content;

    public void setSeedingId(String seedingId) {
        this.seedingId = seedingId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
