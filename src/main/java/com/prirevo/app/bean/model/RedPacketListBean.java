/*
 * Read-only list of entries, each with an operation type, creation time, add-or-cut marker and
 * amount, all strings; unlike the paged lists, it has no total.
 */
package com.prirevo.app.bean.model;

import java.util.List;

public class RedPacketListBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private String operateType;
        private String createdAt;
        /**
         * The class does not combine this marker with amount, so any sign shown to a user must
         * come from a caller reading both.
         */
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
