/*
 * Holds a response envelope made of a status code, a message and a data block with yesterday's and
 * today's order count, sales and forecast earnings. Each figure is kept as a String exactly as
 * set. The nested type must also be Serializable for Java serialization of the outer object to
 * succeed.
 */
package com.prirevo.app.mine.bean;

import java.io.Serializable;

public class CurrentWalletsBean implements Serializable {

    /**
     * Status of the response. ApiConstants names 0 as the normal value.
     */
    private int code;
    private String msg;
    /**
     * Stays null until it is set.
     */
    private CurrentWalletsInfo data;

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

    public CurrentWalletsInfo getData() {
        return data;
    }

    public void setData(CurrentWalletsInfo data) {
        this.data = data;
    }

    /**
     * Static, so it can be created and serialized without an outer instance. Serializable, because
     * the outer class holds it as a field.
     */
    public static class CurrentWalletsInfo implements Serializable {

        /**
         * All six values are Strings. Any parsing into numbers, and handling of null for a missing
         * value, is left to the caller.
         */
        private String yesterdayForecastEarnings;//预计收益昨日
        private String yesterdayOrderCount;//订单数量昨日
        private String yesterdaySalesAmount;//营业额昨日

        private String todayForecastEarnings;//预计收益今日
        private String todayOrderCount;//订单数量今日
        private String todaySalesAmount;//营业额

        public String getYesterdayForecastEarnings() {
            return yesterdayForecastEarnings;
        }

        public void setYesterdayForecastEarnings(String yesterdayForecastEarnings) {
            this.yesterdayForecastEarnings = yesterdayForecastEarnings;
        }

        public String getYesterdayOrderCount() {
            return yesterdayOrderCount;
        }

        public void setYesterdayOrderCount(String yesterdayOrderCount) {
            this.yesterdayOrderCount = yesterdayOrderCount;
        }

        public String getYesterdaySalesAmount() {
            return yesterdaySalesAmount;
        }

        public void setYesterdaySalesAmount(String yesterdaySalesAmount) {
            this.yesterdaySalesAmount = yesterdaySalesAmount;
        }

        public String getTodayForecastEarnings() {
            return todayForecastEarnings;
        }

        public void setTodayForecastEarnings(String todayForecastEarnings) {
            this.todayForecastEarnings = todayForecastEarnings;
        }

        public String getTodayOrderCount() {
            return todayOrderCount;
        }

        public void setTodayOrderCount(String todayOrderCount) {
            this.todayOrderCount = todayOrderCount;
        }

        public String getTodaySalesAmount() {
            return todaySalesAmount;
        }

        public void setTodaySalesAmount(String todaySalesAmount) {
            this.todaySalesAmount = todaySalesAmount;
        }
    }

}
