/*
 * Starts WeChat and Alipay payments from order data the caller already holds. WeChat requests are
 * handed to the WeChat app and return no result here. Alipay runs on a new background thread and
 * sends its result map to the caller's handler in a message whose what is SDK_PAY_FLAG.
 */
package com.prirevo.app.util;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.prirevo.app.bean.PayTypeBean;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.HandlerUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 微信、支付宝支付
 */
public class YgWxUtil {

    /**
     * 支付宝支付结果的消息what，页面的handlerMessage按它取结果
     */
    public static final int SDK_PAY_FLAG = 113;

    /**
     * 服务端开关：true-走微信小程序支付  false-调起手机微信支付
     */
    public static boolean isWxMiniPay;

    /**
     * 充值的微信支付
     */
    public static void wxPay4Charge(PayTypeBean payTypeBean) {
        // Charge and goods-order payments share wxPay, so both build the request the same way.
        wxPay(payTypeBean);
    }

    /**
     * 商品订单的微信支付
     */
    public static void wxPay4GoodsOrder(PayTypeBean payTypeBean) {
        wxPay(payTypeBean);
    }

    private static void wxPay(PayTypeBean payTypeBean) {
        // A null bean sends nothing and gives the caller no signal.
        if (payTypeBean == null) {
            return;
        }
        // Uses the application context, so the API object holds no activity.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(LibApplication.getInstance().getApplication(), null);
        wxApi.registerApp("YOUR_WX_APP_ID");
        PayReq req = new PayReq();
        // Every request field is taken unchanged from the server-issued bean.
        req.appId = payTypeBean.getAppid();
        req.partnerId = payTypeBean.getPartnerid();
        req.prepayId = payTypeBean.getPrepayid();
        req.nonceStr = payTypeBean.getNoncestr();
        req.timeStamp = payTypeBean.getTimestamp();
        req.packageValue = payTypeBean.getPackageX();
        req.sign = payTypeBean.getSign();
        wxApi.sendReq(req);
    }

    /**
     * 支付宝支付：payV2会阻塞直到支付结束，所以在子线程调用，结果以SDK_PAY_FLAG消息发回页面
     */
    public static void zfbPay(final Activity activity, final HandlerUtils.WeakReferenceHandler handler, final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // The result map goes out as msg.obj, and the handler receives it on its own
                // looper thread, not this one.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        // A new thread is started for each call and ends once the message is sent.
        payThread.start();
    }
}
