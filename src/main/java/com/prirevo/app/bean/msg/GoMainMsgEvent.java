/*
 * Carries a main tab index taken from the constructor; no range check is done, so out-of-range or
 * negative values pass through unchanged.
 */
package com.prirevo.app.bean.msg;

public class GoMainMsgEvent {
    private int mainTabIndex = -1;

    public GoMainMsgEvent(int mainTabIndex) {
        this.mainTabIndex = mainTabIndex;
    }

    public int getMainTabIndex() {
        return mainTabIndex;
    }

    public void setMainTabIndex(int mainTabIndex) {
        this.mainTabIndex = mainTabIndex;
    }
}
