/*
 * Request body for checking a cart or a direct purchase. It holds the address, the shop, the red
 * packet, coupon and gold choices, a note and the purchase-mode flags: submit type, group, grab,
 * group type and delivery versus pickup. It also holds group and video ids and a list of provider
 * groups, each containing goods lines with product, SKU and quantity. Every flag is a String code
 * from its comment, and nothing here validates it. A new object has isRedPacket and isGold set to
 * "1", so it opts in to both unless they are changed to "2". All other fields start null.
 */
package com.prirevo.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询购物车参数
 */
public class CartCheckParam implements Serializable {

    /**
     * Null until set; passed through as is.
     */
    private String addrId;

    private String storeCompaniesId;//店铺id

    /**
     * Starts at "1", so a red packet is used unless the caller sets "2" to cancel it.
     */
    private String isRedPacket="1";//是否使用红包1使用，2取消
    /*优惠券id*/
    private String memberCouponId;

    /**
     * Free-text note; null when the caller never sets it.
     */
    private String note;

    /*提交类型：0直接购买，1购物车*/
    private String submitType;

    /*是否拼团：0不开团，1开团*/
    private String isGroup;

    /*是否参与拼团：0否，1是*/
    private String isGrab;

    /*0:0元购,1:拼购,2:零嘴购，3：领购*/
    private String groupType;

    /*0配送，1自提*/
    private String takeGoodsType;

    /*拼团id*/
    private String groupId;

    /*视频商品id*/
    private String videoId;

    /*是否使用悦金 1使用，2不使用*/

    private String isGold = "1";

    /**
     * Each entry carries one providerId, one shipType and its own goods list. Goods from two
     * providers therefore need two entries, for example the first with two goods lines and the
     * second with one.
     */
    private List<SubmitOrderProductDTOSBean> submitOrderProductDTOS;

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getStoreCompaniesId() {
        return storeCompaniesId;
    }

    public void setStoreCompaniesId(String storeCompaniesId) {
        this.storeCompaniesId = storeCompaniesId;
    }

    public String getIsRedPacket() {
        return isRedPacket;
    }

    public void setIsRedPacket(String isRedPacket) {
        this.isRedPacket = isRedPacket;
    }

    public String getMemberCouponId() {
        return memberCouponId;
    }

    public void setMemberCouponId(String memberCouponId) {
        this.memberCouponId = memberCouponId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSubmitType() {
        return submitType;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public String getIsGrab() {
        return isGrab;
    }

    public void setIsGrab(String isGrab) {
        this.isGrab = isGrab;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }



    public String getTakeGoodsType() {
        return takeGoodsType;
    }

    public void setTakeGoodsType(String takeGoodsType) {
        this.takeGoodsType = takeGoodsType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getIsGold() {
        return isGold;
    }

    public void setIsGold(String isGold) {
        this.isGold = isGold;
    }

    public List<SubmitOrderProductDTOSBean> getSubmitOrderProductDTOS() {
        return submitOrderProductDTOS;
    }

    public void setSubmitOrderProductDTOS(List<SubmitOrderProductDTOSBean> submitOrderProductDTOS) {
        this.submitOrderProductDTOS = submitOrderProductDTOS;
    }

    /**
     * shipType sits on the provider group rather than on each good, so every good in one group
     * shares a single delivery code from the list above.
     */
    public static class SubmitOrderProductDTOSBean implements Serializable {
        private String providerId;

        /*配送方式：1商家配送，2快递配送，3快递到付，4无需配送*/
        private String shipType;

        /*购买商品数量*/
        private List<OrderGoodsBean> orderGoodsDTOS;

        public String getProviderId() {
            return providerId;
        }

        public void setProviderId(String providerId) {
            this.providerId = providerId;
        }

        public String getShipType() {
            return shipType;
        }

        public void setShipType(String shipType) {
            this.shipType = shipType;
        }

        public List<OrderGoodsBean> getOrderGoodsDTOS() {
            return orderGoodsDTOS;
        }

        public void setOrderGoodsDTOS(List<OrderGoodsBean> orderGoodsDTOS) {
            this.orderGoodsDTOS = orderGoodsDTOS;
        }

        /**
         * Only this innermost class fixes serialVersionUID, so its serialized form stays
         * compatible while the value is unchanged. The enclosing classes use a runtime-computed ID
         * that shifts when their fields change.
         */
        public static class OrderGoodsBean implements Serializable{
            private static final long serialVersionUID = 20200811017170001L;
            /*数量*/
            private String number;

            /**
             * productId and skuId together pick the exact variant. number is a String quantity
             * such as "2".
             */
            private String productId;

            /*skuId*/
            private String skuId;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }
        }
    }
}
