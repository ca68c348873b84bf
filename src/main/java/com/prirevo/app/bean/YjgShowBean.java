/*
 * Holds a string amount and an Integer id array, which the getter returns by reference without
 * copying.
 */
package com.prirevo.app.bean;

public class YjgShowBean {

    private String amount;
    private Integer[] feesIdList;

    public String getAmount() {
        return amount;
    }

    public Integer[] getFeesIdList() {
        return feesIdList;
    }
}
