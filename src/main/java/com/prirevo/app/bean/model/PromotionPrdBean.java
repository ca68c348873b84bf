package com.prirevo.app.bean.model;

public class PromotionPrdBean {

    private String json;
    private String type;
    private boolean gridTopItem;

    public String getJson() {
        return json;
    }

    public String getType() {
        return type;
    }

    public boolean isGridTopItem() {
        return gridTopItem;
    }

    public void setGridTopItem(boolean gridTopItem) {
        this.gridTopItem = gridTopItem;
    }
}
