package com.prirevo.app.mine.bean;

public class MineIconBean {

    private String title;
    private int drawableId;

    public String getTitle() {
        return title;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
