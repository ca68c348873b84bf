/*
 * Wraps a single message string that callers can both read and replace.
 */
package com.prirevo.app.bean;

public class MyMessageItemData {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
