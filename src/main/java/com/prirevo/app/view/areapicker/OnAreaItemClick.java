package com.prirevo.app.view.areapicker;

/**
 * Click on an area in one of the picker's columns.
 */
public interface OnAreaItemClick {
    /**
     * @param type     0 省、1 市、2 区、3 街道 (AreaPicker.INDEX_TAB_*)
     * @param name     the area's name
     * @param position its position in the column
     */
    void clickAreaItem(int type, String name, int position);
}
