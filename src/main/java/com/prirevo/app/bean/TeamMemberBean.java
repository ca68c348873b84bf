/*
 * Holds a team member row: avatar, memberId and nickName, plus a public isShowNumItem flag.
 */
package com.prirevo.app.bean;

public class TeamMemberBean {

    public boolean isShowNumItem;
    private String avatar;
    private String memberId;
    private String nickName;

    public TeamMemberBean() {
    }

    /**
     * Builds a row from only a nickname and the flag, leaving avatar and memberId null. The no-arg
     * constructor leaves every string null and the flag false.
     */
    public TeamMemberBean(String nickName, boolean isShowNumItem) {
        this.nickName = nickName;
        this.isShowNumItem = isShowNumItem;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
