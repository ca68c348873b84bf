/*
 * Carries one order evaluation: order-level logistics and service ratings, the order id, and a
 * list of per-product comment entries. Each entry holds the comment text, a description rating,
 * image and video URLs, an anonymity flag and the order product id. Every value is a plain String
 * that is stored and returned exactly as set, with no parsing or range check. Both classes are
 * Serializable, so the whole object, including its list, can go through Java serialization
 * together.
 */
package com.prirevo.app.bean;

import java.io.Serializable;
import java.util.List;

public class AddEvaluateParam implements Serializable {
    private String logisticsLevel;

    private String orderId;

    private String serviceLevel;

    /**
     * Null until setCommentProductList is called, and the getter returns it unchanged, so readers
     * must handle null before iterating.
     */
    private List<CommentProductListBean> commentProductList;

    public String getLogisticsLevel() {
        return logisticsLevel;
    }

    public void setLogisticsLevel(String logisticsLevel) {
        this.logisticsLevel = logisticsLevel;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getServiceLevel() {
        return serviceLevel;
    }

    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public List<CommentProductListBean> getCommentProductList() {
        return commentProductList;
    }

    public void setCommentProductList(List<CommentProductListBean> commentProductList) {
        this.commentProductList = commentProductList;
    }

    /**
     * Must itself be Serializable: once the outer list holds entries, serializing AddEvaluateParam
     * would fail if this type were not.
     */
    public static class CommentProductListBean implements Serializable {
        private String comment;

        private String describeLevel;

        private String imgUrl;

        /**
         * A String rather than a boolean, so this class does not limit which flag values are sent.
         */
        private String isAnonymity;

        private String orderProductId;

        private String videoUrl;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getDescribeLevel() {
            return describeLevel;
        }

        public void setDescribeLevel(String describeLevel) {
            this.describeLevel = describeLevel;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getIsAnonymity() {
            return isAnonymity;
        }

        public void setIsAnonymity(String isAnonymity) {
            this.isAnonymity = isAnonymity;
        }

        public String getOrderProductId() {
            return orderProductId;
        }

        public void setOrderProductId(String orderProductId) {
            this.orderProductId = orderProductId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
