/*
 * Serializable holder of two layout flags for a grid item, both false until set.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

public class TopGridBean implements Serializable {

    //UI布局为 只有首个item填满，其他的均分
    private boolean isGridTopItem;

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }

    /**
     * Declared after its accessors, which Java allows; it starts false like the other flag.
     */
    private boolean isFirstItem;


    public boolean isGridTopItem() {
        return isGridTopItem;
    }

    public void setGridTopItem(boolean gridTopItem) {
        isGridTopItem = gridTopItem;
    }
}
