/*
 * Holds the login state as a plain Java-serializable object graph: a token and phone at the top, a
 * nested MemberBean with the member's profile, and four newBag id and label strings. Every
 * accessor only reads or writes its own field, with no validation, copying or derived values.
 * Whatever a caller sets is exactly what is stored and later restored. MemberBean must also stay
 * Serializable, because the member field reaches it and Java serialization writes the whole graph.
 */
package com.calrolix.livelib.live.login;

import java.io.Serializable;

/**
 * 登录信息：token 与会员资料；整个对象序列化后保存在 MMKV 里（见 AppMmkvUtils）
 */
public class LoginBean implements Serializable {
    /**
     * Pinned to 1 so saved bytes stay readable when fields are added. Removing or renaming a field
     * silently drops its saved value, and changing a field's type makes reading old data throw.
     */
    private static final long serialVersionUID = 1L;

    private String token;
    private String phone;
    /**
     * Starts as an empty MemberBean, so getMember is non-null on a fresh object. It is null after
     * setMember(null), or after reading data saved without this field, because field initializers
     * do not run during deserialization.
     */
    private MemberBean member = new MemberBean();
    /**
     * Nothing here keeps the newBag ids and labels in step; each setter changes only its own
     * field.
     */
    private String newBagRuleId;
    private String newBagRuleLabel;
    private String newBagLevelId;
    private String newBagLevelLabel;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public MemberBean getMember() {
        return member;
    }

    /**
     * Stores the reference as given, so later changes to that MemberBean object show up through
     * getMember.
     */
    public void setMember(MemberBean member) {
        this.member = member;
    }

    public String getNewBagRuleId() {
        return newBagRuleId;
    }

    public void setNewBagRuleId(String newBagRuleId) {
        this.newBagRuleId = newBagRuleId;
    }

    public String getNewBagRuleLabel() {
        return newBagRuleLabel;
    }

    public void setNewBagRuleLabel(String newBagRuleLabel) {
        this.newBagRuleLabel = newBagRuleLabel;
    }

    public String getNewBagLevelId() {
        return newBagLevelId;
    }

    public void setNewBagLevelId(String newBagLevelId) {
        this.newBagLevelId = newBagLevelId;
    }

    public String getNewBagLevelLabel() {
        return newBagLevelLabel;
    }

    public void setNewBagLevelLabel(String newBagLevelLabel) {
        this.newBagLevelLabel = newBagLevelLabel;
    }

    /**
     * 会员资料
     */
    public static class MemberBean implements Serializable {
        /**
         * Versioned separately from LoginBean; the same compatibility rules apply to the member
         * fields.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Every member field, ids included, is a String that stays null until set, so comparisons
         * need equals and a null check.
         */
        private String id;
        private String referrerId;
        private String phone;
        private String weChatNum;
        private String address;
        private String memberFeeRuleId;
        private String nickname;
        private String specialId;
        private String channelId;
        private String avatar;
        private String levelName;
        private String levelLabel;
        private String sn;
        /**
         * isFirstShop and isSetUpShop are strings, not booleans, so they must be tested by
         * null-safe string comparison.
         */
        private String isFirstShop;
        private String isSetUpShop;
        private String newBagStoreRulesLevelName;
        private String newBagRulesLevelName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReferrerId() {
            return referrerId;
        }

        public void setReferrerId(String referrerId) {
            this.referrerId = referrerId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWeChatNum() {
            return weChatNum;
        }

        public void setWeChatNum(String weChatNum) {
            this.weChatNum = weChatNum;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMemberFeeRuleId() {
            return memberFeeRuleId;
        }

        public void setMemberFeeRuleId(String memberFeeRuleId) {
            this.memberFeeRuleId = memberFeeRuleId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSpecialId() {
            return specialId;
        }

        public void setSpecialId(String specialId) {
            this.specialId = specialId;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getLevelLabel() {
            return levelLabel;
        }

        public void setLevelLabel(String levelLabel) {
            this.levelLabel = levelLabel;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getIsFirstShop() {
            return isFirstShop;
        }

        public void setIsFirstShop(String isFirstShop) {
            this.isFirstShop = isFirstShop;
        }

        public String getIsSetUpShop() {
            return isSetUpShop;
        }

        public void setIsSetUpShop(String isSetUpShop) {
            this.isSetUpShop = isSetUpShop;
        }

        public String getNewBagStoreRulesLevelName() {
            return newBagStoreRulesLevelName;
        }

        public void setNewBagStoreRulesLevelName(String newBagStoreRulesLevelName) {
            this.newBagStoreRulesLevelName = newBagStoreRulesLevelName;
        }

        public String getNewBagRulesLevelName() {
            return newBagRulesLevelName;
        }

        public void setNewBagRulesLevelName(String newBagRulesLevelName) {
            this.newBagRulesLevelName = newBagRulesLevelName;
        }
    }
}
