// Stand-in for FlycoTabLayout with the maker's extra layouts (com.flyco.tablayout, customised; not served):
// told when a tab is selected, or selected again.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    /**
     * Has an empty default body in this stub, so implementers may leave it out, whereas in
     * FlycoTabLayout it is abstract.
     */
    default void onTabReselect(int position) {
    }
}
