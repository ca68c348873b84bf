// Stand-in for FlycoTabLayout with the maker's extra layouts (com.flyco.tablayout, customised; not served):
// a tab's title and icons.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
