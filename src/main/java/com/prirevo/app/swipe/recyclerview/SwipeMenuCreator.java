package com.prirevo.app.swipe.recyclerview;

/**
 * Fills the menus of a row when it is first swiped.
 */
public interface SwipeMenuCreator {
    /**
     * @param viewType the adapter's item view type of the row
     */
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
