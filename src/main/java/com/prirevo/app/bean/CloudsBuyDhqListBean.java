/*
 * Holds one page of ledger records plus a total count as text. Each RecordsDTO pairs an addOrCut
 * marker and an amount with a running totalAmount, an operateType, a remark and createdAt, all as
 * strings.
 */
package com.prirevo.app.bean;

import java.util.List;

public class CloudsBuyDhqListBean {

    private String total;
    private List<RecordsDTO> records;

    public String getTotal() {
        return total;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {

        /**
         * Every value stays the string it was received as. Nothing here converts or validates
         * them, so parse them before summing.
         */
        private String addOrCut;
        private String amount;
        private String createdAt;
        private String operateType;
        private String remark;
        private String totalAmount;

        public String getAddOrCut() {
            return addOrCut;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getOperateType() {
            return operateType;
        }

        public String getRemark() {
            return remark;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
