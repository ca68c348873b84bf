/*
 * Read-only item pairing a type string with a raw json string and a grid-top flag; nothing here
 * parses the json text.
 */
package com.prirevo.app.bean.model;

public class HomeStaggeredBean {

    private String type;
    private String json;
    private boolean gridTopItem;

    public String getType() {
        return type;
    }

    public String getJson() {
        return json;
    }

    public boolean isGridTopItem() {
        return gridTopItem;
    }
}
