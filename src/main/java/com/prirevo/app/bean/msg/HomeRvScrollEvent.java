/*
 * Describes a home list scroll either by a vertical offset or by a reached-top flag; values are
 * fixed at construction since there are no setters.
 */
package com.prirevo.app.bean.msg;

public class HomeRvScrollEvent {
    private float dy;
    private boolean isScrollTop;
    private boolean resetScrollTop;

    public HomeRvScrollEvent(float dy) {
        this.dy = dy;
        this.isScrollTop = false;
        this.resetScrollTop = false;
    }

    /**
     * isScrollTop is not assigned here, so it keeps its default false.
     */
    public HomeRvScrollEvent(float dy, boolean resetScrollTop) {
        this.dy = dy;
        this.resetScrollTop = resetScrollTop;
    }

    /**
     * dy is not assigned here and stays 0.
     */
    public HomeRvScrollEvent(boolean isScrollTop) {
        this.isScrollTop = isScrollTop;
        this.resetScrollTop = false;
    }

    public boolean isScrollTop() {
        return isScrollTop;
    }

    public boolean isResetScrollTop() {
        return resetScrollTop;
    }

    public float getDy() {
        return dy;
    }
}
