/*
 * Page of live fans: a total count as text and a list of read-only fan entries, each with
 * nickname, phone, avatar, follow flag and id.
 */
package com.prirevo.app.bean;

import java.util.List;

public class LiveFansBean {

    private String total;
    private List<LiveFansInfo> records;

    public String getTotal() {
        return total;
    }

    public List<LiveFansInfo> getRecords() {
        return records;
    }

    public static class LiveFansInfo {

        private String nickname;
        private String phone;
        private String avatar;
        /**
         * isFocus is a string rather than a boolean, so it must be compared as text.
         */
        private String isFocus;
        private String id;

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIsFocus() {
            return isFocus;
        }

        public String getId() {
            return id;
        }
    }
}
