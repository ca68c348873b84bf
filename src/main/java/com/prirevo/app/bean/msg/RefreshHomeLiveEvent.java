package com.prirevo.app.bean.msg;

/**
 * 刷新直播列表事件
 */
public class RefreshHomeLiveEvent {
}
