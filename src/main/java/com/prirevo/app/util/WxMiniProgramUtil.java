/*
 * Launches a WeChat mini program to pay for a goods order, a recharge or a new-retail recharge,
 * then shows a pay-result dialog. Each public wxMiniProgramPay4* method checks the network and
 * reads the origin ID and path cached in AppConfig, falling back to built-in defaults when either
 * one is empty. If they were never fetched, getWxMiniProgramPath asks the server, caches the
 * answer and routes through mimiPay to the same private miniProgramPay4* builder. The builders
 * share one lazily created IWXAPI, append the pay parameters to the path, send the request, and
 * two seconds later show a dialog on the calling activity.
 */
package com.prirevo.app.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prirevo.app.R;
import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.OrderSubmit4WxMiniBean;
import com.prirevo.app.bean.OrderSubmitBean;
import com.prirevo.app.bean.UpdateBean;
import com.prirevo.app.bean.WxMiniPayParam;
import com.prirevo.app.bean.msg.RechargeSuccessEvent;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.LogUtils;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class WxMiniProgramUtil {
    /**
     * These type codes travel inside WxMiniPayParam from the public entry points to mimiPay's
     * switch; they are separate from the isOrderPay values sent to the mini program.
     */
    private static final int MINI_PAY_TYPE_GOODS_ORDER = 0;     // 商品订单付款
    private static final int MINI_PAY_TYPE_CHARGE = 1;          // 充值付款
    private static final int MINI_PAY_TYPE_NEW_RETAIL_CHARGE = 2;   // 新零售充值
    /**
     * Holds the subscription of the latest path request so its callbacks can dispose it; because
     * the field is static, a second request started before the first answers replaces it.
     */
    private static Disposable mDisposable;
    /**
     * Created on first use by whichever method needs it, then reused by all the others, and built
     * with the application context rather than an activity.
     */
    private static IWXAPI mWxApi;

    /**
     * 打开微信小程序
     *
     * @param originId   小程序的原始ID
     * @param originPath ""代表拉微信小程序首页
     */
    public static void openWxMiniProgram(String originId, String originPath) {
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(LibApplication.getInstance().getApplication(), null);
        }
        if (!AliUtil.checkInstallWxMini(mWxApi)) {
            return;
        }
        mWxApi.registerApp("YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId; // 必填，小程序的原始ID
        // A null path is turned into the empty string, so null and "" behave the same here.
        req.path = originPath == null ? "" : originPath; //拉起的小程序的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        mWxApi.sendReq(req);
    }

    /**
     * 获取微信小程序的原始ID、path
     * 根据id&path跳转到微信小程序支付页面
     *
     * @param hasProgress         是否需要在加载网络时候显示进度条
     * @param mActivity           页面
     * @param orderId             订单的id
     * @param payType             支付类型（商品订单、充值、新零售充值）
     * @param isFromConfirmOrder  是否从确认订单页面过来的
     * @param orderSubmitBean     提交订单返回的数据类
     */
    public static void getWxMiniProgramPath(boolean hasProgress, final AppCompatActivity mActivity, String orderId, int payType, boolean isFromConfirmOrder, OrderSubmitBean orderSubmitBean) {
        if (hasProgress) {
            // This loading dialog is dismissed in both _onNext and _onError, each time before
            // mimiPay runs.
            LibApplication.getInstance().showLoadingDialog(mActivity);
        }
        final WxMiniPayParam payParam = new WxMiniPayParam(orderId, payType, isFromConfirmOrder, orderSubmitBean);
        // The request carries no order data; the WxMiniPayParam built above holds the order
        // details in the closure until the answer arrives.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).getWxMiniProgramPath(),
                new RxSubscriber<HttpResult<UpdateBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is stored here, before any result comes back, so that _onNext
                // and _onError can dispose it.
                mDisposable = d;
            }

            @Override
            protected void _onNext(HttpResult<UpdateBean> bean) {
                if (hasProgress) {
                    LibApplication.getInstance().dismissLoadingDialog(mActivity);
                }
                // 取消订阅，防止再次回调
                if (mDisposable != null) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
                // Only a zero code with data counts as success. Any other answer, like a network
                // error, pays through the default ID and path without caching them, so
                // hasGetMiniProgramPath stays false and the next payment asks the server again.
                if (bean.getCode() == 0 && bean.getData() != null) {
                    UpdateBean updateBean = bean.getData();
                    // Marked as fetched even when the returned ID or path is empty; later payments
                    // then skip the request, and the public methods fall back to the defaults if
                    // the stored values are empty.
                    AppConfig.getInstance().setHasGetMiniProgramPath(true); // 记录已获取过
                    // An ID is cached only if it starts with "gh_"; an ID without that prefix is
                    // not stored, but it is still passed to mimiPay for this payment.
                    if (!TextUtils.isEmpty(updateBean.getOriginId()) && updateBean.getOriginId().startsWith("gh_")) {
                        AppConfig.getInstance().setOriginId(updateBean.getOriginId()); // 原始ID
                    }
                    if (!TextUtils.isEmpty(updateBean.getOriginPath())) {
                        AppConfig.getInstance().setOriginPath(updateBean.getOriginPath()); // 原始path
                    }
                    // For this payment the path falls back when empty: a response whose originPath
                    // is "" still opens "pagesA/order/payment/AppPayment".
                    mimiPay(hasProgress, mActivity, payParam, updateBean.getOriginId(),
                            TextUtils.isEmpty(updateBean.getOriginPath()) ? "pagesA/order/payment/AppPayment" : updateBean.getOriginPath());
                } else {
                    mimiPay(hasProgress, mActivity, payParam, "gh_YOUR_ORIGIN_ID", "pagesA/order/payment/AppPayment");
                }
            }

            @Override
            protected void _onError() {
                if (hasProgress) {
                    LibApplication.getInstance().dismissLoadingDialog(mActivity);
                }
                // 取消订阅，防止再次回调
                if (mDisposable != null) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
                mimiPay(hasProgress, mActivity, payParam, "gh_YOUR_ORIGIN_ID", "pagesA/order/payment/AppPayment");
            }

            @Override
            protected int _onResultCode(HttpResult<UpdateBean> bean) {
                return 0;
            }
        });
    }

    /**
     * 跳转到小程序支付
     *
     * @param hasProgress 进度条
     * @param mActivity   页面
     * @param payParam    支付参数
     * @param originId    小程序id
     * @param originPath  小程序页面路径
     */
    private static void mimiPay(boolean hasProgress, AppCompatActivity mActivity, WxMiniPayParam payParam, String originId, String originPath) {
        // Does nothing when payParam is null or hasProgress is false; all three public entry
        // points call getWxMiniProgramPath with hasProgress set to true.
        if (payParam == null || !hasProgress) {
            return;
        }
        // Each public wxMiniProgramPay4* method passes its own MINI_PAY_TYPE_* as payType.
        // An unknown type does nothing.
        switch (payParam.getMiniPayType()) {
            case MINI_PAY_TYPE_GOODS_ORDER:
                miniProgramPay4GoodsOrder(mActivity, payParam.isFromConfirmOrder(), payParam.getOrderSubmitBean(), payParam.getOrderId(), originId, originPath);
                break;
            case MINI_PAY_TYPE_CHARGE:
                miniProgramPay4Charge(mActivity, payParam.getOrderId(), originId, originPath);
                break;
            case MINI_PAY_TYPE_NEW_RETAIL_CHARGE:
                miniProgramPay4NewRetailCharge(mActivity, payParam.getOrderId(), originId, originPath);
                break;

        }
    }

    /**
     * 微信小程序支付
     *
     * @param mActivity          页面
     * @param isFromConfirmOrder 是否从确认订单页面过来的
     * @param orderSubmitBean    提交订单返回的数据类
     * @param orderId            订单的id
     */
    public static void wxMiniProgramPay4GoodsOrder(final AppCompatActivity mActivity, boolean isFromConfirmOrder, OrderSubmitBean orderSubmitBean, String orderId) {
        // When the network check fails, the method returns without any request or dialog.
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        // 第一次先判断是不是获取过微信小程序需要的数据
        if (!AppConfig.getInstance().hasGetMiniProgramPath()) {
            // The fetch runs asynchronously and completes the payment itself through mimiPay, so
            // this method returns at once.
            getWxMiniProgramPath(true, mActivity, orderId, MINI_PAY_TYPE_GOODS_ORDER, isFromConfirmOrder, orderSubmitBean);
            return;
        }
        String originId = AppConfig.getInstance().getOriginId();
        String originPath = AppConfig.getInstance().getOriginPath();
        // If either cached value is empty, both are replaced, so a stored ID is never paired with
        // the default path, nor the stored path with the default ID.
        if (TextUtils.isEmpty(originId) || TextUtils.isEmpty(originPath)) {
            originId = "gh_YOUR_ORIGIN_ID";
            originPath = "pagesA/order/payment/AppPayment";
        }
        miniProgramPay4GoodsOrder(mActivity, isFromConfirmOrder, orderSubmitBean, orderId, originId, originPath);
    }


    /**
     * 微信小程序支付
     *
     * @param mActivity          页面
     * @param isFromConfirmOrder 是否从确认订单页面过来的
     * @param orderSubmitBean    提交订单返回的数据类
     * @param orderId            订单的id
     * @param originId           小程序id
     * @param originPath         小程序页面路径
     */
    private static void miniProgramPay4GoodsOrder(final AppCompatActivity mActivity, boolean isFromConfirmOrder, OrderSubmitBean orderSubmitBean, String orderId, String originId, String originPath) {
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(LibApplication.getInstance().getApplication(), null);
        }
        // If WeChat is not installed, nothing is sent and no result dialog is scheduled.
        if (!AliUtil.checkInstallWx(mWxApi)) {
            return;
        }
        mWxApi.registerApp("YOUR_WX_APP_ID");
        OrderSubmit4WxMiniBean miniBean = new OrderSubmit4WxMiniBean();
        String payInfo;
        String isOrderPay;
        // isOrderPay tells the mini program what payInfo holds: "1" is the full cart order JSON
        // from the confirm-order page and "2" is only the order id; the recharge builders send "3"
        // and "4".
        if (isFromConfirmOrder) {
            // If the submit bean or its cart order is missing, payInfo is the JSON of a bean with
            // no cart order set, still sent with isOrderPay "1".
            if (orderSubmitBean != null && orderSubmitBean.getCartOrderPO() != null) {
                OrderSubmitBean.CartOrderPOBean cartOrderPOBean = orderSubmitBean.getCartOrderPO();
                // The cart order is copied field by field into the mini-program bean, so only
                // these nine fields reach payInfo.
                OrderSubmit4WxMiniBean.CartOrderPOBean orderPOBean = new OrderSubmit4WxMiniBean.CartOrderPOBean
                        (cartOrderPOBean.getId(), cartOrderPOBean.getCartOrderSn(), cartOrderPOBean.getPayTime(), cartOrderPOBean.getPayType(),
                                cartOrderPOBean.getPayStatus(), cartOrderPOBean.getMemberId(), cartOrderPOBean.getClientIp(),
                                cartOrderPOBean.getLatePayTime(), cartOrderPOBean.getGoodsPrice());
                miniBean.setCartOrderPO(orderPOBean);
            }
            payInfo = FastJsonUtils.object2Json(miniBean);
            isOrderPay = "1";
        } else {
            miniBean.setCartOrderPO(new OrderSubmit4WxMiniBean.CartOrderPOBean(orderId));
            // The id is written without quotes, so orderId "123" gives {"id":123}.
            payInfo = "{\"id\":" + orderId + "}";
            isOrderPay = "2";
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId;
        String path = originPath;
        // With originPath "pagesA/order/payment/AppPayment", isOrderPay "2" and orderId "123", the
        // path becomes pagesA/order/payment/AppPayment?payWay=1&isOrderPay=2&payInfo={"id":123};
        // payInfo is appended as-is, without URL encoding.
        path = path.concat("?payWay=" + 1);
        path = path.concat("&isOrderPay=" + isOrderPay);
        path = path.concat("&payInfo=" + payInfo);
        // The log line carries the origin ID and the full path, payInfo included, under the tag
        // "mini_program_path".
        LogUtils.d("mini_program_path", originId + " , " + path);
        req.path = path;  //拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        mWxApi.sendReq(req);
        // The dialog is posted 2000 ms after sendReq and is built on mActivity, so that activity
        // must still exist when the runnable fires.
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                showPayResultDialog(mActivity);
            }
        }, 2000);
    }

    /**
     * 微信小程序充值
     *
     * @param mActivity 页面
     * @param orderId   订单的id
     */
    public static void wxMiniProgramPay4Charge(final AppCompatActivity mActivity, String orderId) {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        // 第一次先判断是不是获取过微信小程序需要的数据
        if (!AppConfig.getInstance().hasGetMiniProgramPath()) {
            getWxMiniProgramPath(true, mActivity, orderId, MINI_PAY_TYPE_CHARGE, false, null);
            return;
        }
        String originId = AppConfig.getInstance().getOriginId();
        String originPath = AppConfig.getInstance().getOriginPath();
        if (TextUtils.isEmpty(originId) || TextUtils.isEmpty(originPath)) {
            originId = "gh_YOUR_ORIGIN_ID";
            originPath = "pagesA/order/payment/AppPayment";
        }
        miniProgramPay4Charge(mActivity, orderId, originId, originPath);
    }


    /**
     * 微信小程序充值
     *
     * @param mActivity   页面
     * @param orderId     订单的id
     * @param originId    小程序id
     * @param originPath  小程序页面路径
     */
    private static void miniProgramPay4Charge(final AppCompatActivity mActivity, String orderId, String originId, String originPath) {
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(LibApplication.getInstance().getApplication(), null);
        }
        if (!AliUtil.checkInstallWx(mWxApi)) {
            return;
        }
        mWxApi.registerApp("YOUR_WX_APP_ID");
        OrderSubmit4WxMiniBean miniBean = new OrderSubmit4WxMiniBean();
        String payInfo;
        // Same path layout as the goods order, with isOrderPay fixed at "3"; only payInfo, built
        // from orderId, carries the order.
        String isOrderPay = "3";
        miniBean.setCartOrderPO(new OrderSubmit4WxMiniBean.CartOrderPOBean(orderId));
        payInfo = "{\"id\":" + orderId + "}";

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId;
        String path = originPath;
        path = path.concat("?payWay=" + 1);
        path = path.concat("&isOrderPay=" + isOrderPay);
        path = path.concat("&payInfo=" + payInfo);
        LogUtils.d("mini_program_path", originId + " , " + path);
        req.path = path;  //拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        mWxApi.sendReq(req);
        // Recharges use the recharge dialog, whose buttons both post RechargeSuccessEvent.
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                showPayResult4RechargeDialog(mActivity);
            }
        }, 2000);
    }

    /**
     * 微信小程序新零售充值
     *
     * @param mActivity 页面
     * @param orderId   订单的id
     */
    public static void wxMiniProgramPay4NewRetailCharge(final AppCompatActivity mActivity, String orderId) {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        // 第一次先判断是不是获取过微信小程序需要的数据
        if (!AppConfig.getInstance().hasGetMiniProgramPath()) {
            getWxMiniProgramPath(true, mActivity, orderId, MINI_PAY_TYPE_NEW_RETAIL_CHARGE, false, null);
            return;
        }
        String originId = AppConfig.getInstance().getOriginId();
        String originPath = AppConfig.getInstance().getOriginPath();
        if (TextUtils.isEmpty(originId) || TextUtils.isEmpty(originPath)) {
            originId = "gh_YOUR_ORIGIN_ID";
            originPath = "pagesA/order/payment/AppPayment";
        }
        miniProgramPay4NewRetailCharge(mActivity, orderId, originId, originPath);
    }

    /**
     * 微信小程序新零售充值
     *
     * @param mActivity   页面
     * @param orderId     订单的id
     * @param originId    小程序id
     * @param originPath  小程序页面路径
     */
    private static void miniProgramPay4NewRetailCharge(final AppCompatActivity mActivity, String orderId, String originId, String originPath) {
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(LibApplication.getInstance().getApplication(), null);
        }
        if (!AliUtil.checkInstallWx(mWxApi)) {
            return;
        }
        mWxApi.registerApp("YOUR_WX_APP_ID");
        OrderSubmit4WxMiniBean miniBean = new OrderSubmit4WxMiniBean();
        String payInfo;
        // "4" marks a new-retail recharge; otherwise the request is built exactly like
        // miniProgramPay4Charge, including the same result dialog.
        String isOrderPay = "4";
        miniBean.setCartOrderPO(new OrderSubmit4WxMiniBean.CartOrderPOBean(orderId));
        payInfo = "{\"id\":" + orderId + "}";

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId;
        String path = originPath;
        path = path.concat("?payWay=" + 1);
        path = path.concat("&isOrderPay=" + isOrderPay);
        path = path.concat("&payInfo=" + payInfo);
        LogUtils.d("mini_program_path", originId + " , " + path);
        req.path = path;  //拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        mWxApi.sendReq(req);
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                showPayResult4RechargeDialog(mActivity);
            }
        }, 2000);
    }

    //从小程序访问app 显示支付结果
    private static void showPayResultDialog(final AppCompatActivity mActivity) {
        // Both result dialogs inflate the same layout and differ only in their button handlers.
        CustomDialog customDialog = CustomDialog.build(mActivity, R.layout.layout_pay_result_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {

                TextView payResultRetry = v.findViewById(R.id.tvPayResultRetry);
                TextView payResultSuccess = v.findViewById(R.id.tvPayResultSuccess);

                payResultRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry only closes the dialog and leaves the activity open.
                        dialog.doDismiss();
                    }
                });

                payResultSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Success opens the order list route and then finishes the activity passed
                        // to the builder.
                        ARouterUtils.navigation("/app/yyl/MyOrderActivity");
                        if (mActivity != null) {
                            mActivity.finish();
                        }
                    }
                });
            }
        });
        // Back presses reach this listener, which returns true each time; with
        // setCancelable(false), closing is left to the two buttons.
        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                return true;
            }
        });
        customDialog.setAlign(BaseDialog.ALIGN.DEFAULT);
        customDialog.setCancelable(false);
        customDialog.show();
    }

    //从小程序访问app 显示支付结果
    private static void showPayResult4RechargeDialog(final AppCompatActivity mActivity) {
        CustomDialog customDialog = CustomDialog.build(mActivity, R.layout.layout_pay_result_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                TextView payResultRetry = v.findViewById(R.id.tvPayResultRetry);
                TextView payResultSuccess = v.findViewById(R.id.tvPayResultSuccess);

                payResultRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons post RechargeSuccessEvent, so subscribers hear of a
                        // recharge whichever one the user picks; retry then only dismisses, while
                        // success finishes the activity.
                        EventBus.getDefault().post(new RechargeSuccessEvent());
                        dialog.doDismiss();
                    }
                });

                payResultSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new RechargeSuccessEvent());
                        if (mActivity != null) {
                            mActivity.finish();
                        }
                    }
                });
            }
        });

        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                return true;
            }
        });
        customDialog.setAlign(BaseDialog.ALIGN.DEFAULT);
        customDialog.setCancelable(false);
        customDialog.show();
    }
}
