/*
 * Wraps a list of ProductListInfo by reference; the list is neither copied nor checked, so it can
 * be null or empty, and edits to it elsewhere show through.
 */
package com.prirevo.app.bean.msg;

import com.prirevo.app.bean.ProductListInfo;

import java.util.List;

public class EvaluatePrdListEvent {
    private List<ProductListInfo> orderProductList;

    public List<ProductListInfo> getOrderProductList() {
        return orderProductList;
    }

    public void setOrderProductList(List<ProductListInfo> orderProductList) {
        this.orderProductList = orderProductList;
    }

    public EvaluatePrdListEvent(List<ProductListInfo> orderProductList) {
        this.orderProductList = orderProductList;
    }
}
