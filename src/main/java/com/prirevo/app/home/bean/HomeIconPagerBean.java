/*
 * Non-serializable wrapper holding one icon list. The list is set in the constructor and can be
 * replaced by the setter, which stores the reference as passed.
 */
package com.prirevo.app.home.bean;

import java.util.List;

public class HomeIconPagerBean {
    private List<HomeIconInfo> iconList;

    public HomeIconPagerBean(List<HomeIconInfo> iconList) {
        this.iconList = iconList;
    }

    public List<HomeIconInfo> getIconList() {
        return iconList;
    }

    public void setIconList(List<HomeIconInfo> iconList) {
        this.iconList = iconList;
    }
}
