// Stand-in for cartlayout (com.ocnyang.cartlayout, not served):
// one row of the cart list: a plain row, a group header (a shop) or a child (a goods row);
// children belong to the group header above them.
package com.ocnyang.cartlayout.bean;

public interface ICartItem {
    int TYPE_NORMAL = 0;
    int TYPE_GROUP = 1;
    int TYPE_CHILD = 2;

    int getItemType();

    void setItemType(int itemType);

    boolean isChecked();

    void setChecked(boolean checked);
}
