/*
 * Wraps a PrdDetailData reference, set by the constructor and replaceable by the setter; the
 * object is shared, not copied, so later edits to it are visible.
 */
package com.prirevo.app.bean.msg;

import com.prirevo.app.bean.PrdDetailData;

public class CreateShareEvent {
    private PrdDetailData prdDetailData;

    public PrdDetailData getPrdDetailData() {
        return prdDetailData;
    }

    public void setPrdDetailData(PrdDetailData prdDetailData) {
        this.prdDetailData = prdDetailData;
    }

    public CreateShareEvent(PrdDetailData prdDetailData) {
        this.prdDetailData = prdDetailData;
    }
}
