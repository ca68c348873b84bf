/*
 * Wraps a list of headline beans; with no setter the reference is fixed, though the list itself is
 * not copied.
 */
package com.prirevo.app.bean.msg;

import com.prirevo.app.home.bean.HomeHeadLineBean;

import java.util.List;

public class FlipperNewsListEvent {
    private List<HomeHeadLineBean> list;

    public List<HomeHeadLineBean> getList() {
        return list;
    }

    public FlipperNewsListEvent(List<HomeHeadLineBean> list) {
        this.list = list;
    }
}
