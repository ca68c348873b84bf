/*
 * Models a first-level comment on a seeding post: author fields, text, timestamp, and its replies
 * as SeedingCommentSecondBean items. Both classes implement MultiItemEntity, so a multi-type
 * adapter can render comments and replies from one mixed list. The adapter tells them apart by the
 * value getItemType returns.
 */
package com.prirevo.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class SeedingCommentFirstBean implements MultiItemEntity {

    private String id;
    private String nickname;
    private String phone;
    private String seedingId;
    /**
     * position and positionCount are not set by any constructor, so both stay 0 until a caller
     * assigns them through the setters.
     */
    private int position;
    private List<SeedingCommentSecondBean> commentsMember;
    private int positionCount;
    private String createdAt;
    private String content;
    private String avatar;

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

    public void setPosition(int position) {
        this.position = position;
    }

    public List<SeedingCommentSecondBean> getCommentsMember() {
        return commentsMember;
    }

    public int getPositionCount() {
        return positionCount;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getContent() {
        return content;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Type 1 in SeedingCommentDialogAdapter: a first-level comment.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
