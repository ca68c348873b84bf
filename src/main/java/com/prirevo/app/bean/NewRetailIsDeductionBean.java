/*
 * Holds the answer on whether a new retail order can use a deduction; isDeduction and num both
 * stay strings, so callers compare or parse them themselves.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

/**
 * 新零售抵扣判断接口
 */
public class NewRetailIsDeductionBean implements Serializable {

    private String isDeduction;
    private String num;

    public String getIsDeduction() {
        return isDeduction;
    }

    public void setIsDeduction(String isDeduction) {
        this.isDeduction = isDeduction;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
