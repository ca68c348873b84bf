package com.prirevo.app.bean.model;

public class MineMenuInfo {

    private String title;
    private String resId;
    private int type;
    private boolean hasLine;

    public String getTitle() {
        return title;
    }

    public String getResId() {
        return resId;
    }

    public int getType() {
        return type;
    }

    public boolean isHasLine() {
        return hasLine;
    }
}
