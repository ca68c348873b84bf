/*
 * Mutable item of json text, type text and a grid-top flag; the fields match HomeStaggeredBean's
 * but are settable, and the flag stays false until setGridTopItem(true) is called.
 */
package com.prirevo.app.bean.model;

public class PromotionPrdBean {

    private String json;
    private String type;
    private boolean gridTopItem;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isGridTopItem() {
        return gridTopItem;
    }

    public void setGridTopItem(boolean gridTopItem) {
        this.gridTopItem = gridTopItem;
    }
}
