/*
 * Wraps a single boolean that records whether pull-down is allowed. The constructor sets it, and a
 * setter can change it later.
 */
package com.prirevo.app.bean.msg;

public class ShortVideoPullDownEvent {
    private boolean isCanPullDown;

    public ShortVideoPullDownEvent(boolean isCanPullDown) {
        this.isCanPullDown = isCanPullDown;
    }

    public boolean isCanPullDown() {
        return isCanPullDown;
    }

    public void setCanPullDown(boolean canPullDown) {
        isCanPullDown = canPullDown;
    }
}
