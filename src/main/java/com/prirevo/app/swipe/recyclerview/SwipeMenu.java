/*
 * Holds the ordered buttons of one side of a swiped row. SwipeRecyclerView hit-tests and draws
 * them in this order and uses getWidth to limit how far the row can slide.
 */
package com.prirevo.app.swipe.recyclerview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons on one side of a row, revealed by swiping the row.
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> mSwipeMenuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mSwipeMenuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the live list, so items added through it also count for hasMenuItems and
        // getWidth.
        return mSwipeMenuItems;
    }

    public boolean hasMenuItems() {
        return !mSwipeMenuItems.isEmpty();
    }

    /**
     * The width of all buttons together, in px.
     */
    public int getWidth() {
        int width = 0;
        for (SwipeMenuItem item : mSwipeMenuItems) {
            width += item.getWidth();
        }
        return width;
    }
}
