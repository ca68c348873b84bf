package com.prirevo.app.swipe.recyclerview;

/**
 * Told when a swipe menu button is tapped.
 */
public interface OnItemMenuClickListener {
    /**
     * @param menuBridge      the tapped button: side, index, and a way to close the menu
     * @param adapterPosition the adapter position of the row
     */
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
