/*
 * Response wrapper with an int code and three earnings figures: all earnings, not yet credited and
 * already credited, each kept as a string.
 */
package com.prirevo.app.bean;

public class IncomeDetailBean {

    private IncomeDetailInfo data;
    private int code;

    public IncomeDetailInfo getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class IncomeDetailInfo {

        /**
         * Nothing here checks that the credited and uncredited amounts add up to allEarnings.
         */
        private String allEarnings;
        private String noInAccountEarnings;
        private String hasInAccountEarnings;

        public String getAllEarnings() {
            return allEarnings;
        }

        public String getNoInAccountEarnings() {
            return noInAccountEarnings;
        }

        public String getHasInAccountEarnings() {
            return hasInAccountEarnings;
        }
    }
}
