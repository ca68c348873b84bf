/*
 * Combines one product from either source into a single list entry: a position, a flag naming the
 * source, and a slot for each product type. Which slot a reader should use follows from
 * isTbDataList.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

public class GoodPrdListBean implements Serializable {

    /**
     * Plain int that starts at 0 until setIndex is called.
     */
    public int index;
    public boolean isTbDataList;//true：淘宝   false：京东
    public GoodPrdBean.GoodPrdInfo selfGoodPrdInfo;
    public JdPddGoodPrdBean.JdPddGoodPrdInfo jdGoodPrdInfo;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isTbDataList() {
        return isTbDataList;
    }

    /**
     * The setter drops the "is" prefix while the getter keeps it, so the pair reads as
     * isTbDataList and setTbDataList.
     */
    public void setTbDataList(boolean tbDataList) {
        isTbDataList = tbDataList;
    }

    public GoodPrdBean.GoodPrdInfo getSelfGoodPrdInfo() {
        return selfGoodPrdInfo;
    }

    public void setSelfGoodPrdInfo(GoodPrdBean.GoodPrdInfo selfGoodPrdInfo) {
        this.selfGoodPrdInfo = selfGoodPrdInfo;
    }

    public JdPddGoodPrdBean.JdPddGoodPrdInfo getJdGoodPrdInfo() {
        return jdGoodPrdInfo;
    }

    public void setJdGoodPrdInfo(JdPddGoodPrdBean.JdPddGoodPrdInfo jdGoodPrdInfo) {
        this.jdGoodPrdInfo = jdGoodPrdInfo;
    }
}
