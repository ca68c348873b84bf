/*
 * Wraps the payment channel switch response: a numeric code, a message, and a PayChanelInfo whose
 * boolean fields each say whether one payment channel is enabled. The field names in PayChanelInfo
 * match the JSON keys in the sample data, while some accessors use other names, such as
 * isNewRetail and isHandbag.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

/**
 * 支付渠道开关
 */
public class PayChanelBean implements Serializable {
    /**
     * code : 0
     * msg : success
     * data : {"WX":true,"CARGO":false,"ZFB":false,"NEW_RETAIL":false,"BONUS":true}
     */

    private int code;
    private String msg;
    /**
     * Null when the response has no data object, so read the flags only after checking it.
     */
    private PayChanelInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PayChanelInfo getData() {
        return data;
    }

    public void setData(PayChanelInfo data) {
        this.data = data;
    }

    public static class PayChanelInfo implements Serializable {
        /**
         * WX : true
         * CARGO : false
         * ZFB : false
         * NEW_RETAIL : false
         * BONUS : true
         */

        private boolean WX;
        /**
         * Every flag is a primitive boolean, so a key missing from the data leaves its channel at
         * false.
         */
        private boolean CARGO;
        private boolean ZFB; //支付宝
        private boolean NEW_BAG;//新零售大礼包
        private boolean NEW_RETAIL; //新零售支付
        private boolean BONUS;//游益点支付
        private boolean YJG_CONSUMPTION_POINTS;//游市进（消费积分支付）
        private boolean YJG_CONSUMPTION_COUPON;//游市进（消费优惠券支付）

        public boolean isBonus() {
            return BONUS;
        }

        public boolean isNewRetail() {
            return NEW_RETAIL;
        }

        public boolean isWX() {
            return WX;
        }

        public void setWX(boolean WX) {
            this.WX = WX;
        }

        public boolean isCARGO() {
            return CARGO;
        }

        public void setCARGO(boolean CARGO) {
            this.CARGO = CARGO;
        }

        public boolean isZFB() {
            return ZFB;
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

        /**
         * Reads NEW_BAG, a key the sample response above does not include, so the flag stays false
         * unless the data carries it.
         */
        public boolean isHandbag() {
            return NEW_BAG;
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

        /**
         * Writes NEW_BAG; it pairs with isHandbag rather than with a NEW_BAG-named accessor.
         */
        public void setHandbag(boolean NEW_BAG) {
            this.NEW_BAG = NEW_BAG;
        }
    }
}
