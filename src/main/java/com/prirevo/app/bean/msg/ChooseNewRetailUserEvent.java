/*
 * Wraps one records entry from LowerLeverMembersBean by reference, so changes made to that object
 * elsewhere show through the getter; the setter swaps it.
 */
package com.prirevo.app.bean.msg;

import com.prirevo.app.bean.LowerLeverMembersBean;

public class ChooseNewRetailUserEvent {
    private LowerLeverMembersBean.RecordsBean recordsBean;

    public ChooseNewRetailUserEvent(LowerLeverMembersBean.RecordsBean recordsBean) {
        this.recordsBean = recordsBean;
    }

    public LowerLeverMembersBean.RecordsBean getRecordsBean() {
        return recordsBean;
    }

    public void setRecordsBean(LowerLeverMembersBean.RecordsBean recordsBean) {
        this.recordsBean = recordsBean;
    }
}
