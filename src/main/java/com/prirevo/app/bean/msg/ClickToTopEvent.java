/*
 * Holds one class-name string, given at construction and replaceable by the setter; it is stored
 * unchecked.
 */
package com.prirevo.app.bean.msg;

public class ClickToTopEvent {
    private String toClassName;

    public String getToClassName() {
        return toClassName;
    }

    public void setToClassName(String toClassName) {
        this.toClassName = toClassName;
    }

    public ClickToTopEvent(String toClassName) {
        this.toClassName = toClassName;
    }
}
