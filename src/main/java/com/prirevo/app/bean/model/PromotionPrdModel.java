/*
 * Mutable holder of a PromotionPrdBean list; setData stores the given list itself, not a copy, and
 * getData returns that same list.
 */
package com.prirevo.app.bean.model;

import java.util.List;

public class PromotionPrdModel {

    private List<PromotionPrdBean> data;

    public List<PromotionPrdBean> getData() {
        return data;
    }

    public void setData(List<PromotionPrdBean> data) {
        this.data = data;
    }
}
