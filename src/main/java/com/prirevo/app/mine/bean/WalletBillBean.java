/*
 * Reads a page of wallet bill entries: data holds a total and records, each with a flow id, theme,
 * time, an addOrCut marker, an amount and an image url.
 */
package com.prirevo.app.mine.bean;

import java.util.List;

public class WalletBillBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the key is missing; no empty list is put in its place.
         */
        private List<RecordsBean> records;
        private String total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class RecordsBean {

            private String flowId;
            private String theme;
            private String createdAt;
            /**
             * Kept as a separate string beside amount; this type never combines the two.
             */
            private String addOrCut;
            private String amount;
            private String imgUrl;

            public String getFlowId() {
                return flowId;
            }

            public String getTheme() {
                return theme;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getAddOrCut() {
                return addOrCut;
            }

            public String getAmount() {
                return amount;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
