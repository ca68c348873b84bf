/*
 * Has the same page-of-records shape as the other ledger lists, but every field here has a setter.
 * Instances can therefore be built or changed in code rather than only read.
 */
package com.prirevo.app.bean;

import java.util.List;

public class CloudsBuyXfqListBean {

    private String total;
    private List<RecordsDTO> records;

    public String getTotal() {
        return total;
    }

    /**
     * Setters store values as given, without parsing, so total need not match records.size().
     */
    public void setTotal(String total) {
        this.total = total;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * The list reference is stored directly, so later changes to the caller's list show through
     * getRecords.
     */
    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    public static class RecordsDTO {

        /**
         * addOrCut, amount and totalAmount are separate strings, and setting one never updates the
         * others. A caller that changes amount must adjust totalAmount itself.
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

        public void setAddOrCut(String addOrCut) {
            this.addOrCut = addOrCut;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getOperateType() {
            return operateType;
        }

        public void setOperateType(String operateType) {
            this.operateType = operateType;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
