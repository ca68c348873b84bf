package com.prirevo.app.bean;

public class TeamMemberBean {

    public boolean isShowNumItem;
    private String avatar;
    private String memberId;
    private String nickName;

    public TeamMemberBean(String nickName, boolean isShowNumItem) {
        this.nickName = nickName;
        this.isShowNumItem = isShowNumItem;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }
}
