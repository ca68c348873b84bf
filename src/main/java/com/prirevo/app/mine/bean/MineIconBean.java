/*
 * Immutable entry set once in the constructor. Note the parameter order: title, then content, then
 * the drawable resource id, which differs from the field order.
 */
package com.prirevo.app.mine.bean;

public class MineIconBean {

    private String title;
    private int drawableId;
    private String content;

    public MineIconBean(String title, String content, int drawableId) {
        this.title = title;
        this.content = content;
        this.drawableId = drawableId;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
