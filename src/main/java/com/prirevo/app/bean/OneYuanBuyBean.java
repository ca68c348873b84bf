/*
 * Result page with an item list and a total count held as a string rather than a number.
 */
package com.prirevo.app.bean;

import java.util.List;

public class OneYuanBuyBean {

    private List<OneYuanBuyItem> resultList;
    private String totalCount;

    public List<OneYuanBuyItem> getResultList() {
        return resultList;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
