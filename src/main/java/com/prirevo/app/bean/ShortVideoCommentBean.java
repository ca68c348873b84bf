/*
 * Models a top-level comment on a short video. It holds the text, time, videoId and id, the author
 * as a VideoMemberPOBean, and a list of CommentsMemberBean replies. Each reply carries its own
 * author plus parentVideoMemberPO for the entry it answers, along with parentId and firstMan.
 * Every value is read-only through getters.
 */
package com.prirevo.app.bean;

import java.util.List;

public class ShortVideoCommentBean {

    private List<CommentsMemberBean> commentsMember;
    private VideoMemberPOBean videoMemberPO;
    private String content;
    private String createdAt;
    private String videoId;
    private String id;

    public List<CommentsMemberBean> getCommentsMember() {
        return commentsMember;
    }

    public VideoMemberPOBean getVideoMemberPO() {
        return videoMemberPO;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getId() {
        return id;
    }

    /**
     * Replies sit in one flat commentsMember list. Linking a reply to the entry it answers relies
     * on parentId and parentVideoMemberPO, not on nesting.
     */
    public static class CommentsMemberBean {

        private VideoMemberPOBean videoMemberPO;
        private ParentVideoMemberPOBean parentVideoMemberPO;
        /**
         * firstMan is kept as an opaque string, and nothing in this class interprets it.
         */
        private String firstMan;
        private String parentId;
        private String createdAt;
        private String content;
        private String videoId;
        private String id;

        public VideoMemberPOBean getVideoMemberPO() {
            return videoMemberPO;
        }

        public ParentVideoMemberPOBean getParentVideoMemberPO() {
            return parentVideoMemberPO;
        }

        public String getFirstMan() {
            return firstMan;
        }

        public String getParentId() {
            return parentId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getContent() {
            return content;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getId() {
            return id;
        }

        public static class ParentVideoMemberPOBean {

            private String nickname;
            private String phone;

            public String getNickname() {
                return nickname;
            }

            public String getPhone() {
                return phone;
            }
        }
    }

    /**
     * This type is distinct from ShortVideoInfo.VideoMemberPOBean despite sharing its simple name,
     * and it adds phone. Import the correct nested type when using either.
     */
    public static class VideoMemberPOBean {

        private String nickname;
        private String phone;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
