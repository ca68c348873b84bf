/*
 * Wraps a paged comment list in a code-and-data envelope. data carries records and a total as
 * text. Each record holds describeLevel, the author's avatar and name, an image url, the comment
 * text, the sku name and the creation time.
 */
package com.prirevo.app.bean;

import java.util.List;

public class CommentListBean {

    /**
     * code is an int, while total and every record field are strings.
     */
    private int code;
    private CommentListInfo data;

    public int getCode() {
        return code;
    }

    public CommentListInfo getData() {
        return data;
    }

    public static class CommentListInfo {

        /**
         * This is null until filled. Callers walk getData().getRecords() and check both results
         * for null.
         */
        private List<CommentListItem> records;
        private String total;

        public List<CommentListItem> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class CommentListItem {

            private String describeLevel;
            private String memberAvatar;
            private String memberName;
            private String imgUrl;
            private String comment;

            public String getDescribeLevel() {
                return describeLevel;
            }

            public String getMemberAvatar() {
                return memberAvatar;
            }

            public String getMemberName() {
                return memberName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getComment() {
                return comment;
            }

            /**
             * These are declared after the getters above but belong to the same record;
             * declaration order has no effect.
             */
            private String skuName;
            private String createdAt;

            public String getSkuName() {
                return skuName;
            }

            public String getCreatedAt() {
                return createdAt;
            }
        }
    }
}
