/*
 * Read-only page of list entries with title, nickname, id, main image and avatar, plus a string
 * total. The list may be null when absent, and the total is not derived from its size.
 */
package com.prirevo.app.bean.model;

import java.util.List;

public class SeedingListBean {

    private List<RecordsBean> records;
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class RecordsBean {

        private String title;
        private String nickname;
        /**
         * A string id passed on as is; the class does not check that ids are unique.
         */
        private String id;
        private String mainImg;
        private String avatar;

        public String getTitle() {
            return title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getId() {
            return id;
        }

        public String getMainImg() {
            return mainImg;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
