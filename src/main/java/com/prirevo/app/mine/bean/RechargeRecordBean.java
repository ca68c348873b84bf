/*
 * Reads a page of recharge records: an envelope with code and msg whose data carries a total and
 * the records, each with a flow id, time, remark, amount and num, all as strings.
 */
package com.prirevo.app.mine.bean;

import java.util.List;

public class RechargeRecordBean {

    private int code;
    private RechargeRecordInfo data;
    /**
     * Unlike several of the other envelopes, this one keeps msg, so a failure text is available to
     * the caller.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public RechargeRecordInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class RechargeRecordInfo {

        private List<RechargeRecordItem> records;
        private String total;

        public List<RechargeRecordItem> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class RechargeRecordItem {

            private String flowId;
            private String createdAt;
            private String remark;
            private String amount;
            /**
             * num sits beside amount as its own string; neither is parsed or combined here.
             */
            private String num;

            public String getFlowId() {
                return flowId;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getRemark() {
                return remark;
            }

            public String getAmount() {
                return amount;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
