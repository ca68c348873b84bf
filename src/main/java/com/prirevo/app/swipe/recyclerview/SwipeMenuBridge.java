/*
 * Bundles the side and the index of a tapped menu button with the view that owns it. A listener
 * can then tell which button was hit and close the menu without holding its own reference to the
 * view.
 */
package com.prirevo.app.swipe.recyclerview;

/**
 * The tapped swipe menu button as handed to {@link OnItemMenuClickListener}.
 */
public class SwipeMenuBridge {
    private final SwipeRecyclerView mRecyclerView;
    private final int mDirection;
    private final int mPosition;

    SwipeMenuBridge(SwipeRecyclerView recyclerView, int direction, int position) {
        this.mRecyclerView = recyclerView;
        this.mDirection = direction;
        this.mPosition = position;
    }

    /**
     * @return {@link SwipeRecyclerView#LEFT_DIRECTION} or {@link SwipeRecyclerView#RIGHT_DIRECTION}
     */
    public int getDirection() {
        return mDirection;
    }

    /**
     * @return the index of the button in its menu
     */
    public int getPosition() {
        return mPosition;
    }

    public void closeMenu() {
        // Closes whichever row is open in that view, which is the row of this button, with the
        // usual animation.
        mRecyclerView.smoothCloseMenu();
    }
}
