package com.prirevo.app.bean.msg;

/**
 * 刷新精选直播事件
 */


public class RefreshLiveFeaturedEvent {
}
