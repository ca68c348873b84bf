/*
 * Carries an amount and a num, both as strings that callers must parse.
 */
package com.prirevo.app.bean;

public class CalculateNewRetailBean {

    private String amount;
    private String num;

    public String getAmount() {
        return amount;
    }

    public String getNum() {
        return num;
    }
}
