/*
 * Response wrapper for a live room list: an int code and a page with a total count and room
 * records. Each record can be built empty or through a thirteen-argument constructor, and is read
 * through getters. Two list-position flags are the only state that can be changed after
 * construction.
 */
package com.prirevo.app.bean;

import java.util.List;

public class LiveRoomListBean {

    private LiveRoomListInfo data;
    /**
     * code defaults to 0 when absent, matching an explicit 0.
     */
    private int code;

    public LiveRoomListInfo getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class LiveRoomListInfo {

        /**
         * total is stored as text and is not derived from the records list.
         */
        private String total;
        private List<RecordsBean> records;

        public String getTotal() {
            return total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private String liveId;
            private String roomTheme;
            private String nickname;
            private String watchNum;
            private String cover;
            private String avatar;
            private String roomName;
            private String roomId;
            /**
             * The full constructor does not set liveRoomId or noticeTheTime, so they stay null
             * unless filled some other way.
             */
            private String liveRoomId;
            private String id;
            private String roomStatus;
            private String likeNum;
            private String liveStartTime;
            private String noticeTheTime;
            /**
             * firstItem and lastItem default to false and change only through their setters, so
             * the code holding the list marks the first and last rows itself.
             */
            private boolean firstItem;
            private boolean lastItem;
            /**
             * noticeTheVideo has no getter here and is filled only through the full constructor.
             */
            private String noticeTheVideo;

            /**
             * The empty constructor leaves every string null and both flags false.
             */
            public RecordsBean() {
            }

            /**
             * The parameter order differs from the field order, and all parameters are Strings, so
             * a swap still compiles. Pass values in this exact sequence: id, liveId, nickname,
             * avatar, roomId, roomName, roomStatus, noticeTheVideo, liveStartTime, roomTheme,
             * cover, watchNum, likeNum.
             */
            public RecordsBean(String id, String liveId, String nickname, String avatar, String roomId, String roomName, String roomStatus, String noticeTheVideo, String liveStartTime, String roomTheme, String cover, String watchNum, String likeNum) {
                this.id = id;
                this.liveId = liveId;
                this.nickname = nickname;
                this.avatar = avatar;
                this.roomId = roomId;
                this.roomName = roomName;
                this.roomStatus = roomStatus;
                this.noticeTheVideo = noticeTheVideo;
                this.liveStartTime = liveStartTime;
                this.roomTheme = roomTheme;
                this.cover = cover;
                this.watchNum = watchNum;
                this.likeNum = likeNum;
            }

            public String getLiveId() {
                return liveId;
            }

            public String getRoomTheme() {
                return roomTheme;
            }

            public String getNickname() {
                return nickname;
            }

            public String getWatchNum() {
                return watchNum;
            }

            public String getCover() {
                return cover;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getRoomId() {
                return roomId;
            }

            public String getLiveRoomId() {
                return liveRoomId;
            }

            public String getId() {
                return id;
            }

            public String getRoomStatus() {
                return roomStatus;
            }

            public String getLikeNum() {
                return likeNum;
            }

            public String getLiveStartTime() {
                return liveStartTime;
            }

            public String getNoticeTheTime() {
                return noticeTheTime;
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
        }
    }
}
