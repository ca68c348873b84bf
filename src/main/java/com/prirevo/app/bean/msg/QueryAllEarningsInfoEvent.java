/*
 * Wraps one IncomeDetailBean.IncomeDetailInfo object, set by the constructor and replaceable
 * through the setter.
 */
package com.prirevo.app.bean.msg;

import com.prirevo.app.bean.IncomeDetailBean;

public class QueryAllEarningsInfoEvent {
    /**
     * The field is named IncomeDetailInfo, the same as the nested type, so in this file the type
     * is always written with its IncomeDetailBean qualifier to keep it distinct from the field.
     */
    private IncomeDetailBean.IncomeDetailInfo IncomeDetailInfo;

    public QueryAllEarningsInfoEvent(IncomeDetailBean.IncomeDetailInfo IncomeDetailInfo) {
        this.IncomeDetailInfo = IncomeDetailInfo;
    }

    public IncomeDetailBean.IncomeDetailInfo getIncomeDetailInfo() {
        return IncomeDetailInfo;
    }

    public void setIncomeDetailInfo(IncomeDetailBean.IncomeDetailInfo IncomeDetailInfo) {
        this.IncomeDetailInfo = IncomeDetailInfo;
    }
}
