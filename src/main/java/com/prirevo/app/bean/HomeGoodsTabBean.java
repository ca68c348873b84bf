/*
 * Home goods tab whose name is given at construction. subhead and id have no setter here, so
 * instances built through the constructor keep them null.
 */
package com.prirevo.app.bean;

public class HomeGoodsTabBean {

    private String name;
    private String subhead;
    private String id;

    public HomeGoodsTabBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getSubhead() {
        return subhead;
    }

    public String getId() {
        return id;
    }
}
