/*
 * Page of live playback records with a total count kept as text. Each record holds room, host and
 * replay details read through getters. Two position flags in each record are its only fields with
 * setters.
 */
package com.prirevo.app.bean;

import java.util.List;

public class LivePlaybackPrdBean {

    private List<RecordsBean> records;
    /**
     * total is stored as given, and nothing here ties it to records.size().
     */
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class RecordsBean {

        private String roomId;
        private String id;
        private String avatar;
        private String liveId;
        private String roomName;
        private String nickname;
        private String liveStartTimePlayBack;
        private String cover;
        /**
         * likeNum and watchNum are strings, so sorting or adding them requires parsing first.
         */
        private String likeNum;
        private String watchNum;
        private String roomTheme;
        private String noticeTheVideo;
        /**
         * firstItem and lastItem default to false and change only through their setters. The code
         * holding the list must mark the ends itself, for example first on index 0 and last on
         * index size-1 (with a single record, both flags go on index 0).
         */
        private boolean firstItem;
        private boolean lastItem;
        private String noticeTheTime;

        public String getRoomId() {
            return roomId;
        }

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLiveId() {
            return liveId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLiveStartTimePlayBack() {
            return liveStartTimePlayBack;
        }

        public String getCover() {
            return cover;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public String getWatchNum() {
            return watchNum;
        }

        public String getRoomTheme() {
            return roomTheme;
        }

        public String getNoticeTheVideo() {
            return noticeTheVideo;
        }

        public boolean isFirstItem() {
            return firstItem;
        }

        public void setFirstItem(boolean firstItem) {
            this.firstItem = firstItem;
        }

        public boolean isLastItem() {
            return lastItem;
        }

        public void setLastItem(boolean lastItem) {
            this.lastItem = lastItem;
        }

        public String getNoticeTheTime() {
            return noticeTheTime;
        }
    }
}
