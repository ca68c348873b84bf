/*
 * Models a reply shown under a first-level comment: author fields, text, timestamp, and a nested
 * SeedingCommentParentVOBean with the parent entry's nickname and phone. It implements
 * MultiItemEntity alongside SeedingCommentFirstBean, so both types can sit in one adapter list.
 */
package com.prirevo.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SeedingCommentSecondBean implements MultiItemEntity {

    private String id;
    private String nickname;
    private String phone;
    private String seedingId;
    /**
     * childPosition, position and positionCount start at 0 and change only through their setters.
     * Of the three, only positionCount can be read back through this class.
     */
    private int childPosition;
    private int position;
    private int positionCount;
    private String avatar;
    private String createdAt;
    private String content;
    private SeedingCommentParentVOBean seedingCommentParentVO;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getSeedingId() {
        return seedingId;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPositionCount() {
        return positionCount;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getContent() {
        return content;
    }

    /**
     * Nothing here guarantees this value is set. Check it for null before reading its nickname or
     * phone.
     */
    public SeedingCommentParentVOBean getSeedingCommentParentVO() {
        return seedingCommentParentVO;
    }

    /**
     * Type 2 in SeedingCommentDialogAdapter: a reply under a first-level comment.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    public static class SeedingCommentParentVOBean {

        private String nickname;
        private String phone;

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }
    }
}
