/*
 * Models a paged coupon list: a code, a total string and records with price, title, amount, id and
 * start and end times. The times are primitive longs, so a missing value reads as 0; their unit is
 * not fixed here.
 */
package com.prirevo.app.bean;

import java.util.List;

public class ProductCouponBean {

    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {

        private List<RecordsBean> records;
        private String total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class RecordsBean {

            private String couponPrice;
            private String couponTitle;
            /**
             * Compare endTime with startTime only after checking both are non-zero, since 0 means
             * the key was absent or sent as 0.
             */
            private long startTime;
            private long endTime;
            private String amount;
            private String mcId;

            public String getCouponPrice() {
                return couponPrice;
            }

            public String getCouponTitle() {
                return couponTitle;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getAmount() {
                return amount;
            }

            public String getMcId() {
                return mcId;
            }
        }
    }
}
