/*
 * Wraps a single text content value, read through its getter.
 */
package com.prirevo.app.bean;

public class BusinessCollegeDetailBean {

    private String content;

    public String getContent() {
        return content;
    }
}
