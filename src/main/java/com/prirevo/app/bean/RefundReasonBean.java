/*
 * Pairs a refund reason name with a public isSelected flag. The flag starts false and nothing in
 * this class ever changes it, so only outside code can toggle it.
 */
package com.prirevo.app.bean;

public class RefundReasonBean {

    public boolean isSelected;
    private String name;

    public RefundReasonBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
