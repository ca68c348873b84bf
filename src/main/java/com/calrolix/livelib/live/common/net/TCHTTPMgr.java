package com.calrolix.livelib.live.common.net;

/**
 * 直播业务请求管理；目前只用到它的回调类型（TCUserMgr.setUserSex 收下回调但不调用）
 */
public class TCHTTPMgr {

    /**
     * 请求结果回调
     */
    public interface Callback {
    }
}
