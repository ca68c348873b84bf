/*
 * Cart list item carrying a markdown number and a checked state; its item type starts as the
 * TYPE_NORMAL constant and can be changed through setItemType.
 */
package com.prirevo.app.cart.layout.bean;

import com.ocnyang.cartlayout.bean.ICartItem;

public class NormalBean implements ICartItem {

    private String markdownNumber;
    private int itemType = TYPE_NORMAL;
    /**
     * Starts false, so a new item is unchecked until setChecked is called.
     */
    private boolean isChecked;

    public String getMarkdownNumber() {
        return markdownNumber;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
