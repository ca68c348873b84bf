/*
 * The outer class declares no fields and serves only as a holder for RecordsBean.
 */
package com.prirevo.app.bean;

public class HandbagVipFansBean {


    /**
     * Each record has createdAt, nickname, newBagRuleLabel, phone and avatar, all strings with
     * getters only.
     */
    public static class RecordsBean {

        private String createdAt;
        private String nickname;
        private String newBagRuleLabel;
        private String phone;
        private String avatar;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNewBagRuleLabel() {
            return newBagRuleLabel;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
