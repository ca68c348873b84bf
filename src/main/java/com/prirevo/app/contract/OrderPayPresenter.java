/*
 * Sends numbered payment requests from a view to the order and member endpoints and reports each
 * result back to that view. getData picks a private method by apiType. Each method builds a
 * request, either from query values or from a JSON body made with one shared format string, and
 * subscribes to it through RxManager. The subscription is registered with the base presenter. On a
 * response with code 0, the payload goes to getDataSuccess with the matching TYPE_ constant;
 * otherwise the server message is toasted and onError gets the paired ERROR_ constant. The
 * exception is wxPay4WxSdk, which only writes a static flag and makes no view callback of its own.
 */
package com.prirevo.app.contract;

import com.prirevo.app.R;
import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.bean.PayChanelBean;
import com.prirevo.app.bean.PayTypeBean;
import com.prirevo.app.bean.UpdateBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.util.YgWxUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The view's getDataSuccess receives payloads of several kinds: the pay-channel data, a
 * PayTypeBean, a String or a whole HttpResult. The view must therefore tell results apart by the
 * type code that comes with them, not by the payload's class alone.
 */
public class OrderPayPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Request codes are passed to getData and echoed back in getDataSuccess, so the view knows
     * which call finished. All eighteen values, 1 to 18, are distinct. The CART_VI variants call
     * the service methods whose names end in CartVi or Cart.
     */
    public static final int TYPE_GET_PAY_CHANEL = 1;
    public static final int TYPE_GET_WX_PAY_CART_VI = 2;
    public static final int TYPE_GET_ZFB_PAY_CART_VI = 3;
    public static final int TYPE_GET_WX_PAY = 4;
    public static final int TYPE_GET_ZFB_PAY = 5;
    public static final int TYPE_CARGO_PAY_CART_VI = 6;
    public static final int TYPE_CARGO_PAY = 7;
    public static final int TYPE_NEW_RETAIL_PAY_CART_VI = 8;
    public static final int TYPE_NEW_RETAIL_PAY = 9;
    public static final int TYPE_BONUS_PAY_CART_VI = 10;
    public static final int TYPE_BONUS_PAY_ORDER = 11;
    /**
     * Unlike the other codes, this one is never sent to getDataSuccess; its request only updates
     * YgWxUtil.isWxMiniPay.
     */
    public static final int TYPE_WX_PAY_4_WX_SDK = 12;//微信小程序支付方式
    public static final int TYPE_HANDBAG_PAY_CART_VI = 13;//购物袋支付
    public static final int TYPE_HANDBAG_PAY_ORDER = 14;
    public static final int TYPE_YJG_POINT_PAY_CART_VI = 15;//悦集购 积分购物袋购买
    public static final int TYPE_YJG_POINT_PAY_ORDER = 16;
    public static final int TYPE_YJG_COUPON_PAY_CART_VI = 17;//悦集购 购物袋购买
    public static final int TYPE_YJG_COUPON_PAY_ORDER = 18;
    
    /**
     * Each error code is the negated request code, so TYPE_CARGO_PAY 7 pairs with ERROR_CARGO_PAY
     * -7, and it reaches the view through onError. There is no -12, because the
     * TYPE_WX_PAY_4_WX_SDK request reports no error to the view.
     */
    public static final int ERROR_GET_PAY_CHANEL = -1;
    public static final int ERROR_GET_WX_PAY_CART_VI = -2;
    public static final int ERROR_GET_ZFB_PAY_CART_VI = -3;
    public static final int ERROR_GET_WX_PAY = -4;
    public static final int ERROR_GET_ZFB_PAY = -5;
    public static final int ERROR_CARGO_PAY_CART_VI = -6;
    public static final int ERROR_CARGO_PAY = -7;
    public static final int ERROR_NEW_RETAIL_PAY_CART_VI = -8;
    public static final int ERROR_NEW_RETAIL_PAY = -9;
    public static final int ERROR_BONUS_PAY_CART_VI = -10;
    public static final int ERROR_BONUS_PAY_ORDER = -11;
    public static final int ERROR_HANDBAG_PAY_CART_VI = -13;
    public static final int ERROR_HANDBAG_PAY_ORDER = -14;
    public static final int ERROR_YJG_POINT_PAY_CART_VI = -15;//悦集购 积分购物袋购买
    public static final int ERROR_YJG_POINT_PAY_ORDER = -16;
    public static final int ERROR_YJG_COUPON_PAY_CART_VI = -17;//悦集购 购物袋购买
    public static final int ERROR_YJG_COUPON_PAY_ORDER = -18;

    public OrderPayPresenter(IAppStringContract.IView view) {
        super(view);
    }

    /**
     * Supplies the contract's shared IAppStringContract.emptyView as the empty view that
     * BaseMvpPresenter asks its subclasses for.
     */
    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * Only delegates. This class declares no fields of its own, so the Disposable bookkeeping done
     * through mDisposables and addDisposables stays with the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dispatches on apiType. Params are read by position with StringUtil.getString(index, params),
     * so callers must pass them in the order each target method expects. An apiType with no case
     * matches nothing in the switch and does nothing: no request is made and no view callback
     * fires.
     */
    @Override
    public void getData(int apiType, String... params) {
        switch (apiType) {
            case TYPE_GET_PAY_CHANEL:
                // Only params[0] is used here, as the pay type.
                getPayChanel(StringUtil.getString(0, params));
                break;
            case TYPE_GET_WX_PAY_CART_VI:
                getWxCartPay(StringUtil.getString(0, params));
                break;
            case TYPE_GET_ZFB_PAY_CART_VI:
                getZfbCartPay(StringUtil.getString(0, params));
                break;
            case TYPE_GET_WX_PAY:
                // params[0] becomes payType and params[1] becomes orderJiD. The cart form above
                // takes only the pay type.
                getWxPay(StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_GET_ZFB_PAY:
                getZfbPay(StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_CARGO_PAY_CART_VI:
                // For the cargo cases, params[0] is price_all and params[1] is address_id. Both
                // are fed straight into the shared JSON format string.
                cartShopWallet(StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_CARGO_PAY:
                shopWallet(StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_NEW_RETAIL_PAY_CART_VI:
                newRetailPayCartVi(StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_NEW_RETAIL_PAY:
                newRetailPay(StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_BONUS_PAY_CART_VI:
                bonusPayCartVi(StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_BONUS_PAY_ORDER:
                bonusPayOrder(StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            // This is the only case that ignores params; apiType is forwarded just so
            // addDisposables receives it.
            case TYPE_WX_PAY_4_WX_SDK:
                wxPay4WxSdk(apiType);
                break;
            case TYPE_HANDBAG_PAY_CART_VI:
                // From here on, both the request code and the error code are passed in. Each
                // subscriber reports those captured values rather than constants written into its
                // own body.
                handbagPayCartVi(apiType, ERROR_HANDBAG_PAY_CART_VI, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_HANDBAG_PAY_ORDER:
                handbagPayOrder(apiType, ERROR_HANDBAG_PAY_ORDER, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_YJG_POINT_PAY_CART_VI://悦集购 积分购物袋
                yjgPointPayCartVi(apiType, ERROR_YJG_POINT_PAY_CART_VI, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_YJG_POINT_PAY_ORDER:
                yjgPointPayOrder(apiType, ERROR_YJG_POINT_PAY_ORDER, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_YJG_COUPON_PAY_CART_VI://悦集购 购物袋
                yjgCouponPayCartVi(apiType, ERROR_YJG_COUPON_PAY_CART_VI, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_YJG_COUPON_PAY_ORDER:
                yjgCouponPayOrder(apiType, ERROR_YJG_COUPON_PAY_ORDER, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
        }
    }

    /**
     * Fetches pay-channel data for payType. Success needs both code 0 and non-null data, and the
     * view receives response.getData(), not the PayChanelBean itself.
     */
    private void getPayChanel(String payType) {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).getPayChanel(payType),
                new RxSubscriber<PayChanelBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the Disposable in the base presenter's mDisposables collection
                        // without a request type, as the older methods in this class do.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(PayChanelBean response) {
                        // Code 0 with null data counts as failure. It takes the else branch, which
                        // toasts the message and reports ERROR_GET_PAY_CHANEL.
                        if (response.getCode() == 0 && response.getData() != null) {
                            getView().getDataSuccess(response.getData(), TYPE_GET_PAY_CHANEL);
                        } else {
                            ToastUtils.getInstance().show(response.getMsg());
                            // Calling _onError directly makes a rejected response end in the same
                            // onError(ERROR_GET_PAY_CHANEL) callback as the subscriber's own error
                            // hook.
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toastMsg) {
                        ToastUtils.getInstance().show(toastMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GET_PAY_CHANEL);
                    }

                    @Override
                    protected int _onResultCode(PayChanelBean data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * Builds a JSON body from shop_wallet_param_format with address_id as the first format
     * argument and order_jd as the second. The same format string serves every JSON request in
     * this class, so the meaning of each slot comes only from argument order.
     */
    private void yjgPointPayOrder(int apiType, int errorType, String address_id, String order_jd) {
        // For example, getData(TYPE_YJG_POINT_PAY_ORDER, "17", "A1") makes "17" the first format
        // argument and "A1" the second. String.format inserts both values as they are, with no
        // JSON escaping.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format), address_id, order_jd);
        // Sent as a raw request body with a JSON content type and UTF-8 declared, so the formatted
        // string must already be valid JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).yjgPointPayOrder(body),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // addDisposables is given apiType together with the Disposable, whereas
                        // the older methods call mDisposables.add without a type.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult response) {
                        // Only code 0 is required here. The whole HttpResult, not its data, goes
                        // to the view, so the view reads any payload from it.
                        if (response.getCode() == 0) {
                            getView().getDataSuccess(response, apiType);
                        } else {
                            // Both the message toast and onError happen on a non-zero code; the
                            // view should not toast the failure again.
                            ToastUtils.getInstance().show(response.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toastMsg) {
                        ToastUtils.getInstance().show(toastMsg);
                    }

                    @Override
                    protected void _onError() {
                        // errorType is the value getData passed in, ERROR_YJG_POINT_PAY_ORDER, and
                        // it is captured by this anonymous subscriber.
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * Same shape as yjgPointPayOrder, but calls yjgCouponPayOrder on the service. The view tells
     * the two apart only by apiType, 18 versus 16.
     */
    private void yjgCouponPayOrder(int apiType, int errorType, String address_id, String order_jd) {
        // address_id fills the first format slot and order_jd the second, the same as in the
        // point-order request.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format), address_id, order_jd);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).yjgCouponPayOrder(body),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult response) {
                        if (response.getCode() == 0) {
                            // The raw HttpResult is delivered with code 18 as passed in from
                            // getData.
                            getView().getDataSuccess(response, apiType);
                        } else {
                            ToastUtils.getInstance().show(response.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toastMsg) {
                        ToastUtils.getInstance().show(toastMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * Cart form: amount fills the first format argument and address_id the second. Here address_id
     * takes the second slot, whereas the order forms put it in the first.
     */
    private void yjgPointPayCartVi(int apiType, int errorType, String amount, String address_id) {
        // For example, getData(TYPE_YJG_POINT_PAY_CART_VI, "99.00", "17") formats "99.00" first
        // and "17" second.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format), amount, address_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).yjgPointPayCartVi(body),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keyed by apiType 15 through the captured parameter.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult response) {
                        if (response.getCode() == 0) {
                            getView().getDataSuccess(response, apiType);
                        } else {
                            ToastUtils.getInstance().show(response.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toastMsg) {
                        ToastUtils.getInstance().show(toastMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * Coupon counterpart of yjgPointPayCartVi. It has the same argument order and the same body
     * format, with only the service method and the codes 17 and -17 differing.
     */
    private void yjgCouponPayCartVi(int apiType, int errorType, String amount, String address_id) {
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format), amount, address_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).yjgCouponPayCartVi(body),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult response) {
                        if (response.getCode() == 0) {
                            // Success delivers the raw HttpResult with code 17.
                            getView().getDataSuccess(response, apiType);
                        } else {
                            ToastUtils.getInstance().show(response.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toastMsg) {
                        ToastUtils.getInstance().show(toastMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * Handbag order payment. address_id goes into the first slot and order_jd into the second,
     * then the body is posted to handbagPay.
     */
    private void handbagPayOrder(int apiType, int errorType, String address_id, String order_jd) {
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format), address_id, order_jd);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).handbagPay(body),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult response) {
                        if (response.getCode() == 0) {
                            // The view receives the HttpResult with apiType 14.
                            getView().getDataSuccess(response, apiType);
                        } else {
                            ToastUtils.getInstance().show(response.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toastMsg) {
                        ToastUtils.getInstance().show(toastMsg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports ERROR_HANDBAG_PAY_ORDER (-14), which getData passed in.
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * Handbag cart payment: amount goes into the first slot and address_id into the second. It
     * uses the same format string and the same success rule, code 0 only.
     */
    private void handbagPayCartVi(int apiType, int errorType, String amount, String address_id) {
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format), amount, address_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).handbagPayCartVi(body),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult response) {
                        if (response.getCode() == 0) {
                            // The view receives the HttpResult with apiType 13.
                            getView().getDataSuccess(response, apiType);
                        } else {
                            ToastUtils.getInstance().show(response.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toastMsg) {
                        ToastUtils.getInstance().show(toastMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * Older style: the request and error codes are fixed constants inside the subscriber, and the
     * subscription goes straight into mDisposables. Argument order is address_id, then order_jd.
     */
    private void bonusPayOrder(String address_id, String order_jd) {
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format), address_id, order_jd);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).bonusPay(body),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult response) {
                        if (response.getCode() == 0) {
                            // TYPE_BONUS_PAY_ORDER is written here rather than passed in, so this
                            // method can only ever report code 11.
                            getView().getDataSuccess(response, TYPE_BONUS_PAY_ORDER);
                        } else {
                            ToastUtils.getInstance().show(response.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toastMsg) {
                        ToastUtils.getInstance().show(toastMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_BONUS_PAY_ORDER);
                    }

                    @Override
                    protected int _onResultCode(HttpResult data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * Bonus cart payment: amount goes into the first slot and address_id into the second, with
     * fixed codes 10 and -10.
     */
    private void bonusPayCartVi(String amount, String address_id) {
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format), amount, address_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).bonusPayCartVi(body),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult response) {
                        if (response.getCode() == 0) {
                            // Success needs only code 0; a null data field still counts as success
                            // because the whole HttpResult is delivered.
                            getView().getDataSuccess(response, TYPE_BONUS_PAY_CART_VI);
                        } else {
                            ToastUtils.getInstance().show(response.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toastMsg) {
                        ToastUtils.getInstance().show(toastMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_BONUS_PAY_CART_VI);
                    }

                    @Override
                    protected int _onResultCode(HttpResult data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * New-retail order payment: address_id goes into the first slot and order_jd into the second,
     * with fixed codes 9 and -9.
     */
    private void newRetailPay(String address_id, String order_jd) {
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format), address_id, order_jd);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).newRetailPay(body),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult response) {
                        if (response.getCode() == 0) {
                            // The whole HttpResult is delivered, so the view reads any data from
                            // it itself.
                            getView().getDataSuccess(response, TYPE_NEW_RETAIL_PAY);
                        } else {
                            ToastUtils.getInstance().show(response.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toastMsg) {
                        ToastUtils.getInstance().show(toastMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_NEW_RETAIL_PAY);
                    }

                    @Override
                    protected int _onResultCode(HttpResult data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * New-retail cart payment: amount goes into the first slot and address_id into the second,
     * with fixed codes 8 and -8.
     */
    private void newRetailPayCartVi(String amount, String address_id) {
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format), amount, address_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).newRetailPayCartVi(body),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult response) {
                        if (response.getCode() == 0) {
                            // Reports TYPE_NEW_RETAIL_PAY_CART_VI on code 0.
                            getView().getDataSuccess(response, TYPE_NEW_RETAIL_PAY_CART_VI);
                        } else {
                            ToastUtils.getInstance().show(response.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toastMsg) {
                        ToastUtils.getInstance().show(toastMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_NEW_RETAIL_PAY_CART_VI);
                    }

                    @Override
                    protected int _onResultCode(HttpResult data) {
                        return data.getCode();
                    }
                });
    }


    /**
     * Cargo payment posted to shopWallet, with price_all in the first slot and address_id in the
     * second. Unlike the order forms above, this non-cart method takes an amount first, as getData
     * passes it.
     */
    private void shopWallet(String price_all, String address_id) {
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format), price_all, address_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).shopWallet(body),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult response) {
                        if (response.getCode() == 0) {
                            getView().getDataSuccess(response, TYPE_CARGO_PAY);
                        } else {
                            // The server message goes through showApiMsg rather than show. This
                            // and cartShopWallet are the only places that do so, and transport
                            // errors still use show in showErrorToast.
                            ToastUtils.getInstance().showApiMsg(response.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toastMsg) {
                        ToastUtils.getInstance().show(toastMsg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports ERROR_CARGO_PAY (-7) after the message has been shown.
                        getView().onError(ERROR_CARGO_PAY);
                    }

                    @Override
                    protected int _onResultCode(HttpResult data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * Cart form of the cargo payment. It has the same arguments and body as shopWallet but posts
     * to cartShopWallet and reports codes 6 and -6.
     */
    private void cartShopWallet(String price_all, String address_id) {
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format), price_all, address_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).cartShopWallet(body),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult response) {
                        if (response.getCode() == 0) {
                            getView().getDataSuccess(response, TYPE_CARGO_PAY_CART_VI);
                        } else {
                            // Uses showApiMsg for the server message, the same as shopWallet.
                            ToastUtils.getInstance().showApiMsg(response.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toastMsg) {
                        ToastUtils.getInstance().show(toastMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_CARGO_PAY_CART_VI);
                    }

                    @Override
                    protected int _onResultCode(HttpResult data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * Query-style call with payType plus the fixed client value "APP". On code 0 with non-null
     * data, the view receives the unwrapped PayTypeBean.
     */
    private void getWxCartPay(String payType) {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).getWxCartPay(payType,"APP"),
                new RxSubscriber<HttpResult<PayTypeBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<PayTypeBean> response) {
                        if (response.getCode() == 0 && response.getData() != null) {
                            // Delivers the PayTypeBean itself, not the HttpResult wrapper, unlike
                            // the JSON-body payments.
                            getView().getDataSuccess(response.getData(), TYPE_GET_WX_PAY_CART_VI);
                        } else {
                            ToastUtils.getInstance().show(response.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toastMsg) {
                        ToastUtils.getInstance().show(toastMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GET_WX_PAY_CART_VI);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<PayTypeBean> data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * Same as getWxCartPay, with orderJiD added between payType and the fixed "APP" value. Success
     * delivers the PayTypeBean under TYPE_GET_WX_PAY.
     */
    private void getWxPay(String payType, String orderJiD) {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).getWxPay(payType, orderJiD,"APP"),
                new RxSubscriber<HttpResult<PayTypeBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<PayTypeBean> response) {
                        // A code of 0 is not enough on its own; null data also counts as a
                        // failure.
                        if (response.getCode() == 0 && response.getData() != null) {
                            getView().getDataSuccess(response.getData(), TYPE_GET_WX_PAY);
                        } else {
                            ToastUtils.getInstance().show(response.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toastMsg) {
                        ToastUtils.getInstance().show(toastMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GET_WX_PAY);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<PayTypeBean> data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * Here data is a plain String, with no "APP" argument. A null String with code 0 counts as
     * failure and reports ERROR_GET_ZFB_PAY_CART_VI.
     */
    private void getZfbCartPay(String payType) {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).getZfbCartPay(payType),
                new RxSubscriber<HttpResult<String>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<String> response) {
                        if (response.getCode() == 0 && response.getData() != null) {
                            // The view receives the String data itself under
                            // TYPE_GET_ZFB_PAY_CART_VI.
                            getView().getDataSuccess(response.getData(), TYPE_GET_ZFB_PAY_CART_VI);
                        } else {
                            ToastUtils.getInstance().show(response.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toastMsg) {
                        ToastUtils.getInstance().show(toastMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GET_ZFB_PAY_CART_VI);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<String> data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * Order form of the ZFB call, taking payType and orderJiD. Success delivers the String data
     * under TYPE_GET_ZFB_PAY.
     */
    private void getZfbPay(String payType, String orderJiD) {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).getZfbPay(payType, orderJiD),
                new RxSubscriber<HttpResult<String>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<String> response) {
                        if (response.getCode() == 0 && response.getData() != null) {
                            // The unwrapped String is passed with code 5.
                            getView().getDataSuccess(response.getData(), TYPE_GET_ZFB_PAY);
                        } else {
                            ToastUtils.getInstance().show(response.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toastMsg) {
                        ToastUtils.getInstance().show(toastMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GET_ZFB_PAY);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<String> data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * Queries MemberApiService rather than OrderApiService and sends nothing in the request. Its
     * result updates a static flag instead of notifying the view.
     */
    private void wxPay4WxSdk(int apiType) {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class).wxPay4WxSdk(),
                new RxSubscriber<HttpResult<UpdateBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // This is still registered with its apiType 12, like the newer payment
                        // methods.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<UpdateBean> response) {
                        UpdateBean data = response.getData();
                        if (response.getCode() == 0 && data != null) {
                            // Inverts the server's state: state true sets isWxMiniPay to false,
                            // and state false sets it to true. A non-zero code or null data leaves
                            // the flag at its previous value, with no toast.
                            YgWxUtil.isWxMiniPay = !data.isState();
                        }
                    }

                    // Empty. A failed request leaves isWxMiniPay unchanged and reports nothing to
                    // the view, and this subscriber has no showErrorToast override.
                    @Override
                    protected void _onError() {
                    }

                    // Returns 0 whatever the server sent; the real code is checked in _onNext
                    // instead.
                    @Override
                    protected int _onResultCode(HttpResult<UpdateBean> data) {
                        return 0;
                    }
                });
    }

}
