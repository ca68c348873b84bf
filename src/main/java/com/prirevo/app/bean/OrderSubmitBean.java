/*
 * Models an order submission in two parts. CartOrderPOBean describes the cart order: its prices,
 * coupon, payment status and trade identifiers, all as strings. PayChanelBean is a set of boolean
 * switches that says which payment channels are on. That channel type repeats the flags and
 * accessors of PayChanelInfo in the top-level PayChanelBean class, but it is a separate nested
 * class, so the two cannot be assigned to each other. Neither part checks or derives anything;
 * callers read the fields as given.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

/**
 * 提交订单
 */
public class OrderSubmitBean implements Serializable {

    /**
     * Either part is null if it was never set, so check before reading nested fields.
     */
    private CartOrderPOBean cartOrderPO;
    private PayChanelBean payChanel;

    public CartOrderPOBean getCartOrderPO() {
        return cartOrderPO;
    }

    public void setCartOrderPO(CartOrderPOBean cartOrderPO) {
        this.cartOrderPO = cartOrderPO;
    }

    public PayChanelBean getPayChanel() {
        return payChanel;
    }

    public void setPayChanel(PayChanelBean payChanel) {
        this.payChanel = payChanel;
    }

    /**
     * Prices such as goodsPrice and couponPrice are strings, so any total or discount calculation
     * must parse them first.
     */
    public static class CartOrderPOBean implements Serializable {
        private String goodsPrice;
        private String id;
        private String cartOrderSn;
        private String payTime;
        private String couponId;
        private String payType;
        private String payStatus;
        private String memberId;
        private String couponPrice;
        /**
         * outTradeNo and cartOrderSn are separate identifiers, and payTime and latePayTime are
         * also held as text rather than parsed times.
         */
        private String outTradeNo;
        private String clientIp;
        private String latePayTime;


        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCartOrderSn() {
            return cartOrderSn;
        }

        public void setCartOrderSn(String cartOrderSn) {
            this.cartOrderSn = cartOrderSn;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public String getClientIp() {
            return clientIp;
        }

        public void setClientIp(String clientIp) {
            this.clientIp = clientIp;
        }

        public String getLatePayTime() {
            return latePayTime;
        }

        public void setLatePayTime(String latePayTime) {
            this.latePayTime = latePayTime;
        }

    }

    /**
     * Shares its simple name with the top-level PayChanelBean in this package; inside this file
     * the name resolves to this nested class, so the other class needs its fully qualified name
     * here.
     */
    public static class PayChanelBean implements Serializable {
        /**
         * Field names match the keys in the data sample shown in the top-level PayChanelBean (WX,
         * CARGO, ZFB, NEW_RETAIL, BONUS), while some accessor names differ from them, for example
         * isNewRetail and isBonus.
         */
        private boolean WX;
        private boolean CARGO;
        private boolean ZFB; //支付宝
        /**
         * NEW_BAG is read and written only through isHandbag and setHandbag, so searching for
         * NEW_BAG-named accessors finds nothing.
         */
        private boolean NEW_BAG;//新零售大礼包
        private boolean NEW_RETAIL; //新零售支付
        private boolean BONUS;//游益点支付
        private boolean YJG_CONSUMPTION_POINTS;//游市进（消费积分支付）
        private boolean YJG_CONSUMPTION_COUPON;//游市进（消费优惠券支付）

        /**
         * All flags start as false, so a channel absent from the data reads as switched off.
         */
        public boolean isNewRetail() {
            return NEW_RETAIL;
        }

        public boolean isWX() {
            return WX;
        }

        public boolean isCARGO() {
            return CARGO;
        }

        public boolean isZFB() {
            return ZFB;
        }

        public boolean isBonus() {
            return BONUS;
        }

        public void setWX(boolean WX) {
            this.WX = WX;
        }

        public void setCARGO(boolean CARGO) {
            this.CARGO = CARGO;
        }

        public void setZFB(boolean ZFB) {
            this.ZFB = ZFB;
        }

        public void setNEW_RETAIL(boolean NEW_RETAIL) {
            this.NEW_RETAIL = NEW_RETAIL;
        }

        public void setBONUS(boolean BONUS) {
            this.BONUS = BONUS;
        }

        public boolean isYjgConsumptionPoints() {
            return YJG_CONSUMPTION_POINTS;
        }

        public void setYJG_CONSUMPTION_POINTS(boolean YJG_CONSUMPTION_POINTS) {
            this.YJG_CONSUMPTION_POINTS = YJG_CONSUMPTION_POINTS;
        }

        public boolean isYjgConsumptionCoupon() {
            return YJG_CONSUMPTION_COUPON;
        }

        public void setYJG_CONSUMPTION_COUPON(boolean YJG_CONSUMPTION_COUPON) {
            this.YJG_CONSUMPTION_COUPON = YJG_CONSUMPTION_COUPON;
        }

        public boolean isHandbag() {
            return NEW_BAG;
        }

        public void setHandbag(boolean NEW_BAG) {
            this.NEW_BAG = NEW_BAG;
        }
    }
}
