/*
 * Read-only wrapper for a withdrawal listing: an int code plus a data object holding a record list
 * and a total, with each record carrying creation time, state message and two amounts as strings.
 * Nothing in these classes assigns a field, so values can only arrive from outside, and any
 * missing part reads as null (or 0 for code).
 */
package com.prirevo.app.bean;

import java.util.List;

public class WithdrawRecordBean {

    private int code;
    private WithdrawRecordInfo data;

    public int getCode() {
        return code;
    }

    public WithdrawRecordInfo getData() {
        return data;
    }

    public static class WithdrawRecordInfo {

        private List<WithdrawRecordItem> records;
        /**
         * The total is a string and not a count, so callers must parse it; it is not derived from
         * records.size().
         */
        private String total;

        public List<WithdrawRecordItem> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class WithdrawRecordItem {

            private String createdAt;
            private String stateMsg;
            private String walletAmount;
            private String amount;

            public String getCreatedAt() {
                return createdAt;
            }

            public String getStateMsg() {
                return stateMsg;
            }

            public String getWalletAmount() {
                return walletAmount;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
