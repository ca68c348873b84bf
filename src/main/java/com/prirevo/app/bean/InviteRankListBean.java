/*
 * Read-only invite ranking row: an avatar, a nickname and a count held as a string.
 */
package com.prirevo.app.bean;

public class InviteRankListBean {

    private String avatar;
    private String nickname;
    private String count;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCount() {
        return count;
    }
}
