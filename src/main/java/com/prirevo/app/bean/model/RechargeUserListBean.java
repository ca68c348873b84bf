/*
 * Describes one recharge payment option: a numeric pay type, a display name, an int icon value and
 * whether the option is currently selected.
 */
package com.prirevo.app.bean.model;

import java.io.Serializable;

public class RechargeUserListBean implements Serializable {

    private int payType;//支付类型
    private String rechargeUserName;//充值方式名称
    private int rechargeUserIcon;//充值方式图片
    /**
     * Neither constructor sets this, so every new option starts unselected (false) until
     * setSelected is called.
     */
    private boolean isSelected;//是否选中

    public RechargeUserListBean(int payType, String rechargeUserName, int rechargeUserIcon) {
        this.payType = payType;
        this.rechargeUserName = rechargeUserName;
        this.rechargeUserIcon = rechargeUserIcon;
    }

    public RechargeUserListBean() {
    }

    public int getRechargeUserIcon() {
        return rechargeUserIcon;
    }

    public void setRechargeUserIcon(int rechargeUserIcon) {
        this.rechargeUserIcon = rechargeUserIcon;
    }

    public String getRechargeUserName() {
        return rechargeUserName;
    }

    public void setRechargeUserName(String rechargeUserName) {
        this.rechargeUserName = rechargeUserName;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The setter name drops the is prefix, matching the boolean getter isSelected, and it writes
     * the isSelected field.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
