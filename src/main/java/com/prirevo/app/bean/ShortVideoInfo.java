/*
 * Describes one short video in a listing: title, cover, comment and like counts, author, id,
 * visitedAddress, productId, platform and videoTime. Every value is a string read through a
 * getter. ShortVideoBean groups these entries into pages.
 */
package com.prirevo.app.bean;

public class ShortVideoInfo {

    private String title;
    /**
     * comments and likes are counts stored as text, so parse them before incrementing or
     * comparing.
     */
    private String comments;
    private String likes;
    private String cover;
    private VideoMemberPOBean videoMemberPO;
    private String id;
    private String visitedAddress;
    private String productId;
    private String platform;
    private String videoTime;

    public String getTitle() {
        return title;
    }

    public String getComments() {
        return comments;
    }

    public String getLikes() {
        return likes;
    }

    public String getCover() {
        return cover;
    }

    public VideoMemberPOBean getVideoMemberPO() {
        return videoMemberPO;
    }

    public String getId() {
        return id;
    }

    public String getVisitedAddress() {
        return visitedAddress;
    }

    public String getProductId() {
        return productId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getVideoTime() {
        return videoTime;
    }

    /**
     * Holds only avatar and nickname. ShortVideoCommentBean has its own VideoMemberPOBean, which
     * also carries phone.
     */
    public static class VideoMemberPOBean {

        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
