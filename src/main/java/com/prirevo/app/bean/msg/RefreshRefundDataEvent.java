package com.prirevo.app.bean.msg;

/**
 * 刷新列表数据事件
 */
public class RefreshRefundDataEvent {
}
