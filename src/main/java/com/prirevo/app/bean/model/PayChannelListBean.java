/*
 * Describes one selectable payment channel by type code, display name, icon resource id, a
 * packageNumber and a selected flag, and defines the matching constant triples for eight channel
 * kinds, coded 0 to 7. A caller builds an entry by passing one triple to the three-argument
 * constructor, and selection is changed through setSelected.
 */
package com.prirevo.app.bean.model;

import com.prirevo.app.R;

import java.io.Serializable;

/**
 * PC可支持的支付方式样式
 */
public class PayChannelListBean implements Serializable {

    /**微信支付，类型为 0，名称为 微信，Icon为 ic_wx_pay*/
    public static final int WX_PAY=0;
    public static final String WX_PAY_NAME="微信";
    /**
     * Holds an Android drawable resource id that goes into payChannelIcon, not an index into any
     * list.
     */
    public static final int WX_PAY_LOGO=R.drawable.ic_wx_pay;

    /**支付宝支付，类型为 1，名称为 支付宝，Icon为 ic_zfb_pay*/
    public static final int ZFB_PAY=1;
    public static final String ZFB_PAY_NAME="支付宝";
    public static final int ZFB_PAY_LOGO=R.drawable.ic_zfb_pay;

    /**货款支付，类型为 2，名称为 货款支付，Icon为 ic_cargo_pay*/
    public static final int CARGO_PAY=2;
    public static final String CARGO_PAY_NAME="货款支付";
    public static final int CARGO_PAY_LOGO=R.drawable.ic_cargo_pay;

    /**新零售支付，类型为 3，名称为 预存货量支付，Icon为 ic_pc_money*/
    public static final int NEW_RETAIL_PAY=3;
    public static final String NEW_RETAIL_PAY_NAME="预存货量支付";
    public static final int NEW_RETAIL_PAY_LOGO=R.drawable.ic_pc_money;

    /**余额支付，类型为 4，名称为 余额支付，Icon为 ic_balance_pay*/
    public static final int BONUS_PAY=4;
    public static final String BONUS_PAY_NAME="余额支付";
    public static final int BONUS_PAY_LOGO=R.drawable.ic_balance_pay;

    /**手提包支付，类型为 5，名称为 会员支付，Icon为 ic_pc_handbag*/
    public static final int HANDBAG_PAY=5;
    public static final String HANDBAG_PAY_NAME="会员支付";
    public static final int HANDBAG_PAY_LOGO=R.drawable.ic_pc_handbag;

    /**积分消费支付，类型为 6，名称为 消费券，Icon为 ic_yjg_point_pay*/
    public static final int YJG_CONSUMPTION_POINTS_PAY=6;
    public static final String YJG_CONSUMPTION_POINTS_PAY_NAME="消费券";
    public static final int YJG_CONSUMPTION_POINTS_PAY_LOGO=R.drawable.ic_yjg_point_pay;

    /**提货券支付，类型为 7，名称为 提货券，Icon为 ic_yjg_coupon_pay*/
    public static final int YJG_CONSUMPTION_COUPON_PAY=7;
    public static final String YJG_CONSUMPTION_COUPON_PAY_NAME="提货券";
    public static final int YJG_CONSUMPTION_COUPON_PAY_LOGO=R.drawable.ic_yjg_coupon_pay;

    /**
     * 支付类型
     */
    private int payType;
    /**
     * 支付名称
     */
    private String payChannelName;
    /**
     * 支付图标
     */
    private int payChannelIcon;
    /**
     * Neither constructor sets packageNumber, so it stays 0 until setPackageNumber is called.
     */
    private long packageNumber;
    /**
     * 是否选中
     */
    private boolean isSelected;


    /**
     * Nothing checks that the three arguments belong together; pass one constant triple, for
     * example WX_PAY, WX_PAY_NAME and WX_PAY_LOGO, or the entry will carry the name or icon of
     * another channel.
     */
    public PayChannelListBean(int payType, String payChannelName, int payChannelIcon) {
        this.payType = payType;
        this.payChannelName = payChannelName;
        this.payChannelIcon = payChannelIcon;
    }

    /**
     * Leaves payType 0, which equals WX_PAY, while the name is null and the icon 0, so an unfilled
     * bean reports the WX_PAY type code without its name or icon.
     */
    public PayChannelListBean() {
    }

    public long getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(long packageNumber) {
        this.packageNumber = packageNumber;
    }

    public int getPayChannelIcon() {
        return payChannelIcon;
    }

    public void setPayChannelIcon(int payChannelIcon) {
        this.payChannelIcon = payChannelIcon;
    }

    public String getPayChannelName() {
        return payChannelName;
    }

    public void setPayChannelName(String payChannelName) {
        this.payChannelName = payChannelName;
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
     * Bean-style tools see the flag as the selected property, read through isSelected and written
     * here.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
