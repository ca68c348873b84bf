/*
 * Response wrapper for a wallet history page: an int code, a total count kept as text, and a list
 * of records. Each record gives an amount, a running wallet sum, a history type with its
 * description, a remark, a creation time and two counters.
 */
package com.prirevo.app.bean;

import java.util.List;

public class IncomeExpensesBean {

    private IncomeExpensesInfo data;
    private int code;

    public IncomeExpensesInfo getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class IncomeExpensesInfo {

        private List<IncomeExpenseItem> records;
        /**
         * total is stored as given and is not computed from records.
         */
        private String total;

        public List<IncomeExpenseItem> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class IncomeExpenseItem {

            private String id;
            private String walletSum;
            /**
             * historyTypeDesc sits beside historyType as separate text, and nothing here keeps the
             * two in step.
             */
            private String historyTypeDesc;
            private String remark;
            private String createdAt;
            private String historyType;
            /**
             * amount and walletSum are strings, so any arithmetic on them needs parsing first.
             */
            private String amount;
            /**
             * num and sumNum are plain strings with no relation enforced between them.
             */
            private String num;
            private String sumNum;

            public String getId() {
                return id;
            }

            public String getWalletSum() {
                return walletSum;
            }

            public String getHistoryTypeDesc() {
                return historyTypeDesc;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getHistoryType() {
                return historyType;
            }

            public String getAmount() {
                return amount;
            }

            public String getNum() {
                return num;
            }

            public String getSumNum() {
                return sumNum;
            }
        }
    }
}
