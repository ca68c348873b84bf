/*
 * Drives the recharge payment flow: submitting a recharge and obtaining payment parameters for the
 * Wx or Zfb channel, each in a standard and a HANDBAG variant. It also reads a server switch that
 * decides how the Wx payment is launched. getData switches on the type code and passes the first
 * string argument to a request method; that argument is a JSON document for some methods and a
 * plain value for others. Each subscriber passes its Disposable to addDisposables together with
 * the type. A response is accepted only when its code is 0 and its data is non-null; otherwise the
 * server message is toasted and onError receives the matching ERROR code. wxPay4WxSdk differs: it
 * reports nothing to the view and instead writes the static YgWxUtil.isWxMiniPay flag.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.bean.PayTypeBean;
import com.prirevo.app.bean.RechargeSubmitBean;
import com.prirevo.app.bean.UpdateBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.util.YgWxUtil;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 提交充值信息
 */
public class RechargePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * The type codes are not contiguous. Codes 3, 4 and 11 are not defined here, and 12 has no
     * ERROR counterpart because wxPay4WxSdk never calls the view.
     */
    public static final int TYPE_RECHARGE_WX = 1;//充值提交信息(微信)
    public static final int TYPE_GET_WX_PAY = 2;//根据微信基本信息获取支付后台参数(微信)
    public static final int TYPE_WX_PAY_4_WX_SDK = 12;//进入微信小程序开关，true-调起手机微信  false-调起微信小程序

    public static final int TYPE_RECHARGE_ZFB = 5;//充值提交信息(支付宝)
    public static final int TYPE_GET_ZFB_PAY = 6;//根据支付宝基本信息获取支付后台参数(支付宝)

    /**
     * The HANDBAG codes 7 to 10 mirror the standard Wx and Zfb codes but are routed to separate
     * request methods.
     */
    public static final int TYPE_RECHARGE_WX_HANDBAG = 7;//新充值提交信息(微信)
    public static final int TYPE_GET_WX_PAY_HANDBAG = 8;//新根据微信基本信息获取支付后台参数(微信)
    public static final int TYPE_RECHARGE_ZFB_HANDBAG = 9;//新充值提交信息(支付宝)
    public static final int TYPE_GET_ZFB_PAY_HANDBAG = 10;//新根据支付宝基本信息获取支付后台参数(支付宝)


    /**
     * Each ERROR code is the negative of its TYPE code. For example, a failed TYPE_GET_ZFB_PAY (6)
     * is reported as -6.
     */
    public static final int ERROR_RECHARGE_WX = -1;//充值提交信息(微信)
    public static final int ERROR_GET_WX_PAY = -2;//根据微信基本信息获取支付后台参数(微信)

    public static final int ERROR_RECHARGE_ZFB = -5;//充值提交信息(支付宝)
    public static final int ERROR_GET_ZFB_PAY = -6;//根据支付宝基本信息获取支付后台参数(支付宝)

    public static final int ERROR_RECHARGE_WX_HANDBAG = -7;//新充值提交信息(微信)
    public static final int ERROR_GET_WX_PAY_HANDBAG = -8;//新根据微信基本信息获取支付后台参数(微信)
    public static final int ERROR_RECHARGE_ZFB_HANDBAG = -9;//新充值提交信息(支付宝)
    public static final int ERROR_GET_ZFB_PAY_HANDBAG = -10;//新根据支付宝基本信息获取支付后台参数(支付宝)

    public RechargePresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... str) {
        // Wx and Zfb submissions share rechargeSubmit or newBagRecharge and differ only in the
        // type and errType passed along. For example, type 9 calls newBagRecharge(9, -9, json).
        switch (type) {
            case TYPE_RECHARGE_WX:
                rechargeSubmit(type, ERROR_RECHARGE_WX, StringUtil.getString(0, str));
                break;
            case TYPE_GET_WX_PAY:
                getWxPay(type, ERROR_GET_WX_PAY, StringUtil.getString(0, str));
                break;
            case TYPE_RECHARGE_WX_HANDBAG:
                newBagRecharge(type, ERROR_RECHARGE_WX_HANDBAG, StringUtil.getString(0, str));
                break;
            case TYPE_GET_WX_PAY_HANDBAG:
                getWxPayHandbag(type, ERROR_GET_WX_PAY_HANDBAG, StringUtil.getString(0, str));
                break;
            case TYPE_RECHARGE_ZFB:
                rechargeSubmit(type, ERROR_RECHARGE_ZFB, StringUtil.getString(0, str));
                break;
            case TYPE_GET_ZFB_PAY:
                getZfbPay(type, ERROR_GET_ZFB_PAY, StringUtil.getString(0, str));
                break;
            case TYPE_RECHARGE_ZFB_HANDBAG:
                newBagRecharge(type, ERROR_RECHARGE_ZFB_HANDBAG, StringUtil.getString(0, str));
                break;
            case TYPE_GET_ZFB_PAY_HANDBAG:
                getZfbPayHandbag(type, ERROR_GET_ZFB_PAY_HANDBAG, StringUtil.getString(0, str));
                break;
            // The switch query takes no string argument; any passed in str is ignored.
            case TYPE_WX_PAY_4_WX_SDK:
                wxPay4WxSdk(type);
                break;
            // Unknown types, including 3, 4 and 11, start no request.
            default:
                break;
        }
    }

    /**
     * 充值提交信息
     *
     * @param data
     */
    private void rechargeSubmit(int type, int errType, String data) {
        // The string is sent unchanged as the request body with a JSON media type, so the caller
        // must already have serialised the recharge details to JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data); //json方式
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).rechargeSubmit(body),
                new RxSubscriber<RechargeSubmitBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The type is passed to addDisposables alongside the Disposable, here 1 or
                        // 5.
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(RechargeSubmitBean rechargeSubmitBean) {
                        // Success needs both code 0 and non-null data. For instance, code 0 with
                        // null data still toasts getMsg and reports errType.
                        if (rechargeSubmitBean.getCode() != 0 || rechargeSubmitBean.getData() == null) {
                            ToastUtils.getInstance().show(rechargeSubmitBean.getMsg());
                            _onError();
                        } else {
                            // Only the inner data object reaches the view, not the whole
                            // RechargeSubmitBean.
                            getView().getDataSuccess(rechargeSubmitBean.getData(), type);
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // The base handler runs first, and then the message is toasted.
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errType);
                    }

                    @Override
                    protected int _onResultCode(RechargeSubmitBean data) {
                        // Hands the bean's code to the base subscriber.
                        return data.getCode();
                    }
                });
    }

    /**
     * 新充值提交信息
     *
     * @param data
     */
    private void newBagRecharge(final int type, int errType, String data) {
        // The request has the same shape as rechargeSubmit but goes to the newBagRecharge
        // endpoint; it serves types 7 and 9.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data); //json方式
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).newBagRecharge(body),
                new RxSubscriber<RechargeSubmitBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(RechargeSubmitBean rechargeSubmitBean) {
                        // The acceptance rule is the same as rechargeSubmit: a nonzero code or
                        // null data is a failure reported as -7 or -9.
                        if (rechargeSubmitBean.getCode() != 0 || rechargeSubmitBean.getData() == null) {
                            ToastUtils.getInstance().show(rechargeSubmitBean.getMsg());
                            _onError();
                        } else {
                            getView().getDataSuccess(rechargeSubmitBean.getData(), type);
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errType);
                    }

                    @Override
                    protected int _onResultCode(RechargeSubmitBean data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * 获取微信支付的token
     *
     * @param data
     */
    private void getWxPay(final int type, int errType, String data) {
        //获取微信支付的token
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).getWxPay(data,"RECHARGE_ORDER","APP"),
                new RxSubscriber<HttpResult<PayTypeBean>>(true) {

                    // The request above passes data as a plain argument together with the fixed
                    // strings "RECHARGE_ORDER" and "APP", not as a JSON body.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<PayTypeBean> payWechat) {
                        // A nonzero code or a missing PayTypeBean toasts the server message and
                        // reports -2.
                        if (payWechat.getCode() != 0 || payWechat.getData() == null) {
                            ToastUtils.getInstance().show(payWechat.getMsg());
                            _onError();
                        } else {
                            // On success the PayTypeBean payload goes to the view under type 2.
                            getView().getDataSuccess(payWechat.getData(), type);
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // This override does not call super.showErrorToast; it only toasts the
                        // message itself.
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<PayTypeBean> data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * 新获取微信支付的token
     *
     * @param data
     */
    private void getWxPayHandbag(final int type, int errType, String data) {
        // Unlike getWxPay, the HANDBAG variant posts data as a JSON body, so the caller must
        // supply serialised JSON rather than a bare value.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data); //json方式
        //获取微信支付的token
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).getWxPayHandbag(body),
                new RxSubscriber<HttpResult<PayTypeBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<PayTypeBean> payWechat) {
                        // Failure handling matches getWxPay but reports -8.
                        if (payWechat.getCode() != 0 || payWechat.getData() == null) {
                            ToastUtils.getInstance().show(payWechat.getMsg());
                            _onError();
                        } else {
                            // On success the PayTypeBean is reported under type 8.
                            getView().getDataSuccess(payWechat.getData(), type);
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // As in getWxPay, the base showErrorToast is not called here.
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<PayTypeBean> data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * 获取支付宝支付的token
     *
     * @param data
     */
    private void getZfbPay(final int type, int errType, String data) {
        //获取支付宝支付的token
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).getZfbPay(data,"RECHARGE_ORDER"),
                new RxSubscriber<HttpResult<String>>(true) {

                    // The request above sends data with the fixed string "RECHARGE_ORDER".
                    // getZfbPayHandbag calls the same getZfbPay endpoint with
                    // "NEW_BAG_RECHARGE_ORDER" instead, and that argument is the only difference
                    // between the two.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<String> payZfb) {
                        // A nonzero code or a null string payload toasts getMsg and reports -6.
                        if (payZfb.getCode() != 0 || payZfb.getData() == null) {
                            ToastUtils.getInstance().show(payZfb.getMsg());
                            _onError();
                        } else {
                            // The payload is a String, passed to the view unchanged under type 6.
                            getView().getDataSuccess(payZfb.getData(), type);
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Only this toast is shown; the base showErrorToast is not called.
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<String> data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * 新获取支付宝支付的token
     *
     * @param data
     */
    private void getZfbPayHandbag(final int type, int errType, String data) {
        //获取支付宝支付的token
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).getZfbPay(data,"NEW_BAG_RECHARGE_ORDER"),
                new RxSubscriber<HttpResult<String>>(true) {

                    // This variant reports 10 on success and -10 on failure; apart from the order
                    // string, its subscriber mirrors getZfbPay.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<String> payZfb) {
                        // The same rule applies: code 0 and a non-null string are both required.
                        if (payZfb.getCode() != 0 || payZfb.getData() == null) {
                            ToastUtils.getInstance().show(payZfb.getMsg());
                            _onError();
                        } else {
                            getView().getDataSuccess(payZfb.getData(), type);
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // The base showErrorToast is not called here either.
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<String> data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * 进入微信小程序开关，true-调起手机微信  false-调起微信小程序
     */
    private void wxPay4WxSdk(final int type) {
        // The query takes no arguments, and its subscriber never calls the view.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).wxPay4WxSdk(),
                new RxSubscriber<HttpResult<UpdateBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<UpdateBean> bean) {
                        // The flag is written only when the code is 0 and data is present, so a
                        // failed or empty reply leaves YgWxUtil.isWxMiniPay at its previous value.
                        UpdateBean openBean = bean.getData();
                        if (bean.getCode() == 0 && openBean != null) {
                            // The server state is inverted: isState() true sets isWxMiniPay to
                            // false, and false sets it to true.
                            YgWxUtil.isWxMiniPay = !openBean.isState();
                        }
                    }

                    // A failure reports nothing to the view and leaves the flag untouched.
                    @Override
                    protected void _onError() {
                    }

                    @Override
                    protected int _onResultCode(HttpResult<UpdateBean> data) {
                        // Returns 0 whatever the response's own code is; the code check in _onNext
                        // is what decides whether the flag is written.
                        return 0;
                    }
                });
    }
}
