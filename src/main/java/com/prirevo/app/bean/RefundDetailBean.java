/*
 * Wraps a refund detail response: an int code, a message and a RefundDetailInfo with the refund's
 * product, amounts, status, reasons and timestamps. Every field has a getter but no setter, so
 * nothing in these classes assigns a value. A field that is never filled reads as null, or as 0
 * for code.
 */
package com.prirevo.app.bean;

public class RefundDetailBean {

    /**
     * This is a primitive int, so it reads 0 when never assigned. An absent code therefore cannot
     * be told apart from a real code of 0.
     */
    private int code;
    private RefundDetailInfo data;
    private String msg;

    public int getCode() {
        return code;
    }

    public RefundDetailInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class RefundDetailInfo {

        private String productImg;
        private String productName;
        private String refundSn;
        private String causeContext;
        private String skuName;
        /**
         * The amount, the product count and every time field below are strings. Callers must parse
         * them before doing arithmetic or comparing dates.
         */
        private String refundAmount;
        private String productNumber;
        private String refundTime;
        private String createdAt;
        private String orderId;
        private String id;
        /**
         * The status is a string as well, so comparisons must use equals rather than ==. Otherwise
         * equal values held in separate String objects would not match.
         */
        private String refundStatus;
        private String merchantEndTime;
        private String refundDesc;
        private String rejectTime;
        private String endCause;
        private String endTime;

        public String getProductImg() {
            return productImg;
        }

        public String getProductName() {
            return productName;
        }

        public String getRefundSn() {
            return refundSn;
        }

        public String getCauseContext() {
            return causeContext;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getProductNumber() {
            return productNumber;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getId() {
            return id;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public String getMerchantEndTime() {
            return merchantEndTime;
        }

        public String getRefundDesc() {
            return refundDesc;
        }

        public String getRejectTime() {
            return rejectTime;
        }

        public String getEndCause() {
            return endCause;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
