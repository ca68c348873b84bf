/*
 * Holds a read-only row for a fan entry: nickname, phone, newBagRuleLabel, createdAt and avatar.
 * createdAt is raw text, so any date formatting is left to the caller.
 */
package com.prirevo.app.bean;

public class SearchHandbagFansBean {

    private String nickname;
    private String phone;
    private String newBagRuleLabel;
    private String createdAt;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getNewBagRuleLabel() {
        return newBagRuleLabel;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getAvatar() {
        return avatar;
    }
}
