/*
 * Read-only page of records plus a string total. Each record holds its own grabBonus and a list of
 * order products with price, order number, name, time, quantity, id and image, all as strings.
 * Nothing here assigns fields, so the lists may be null rather than empty.
 */
package com.prirevo.app.bean.model;

import java.util.List;

public class CarveUpRecordListBean {

    private List<RecordsBean> records;
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class RecordsBean {

        private List<OrderProductListBean> orderProductList;
        /**
         * grabBonus sits both on each record and on each product entry; the class does not sum or
         * reconcile the two.
         */
        private String grabBonus;

        public List<OrderProductListBean> getOrderProductList() {
            return orderProductList;
        }

        public String getGrabBonus() {
            return grabBonus;
        }

        public static class OrderProductListBean {

            /**
             * Unlike its sibling fields, this one is public with no getter, so callers read or
             * write it directly and can change it after the object is filled.
             */
            public String grabBonus;
            private String productPrice;
            private String orderSn;
            private String productName;
            private String createdAt;
            /**
             * Quantity is text, so it must be parsed before it is multiplied with productPrice.
             */
            private String productNumber;
            private String orderId;
            private String productImg;

            public String getProductPrice() {
                return productPrice;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public String getProductName() {
                return productName;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getProductNumber() {
                return productNumber;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getProductImg() {
                return productImg;
            }
        }
    }
}
