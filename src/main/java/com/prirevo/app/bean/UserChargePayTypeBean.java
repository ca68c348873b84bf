/*
 * Serializable entry for a membership payment method, holding a type code, a display name, an int
 * logo value and a selected flag.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

/**
 * 描述：会员支付方式
 */

public class UserChargePayTypeBean implements Serializable {
    /**
     * These two constants are the only type codes defined here, 0 and 1; payType itself accepts
     * any int.
     */
    public static final int PAY_TYPE_ZFB = 0;
    public static final int PAY_TYPE_WX = 1;
    /**
     * 支付标识，1微信，0支付宝
     */
    private int payType;

    /**
     * 支付方式名称
     */
    private String name;

    /**
     * Stored and returned as passed, with no lookup done in this class.
     */
    private int logoRes;

    /**
     * isSelected is also public, so code can read or write it directly without going through this
     * getter and setter.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * 是否选中
     */
    public boolean isSelected;

    /**
     * Leaves isSelected false; use the four-argument form to start an entry already selected.
     */
    public UserChargePayTypeBean(int payType, String name, int logoRes) {
        this.payType = payType;
        this.name = name;
        this.logoRes = logoRes;
    }

    public UserChargePayTypeBean(int payType, String name, int logoRes, boolean isSelected) {
        this.payType = payType;
        this.name = name;
        this.logoRes = logoRes;
        this.isSelected = isSelected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public void setLogoRes(int logoRes) {
        this.logoRes = logoRes;
    }
}
