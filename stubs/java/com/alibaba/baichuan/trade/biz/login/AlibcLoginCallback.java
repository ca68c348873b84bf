// Stand-in for the Taobao Baichuan trade SDK (com.alibaba.baichuan, vendor SDK, not served):
// the outcome of a Taobao sign-in or sign-out.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int loginResultCode, String openId, String userNick);

    void onFailure(int code, String msg);
}
