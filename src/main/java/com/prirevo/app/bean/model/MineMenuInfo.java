/*
 * Menu entry of type, title and resource id, plus an optional hasLine flag, all fixed at
 * construction since there are no setters.
 */
package com.prirevo.app.bean.model;

public class MineMenuInfo {

    private String title;
    /**
     * An int passed in by the caller and returned unchanged; the class does not check it.
     */
    private int resId;
    private int type;
    private boolean hasLine;

    /**
     * Leaves hasLine false, so it matches calling the four-argument form with false.
     */
    public MineMenuInfo(int type, String title, int resId) {
        this.type = type;
        this.title = title;
        this.resId = resId;
    }

    public MineMenuInfo(int type, String title, int resId, boolean hasLine) {
        this.type = type;
        this.title = title;
        this.resId = resId;
        this.hasLine = hasLine;
    }

    public String getTitle() {
        return title;
    }

    public int getResId() {
        return resId;
    }

    public int getType() {
        return type;
    }

    public boolean isHasLine() {
        return hasLine;
    }
}
