package com.prirevo.app.bean.model;

public class RedPacketListBean {

    private String records;

    public String getRecords() {
        return records;
    }

    public static class RecordsBean {

        private String operateType;
        private String createdAt;
        private String addOrCut;
        private String amount;

        public String getOperateType() {
            return operateType;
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
    }
}
