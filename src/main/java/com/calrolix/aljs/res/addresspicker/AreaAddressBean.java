/*
 * A recursive region node used at every level: a name, child regions and a selection flag that
 * starts false; nodes built by DataHelper give each leaf an empty, not null, child list.
 */
package com.calrolix.aljs.res.addresspicker;

import java.util.List;

/**
 * 地区选择器（AreaPicker）用的一级地区：名字、下一级地区和是否选中
 */
public class AreaAddressBean {
    private String name;
    private List<AreaAddressBean> child;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AreaAddressBean> getChild() {
        return child;
    }

    public void setChild(List<AreaAddressBean> child) {
        this.child = child;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
