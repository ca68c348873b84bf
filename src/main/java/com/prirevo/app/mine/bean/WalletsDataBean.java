/*
 * Holds a response envelope whose data block has three wallet amounts as Strings: amount, total
 * earnings and the amount that can be applied for. Both levels implement Serializable.
 */
package com.prirevo.app.mine.bean;

import java.io.Serializable;

public class WalletsDataBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Stays null until it is set.
     */
    private WalletsDataInfo data;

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

    public WalletsDataInfo getData() {
        return data;
    }

    public void setData(WalletsDataInfo data) {
        this.data = data;
    }

    public static class WalletsDataInfo implements Serializable {

        /**
         * Kept as text, so no rounding or number parsing happens in this class.
         */
        private String amount;
        private String totalEarnings;
        private String canApplyAmount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTotalEarnings() {
            return totalEarnings;
        }

        public void setTotalEarnings(String totalEarnings) {
            this.totalEarnings = totalEarnings;
        }

        public String getCanApplyAmount() {
            return canApplyAmount;
        }

        public void setCanApplyAmount(String canApplyAmount) {
            this.canApplyAmount = canApplyAmount;
        }
    }
}
