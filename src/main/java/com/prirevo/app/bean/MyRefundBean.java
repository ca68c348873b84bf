/*
 * Models a paged refund list: a code, then a data block with records and a total kept as text.
 * Each record holds an id, a type, product name and image, SKU name, refund amount and
 * description, all strings, and none has a setter.
 */
package com.prirevo.app.bean;

import java.util.List;

public class MyRefundBean {

    /**
     * Primitive int, so a missing code reads as 0.
     */
    private int code;
    private MyRefundInfo data;

    public int getCode() {
        return code;
    }

    public MyRefundInfo getData() {
        return data;
    }

    public static class MyRefundInfo {

        /**
         * Null, not empty, when absent; guard before iterating.
         */
        private List<MyRefundItem> records;
        private String total;

        public List<MyRefundItem> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class MyRefundItem {

            private String id;
            /**
             * A plain string; no fixed set of values is enforced here.
             */
            private String type;
            private String productName;
            private String productImg;
            private String skuName;
            /**
             * Amount is text; parse it before any arithmetic and expect null.
             */
            private String refundAmount;
            private String refundDesc;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductImg() {
                return productImg;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getRefundAmount() {
                return refundAmount;
            }

            public String getRefundDesc() {
                return refundDesc;
            }
        }
    }
}
