/*
 * Envelope of code and data holding three amount strings: canApplyAmount, willCalculateAmount and
 * totalEarning.
 */
package com.prirevo.app.mine.bean;

public class WithdrawDepositBalanceBean {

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
         * All three are plain strings, and none is derived from the others here.
         */
        private String canApplyAmount;
        private String willCalculateAmount;
        private String totalEarning;

        public String getCanApplyAmount() {
            return canApplyAmount;
        }

        public String getWillCalculateAmount() {
            return willCalculateAmount;
        }

        public String getTotalEarning() {
            return totalEarning;
        }
    }
}
