/*
 * Carries the data for a red packet sent in a live session. The outer bean holds a single
 * RedPacketInfoVOBean, and that nested bean stores the packet's identifiers, sender display data,
 * amounts and cover as plain strings. Both classes implement Serializable, so the whole object
 * graph can be passed as one serialized value. Nothing here parses or checks a field: amounts and
 * counts stay text until a caller converts them.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

public class LiveSendRedPacketBean implements Serializable {

    /**
     * Null until set, so callers that read nested fields through getRedPacketInfoVO must handle
     * the unset case.
     */
    private RedPacketInfoVOBean redPacketInfoVO;

    public RedPacketInfoVOBean getRedPacketInfoVO() {
        return redPacketInfoVO;
    }

    public void setRedPacketInfoVO(RedPacketInfoVOBean redPacketInfoVO) {
        this.redPacketInfoVO = redPacketInfoVO;
    }

    /**
     * Static nested, so it can be created without an outer instance, as the two-argument
     * constructor below allows.
     */
    public static class RedPacketInfoVOBean implements Serializable {
        private String memberId;
        private String orderId; //订单号
        private String liveImgUrl; //图片
        private String liveNickName; //昵称
        private String redPacketId; //红包id
        /**
         * Amounts and the packet count are strings, so any arithmetic, such as comparing
         * remainingAmount with totalAmount, needs parsing first.
         */
        private String totalAmount; //总金额
        private String totalPacket; //包数
        private String remainingAmount; //余额
        private String redPacketContent; //红包内容
        private String redPacketCover; //红包封面

        public RedPacketInfoVOBean() {
        }

        /**
         * Fills only the member and packet identifiers and leaves the other eight fields null, so
         * display getters return null on an object built this way.
         */
        public RedPacketInfoVOBean(String memberId, String redPacketId) {
            this.memberId = memberId;
            this.redPacketId = redPacketId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getLiveImgUrl() {
            return liveImgUrl;
        }

        public void setLiveImgUrl(String liveImgUrl) {
            this.liveImgUrl = liveImgUrl;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getLiveNickName() {
            return liveNickName;
        }

        public void setLiveNickName(String liveNickName) {
            this.liveNickName = liveNickName;
        }

        public String getRedPacketId() {
            return redPacketId;
        }

        public void setRedPacketId(String redPacketId) {
            this.redPacketId = redPacketId;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getTotalPacket() {
            return totalPacket;
        }

        public void setTotalPacket(String totalPacket) {
            this.totalPacket = totalPacket;
        }

        public String getRemainingAmount() {
            return remainingAmount;
        }

        public void setRemainingAmount(String remainingAmount) {
            this.remainingAmount = remainingAmount;
        }

        public String getRedPacketContent() {
            return redPacketContent;
        }

        public void setRedPacketContent(String redPacketContent) {
            this.redPacketContent = redPacketContent;
        }

        public String getRedPacketCover() {
            return redPacketCover;
        }

        public void setRedPacketCover(String redPacketCover) {
            this.redPacketCover = redPacketCover;
        }
    }
}
