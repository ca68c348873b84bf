/*
 * Envelope of an int code, a msg and one FansDetailInfo record. The record describes a member by
 * nickname, level id, phone, invitedMember, invitedTime and avatar, along with the feesNum and
 * earning figures.
 */
package com.prirevo.app.bean;

public class FansDetailBean {

    private int code;
    /**
     * Null until filled, so check data for null before calling getters on it.
     */
    private FansDetailInfo data;
    private String msg;

    public int getCode() {
        return code;
    }

    public FansDetailInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class FansDetailInfo {

        private String nickName;
        private String memberLevelId;
        private String phone;
        private String invitedMember;
        private String invitedTime;
        /**
         * feesNum, todayEarning and currentMountEarning are strings, so any total must parse them
         * and handle null.
         */
        private String feesNum;
        private String todayEarning;
        private String currentMountEarning;
        private String avatar;

        public String getNickName() {
            return nickName;
        }

        /**
         * memberLevelId is kept as a string, so it must be parsed before comparing it with numeric
         * levels.
         */
        public String getMemberLevelId() {
            return memberLevelId;
        }

        public String getPhone() {
            return phone;
        }

        public String getInvitedMember() {
            return invitedMember;
        }

        public String getInvitedTime() {
            return invitedTime;
        }

        public String getFeesNum() {
            return feesNum;
        }

        public String getTodayEarning() {
            return todayEarning;
        }

        public String getCurrentMountEarning() {
            return currentMountEarning;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
