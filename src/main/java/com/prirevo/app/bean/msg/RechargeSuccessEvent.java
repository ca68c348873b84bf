package com.prirevo.app.bean.msg;

/**
 *充值成功事件
 */
public class RechargeSuccessEvent {
}
