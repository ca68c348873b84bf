/*
 * Holds a response envelope (code, message, data) whose data carries three earnings figures as
 * Strings. Both classes are Serializable, so the whole object can go through Java serialization.
 */
package com.prirevo.app.mine.bean;

import java.io.Serializable;

public class SelfEarningsBean implements Serializable {

    private int code;
    private String msg;
    private SelfEarningsInfo data;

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

    public SelfEarningsInfo getData() {
        return data;
    }

    public void setData(SelfEarningsInfo data) {
        this.data = data;
    }

    /**
     * Static and Serializable, for the same reasons as the other response beans in this package.
     */
    public static class SelfEarningsInfo implements Serializable {

        /**
         * Values are stored as given. Null means the field was never set.
         */
        private String inWalletsEarnings;
        private String noInWalletsEarnings;
        private String lastMouthEarnings;

        public String getInWalletsEarnings() {
            return inWalletsEarnings;
        }

        public void setInWalletsEarnings(String inWalletsEarnings) {
            this.inWalletsEarnings = inWalletsEarnings;
        }

        public String getLastMouthEarnings() {
            return lastMouthEarnings;
        }

        public void setLastMouthEarnings(String lastMouthEarnings) {
            this.lastMouthEarnings = lastMouthEarnings;
        }

        public String getNoInWalletsEarnings() {
            return noInWalletsEarnings;
        }

        public void setNoInWalletsEarnings(String noInWalletsEarnings) {
            this.noInWalletsEarnings = noInWalletsEarnings;
        }

    }

}
