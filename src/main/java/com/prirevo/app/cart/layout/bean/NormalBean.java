package com.prirevo.app.cart.layout.bean;

public class NormalBean {

    private String markdownNumber;

    public String getMarkdownNumber() {
        return markdownNumber;
    }
}
