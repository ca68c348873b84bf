/*
 * Serializable request body pairing a member id with an array of fee ids.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

/**
 * 描述：预交金缴纳 接口入参实体bean
 */

public class YjgZlParam implements Serializable {
    private String memberId;

    private Integer[] feesIdList;

    /**
     * The array is stored by reference, not copied, so later writes to it by the caller change
     * this object; its elements are Integer objects and may be null.
     */
    public YjgZlParam(String memberId, Integer[] feesIdList) {
        this.memberId = memberId;
        this.feesIdList = feesIdList;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Integer[] getFeesIdList() {
        return feesIdList;
    }

    public void setFeesIdList(Integer[] feesIdList) {
        this.feesIdList = feesIdList;
    }
}
