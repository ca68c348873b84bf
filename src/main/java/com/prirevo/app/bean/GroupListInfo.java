/*
 * One group entry that combines group fields with the goods the group is for. The group fields are
 * nickname, avatar, number, joinNumber, expiredTime, status, teamMemberInfo and grabMemberId; the
 * goods fields are image, name, price and goodsId.
 */
package com.prirevo.app.bean;

public class GroupListInfo {

    private String nickname;
    private String id;
    private String avatar;
    private String number;
    private String joinNumber;
    private String expiredTime;
    private String goodsImg;
    /**
     * This field is named goodName while its siblings use goods, and the getter follows it as
     * getGoodName.
     */
    private String goodName;
    private String goodsPrice;
    private String goodsId;
    /**
     * status and expiredTime are plain strings; nothing here parses or compares them.
     */
    private String status;
    private String teamMemberInfo;
    private String grabMemberId;

    public String getNickname() {
        return nickname;
    }

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNumber() {
        return number;
    }

    public String getJoinNumber() {
        return joinNumber;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getStatus() {
        return status;
    }

    public String getTeamMemberInfo() {
        return teamMemberInfo;
    }

    public String getGrabMemberId() {
        return grabMemberId;
    }
}
