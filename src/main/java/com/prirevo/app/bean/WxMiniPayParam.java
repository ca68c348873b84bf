/*
 * Serializable set of parameters carried when launching a mini-program payment: order id, pay type
 * code, whether the flow came from the order confirmation page, and the submitted order bean. It
 * can be built empty or with all four values in one call.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

/**
 * 描述：启动小程序时携带的参数对象
 */

public class WxMiniPayParam implements Serializable {

    /**
     * 订单编号
     */
    private String orderId;
    /**
     * 支付类型
     */
    private int miniPayType;

    /**
     * 是否是从确认页过来的小程序支付
     */
    private boolean isFromConfirmOrder;

    /**
     * 订单提交bean
     */
    private OrderSubmitBean orderSubmitBean;

    public WxMiniPayParam() {
    }

    /**
     * The order bean reference is stored as given, so later changes to that object show through
     * this one.
     */
    public WxMiniPayParam(String orderId, int miniPayType, boolean isFromConfirmOrder, OrderSubmitBean orderSubmitBean) {
        this.orderId = orderId;
        this.miniPayType = miniPayType;
        this.isFromConfirmOrder = isFromConfirmOrder;
        this.orderSubmitBean = orderSubmitBean;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getMiniPayType() {
        return miniPayType;
    }

    public void setMiniPayType(int miniPayType) {
        this.miniPayType = miniPayType;
    }

    public boolean isFromConfirmOrder() {
        return isFromConfirmOrder;
    }

    /**
     * The setter is named setIsFromConfirmOrder and the getter isFromConfirmOrder; both act on the
     * same field.
     */
    public void setIsFromConfirmOrder(boolean fromConfirmOrder) {
        isFromConfirmOrder = fromConfirmOrder;
    }

    public OrderSubmitBean getOrderSubmitBean() {
        return orderSubmitBean;
    }

    public void setOrderSubmitBean(OrderSubmitBean orderSubmitBean) {
        this.orderSubmitBean = orderSubmitBean;
    }
}
