/*
 * Models a paged list of order records with status code, order status, goods id, name, price and
 * photo, platform description, creation time and order number. Only getters exist, so fields are
 * filled reflectively and stay null or 0 when absent.
 */
package com.prirevo.app.bean;

import java.util.List;

public class OtherOrderBean {

    private OtherOrderInfo data;
    /**
     * Primitive int; a missing code reads as 0.
     */
    private int code;

    public OtherOrderInfo getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class OtherOrderInfo {

        private List<RecordsBean> records;
        /**
         * Total as a string; parse it before comparing with the records size.
         */
        private String total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class RecordsBean {

            /**
             * stateCode and orderStatus are separate strings; nothing here ties one to the other.
             */
            private String stateCode;
            private String goodsId;
            private String orderStatus;
            private String platformDesc;
            private String createTime;
            private String goodsName;
            /**
             * Price is text; parse before arithmetic and expect null.
             */
            private String goodsPrice;
            private String orderSn;
            private String goodsPhoto;

            public String getStateCode() {
                return stateCode;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getPlatformDesc() {
                return platformDesc;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public String getGoodsPhoto() {
                return goodsPhoto;
            }
        }
    }
}
