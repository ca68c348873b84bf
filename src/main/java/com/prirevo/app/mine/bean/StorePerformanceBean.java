/*
 * Holds a response envelope whose data block carries today's and yesterday's earnings, this
 * month's and last month's amounts, and total sales, all as Strings. Both the outer and nested
 * classes are Serializable for Java serialization.
 */
package com.prirevo.app.mine.bean;

import java.io.Serializable;

public class StorePerformanceBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Stays null until it is set. Callers reading figures through getData() must handle that.
     */
    private StorePerformanceInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public StorePerformanceInfo getData() {
        return data;
    }

    public void setData(StorePerformanceInfo data) {
        this.data = data;
    }

    /**
     * A static nested type, so it needs no outer instance. Its getters return the stored Strings
     * unchanged, with no formatting or defaults.
     */
    public static class StorePerformanceInfo implements Serializable {
        /**
         * Field order differs from the order of the accessors, which has no effect on behaviour.
         */
        private String todayEarnings;
        private String currentMouthAmount;
        private String yesterdayEarnings;
        private String lastMouthAmount;
        private String totalSalesAmount;

        public String getCurrentMouthAmount() {
            return currentMouthAmount;
        }

        public void setCurrentMouthAmount(String currentMouthAmount) {
            this.currentMouthAmount = currentMouthAmount;
        }

        public String getLastMouthAmount() {
            return lastMouthAmount;
        }

        public void setLastMouthAmount(String lastMouthAmount) {
            this.lastMouthAmount = lastMouthAmount;
        }

        public String getTodayEarnings() {
            return todayEarnings;
        }

        public void setTodayEarnings(String todayEarnings) {
            this.todayEarnings = todayEarnings;
        }

        public String getTotalSalesAmount() {
            return totalSalesAmount;
        }

        public void setTotalSalesAmount(String totalSalesAmount) {
            this.totalSalesAmount = totalSalesAmount;
        }

        public String getYesterdayEarnings() {
            return yesterdayEarnings;
        }

        public void setYesterdayEarnings(String yesterdayEarnings) {
            this.yesterdayEarnings = yesterdayEarnings;
        }
    }
}
