/*
 * Response wrapper for an income list: an int code plus a page of income records and a total. Each
 * record describes one paid order with buyer, product, price and fee details.
 */
package com.prirevo.app.bean;

import java.util.List;

public class IncomeBean {

    private IncomeInfo data;
    /**
     * code defaults to 0 when absent, so getCode cannot tell a missing code from a zero one.
     */
    private int code;

    public IncomeInfo getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class IncomeInfo {

        private List<IncomeItem> records;
        /**
         * total is a string, not a number, and is not derived from the records list, so it can
         * differ from records.size().
         */
        private String total;

        public List<IncomeItem> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class IncomeItem {

            private String productImg;
            private String flowId;
            private String payTime;
            private String buyerNickName;
            private String buyerPhone;
            /**
             * isWallet is a string flag rather than a boolean, so callers must compare its text.
             */
            private String isWallet;
            private String productName;
            /**
             * orderPrice and feesAmount are strings, so any sum over records needs each value
             * parsed first.
             */
            private String orderPrice;
            private String feesAmount;

            public String getProductImg() {
                return productImg;
            }

            public String getFlowId() {
                return flowId;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getBuyerNickName() {
                return buyerNickName;
            }

            public String getBuyerPhone() {
                return buyerPhone;
            }

            public String getIsWallet() {
                return isWallet;
            }

            public String getProductName() {
                return productName;
            }

            public String getOrderPrice() {
                return orderPrice;
            }

            public String getFeesAmount() {
                return feesAmount;
            }
        }
    }
}
