/*
 * Envelope of an int code and a data object holding one amount string, which callers must parse
 * before any arithmetic.
 */
package com.prirevo.app.mine.bean;

public class PaymentBalanceBean {

    private int code;
    private PaymentBalanceInfo data;

    public int getCode() {
        return code;
    }

    public PaymentBalanceInfo getData() {
        return data;
    }

    public static class PaymentBalanceInfo {

        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
