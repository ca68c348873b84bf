/*
 * Receives the WeChat pay callback in the same way: the intent goes to the SDK, the SDK calls
 * onResp, and the activity finishes at once. Every pay response is posted on the default EventBus
 * as a WxPayResultEvent holding whether errCode was ERR_OK. Other response types are ignored.
 */
package com.prirevo.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调页：把支付结果发给支付页（WxPayResultEvent），errCode 为 0 才算支付成功
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Cancellation and errors both post false, so subscribers cannot tell them apart from
            // this event.
            EventBus.getDefault().post(new WxPayResultEvent(baseResp.errCode == BaseResp.ErrCode.ERR_OK));
        }
    }
}
