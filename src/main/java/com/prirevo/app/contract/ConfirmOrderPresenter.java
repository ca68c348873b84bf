/*
 * Drives the order-confirmation screen: it checks out a cart, submits an order, and loads the
 * default address, the address list or the Qdd address list, each as a separate request picked by
 * a TYPE constant in getData. The two order requests post a JSON body built from ApiParams.jsonStr
 * to OrderApiService. The three address requests take no input and go to AlApiService. Every
 * request subscribes through RxManager with its own anonymous RxSubscriber, which adds its
 * Disposable to the shared mDisposables. On success it calls getDataSuccess with the matching TYPE
 * value; on failure it shows the server message as a toast and calls onError with the matching
 * negative ERROR value.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.bean.AddressListBean;
import com.prirevo.app.bean.CartCheckBean;
import com.prirevo.app.bean.DefaultAddressBean;
import com.prirevo.app.bean.OrderSubmitBean;
import com.prirevo.app.bean.QddAddressListBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.hjq.toast.ToastUtils;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConfirmOrderPresenter extends BaseMvpPresenter<IConfirmOrderContract.IView> implements IConfirmOrderContract.IPresenter {

    /**
     * 结算
     */
    public static final int TYPE_CART_CHECK = 1;
    /**
     * Each ERROR value is the negated TYPE of the same request, e.g. a failed submit (type 2)
     * reports -2.
     */
    public static final int ERROR_CART_CHECK = -1;

    /**
     * 提交订单
     */
    public static final int TYPE_SUBMIT_ORDER = 2;
    public static final int ERROR_SUBMIT_ORDER = -2;

    /**
     * 获取默认地址
     */
    public static final int TYPE_GET_DEFAULT_ADDRESS = 3;
    public static final int ERROR_GET_DEFAULT_ADDRESS = -3;

    /**
     * 获取地址列表
     */
    public static final int TYPE_GET_ADDRESS_LIST = 4;
    public static final int ERROR_GET_ADDRESS_LIST = -4;

    /**
     * 获取Qdd地址列表
     */
    public static final int TYPE_QDD_ADDRESS_LIST = 6;
    public static final int ERROR_QDD_ADDRESS_LIST = -6;

    public ConfirmOrderPresenter(IConfirmOrderContract.IView mView) {
        super(mView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected IConfirmOrderContract.IView getEmptyView() {
        return IConfirmOrderContract.emptyView;
    }

    @Override
    public void getData(int apiType, ApiParams apiParams) {
        // Only the two order requests need apiParams; the address requests ignore it, so apiParams
        // may be null for types 3, 4 and 6.
        switch (apiType) {
            case TYPE_CART_CHECK:
                // A null apiParams shows a toast and breaks out without contacting the server or
                // notifying the view through onError.
                if (apiParams == null) {
                    ToastUtils.showBlackToast("参数为空");
                    break;
                }
                cartCheckOutDTO(apiParams);
                break;
            case TYPE_SUBMIT_ORDER:
                if (apiParams == null) {
                    ToastUtils.showBlackToast("参数为空");
                    break;
                }
                submitOrder(apiParams);
                break;
            case TYPE_GET_DEFAULT_ADDRESS:
                getDefaultAddress();
                break;
            case TYPE_GET_ADDRESS_LIST:
                getAddressList();
                break;
            // An apiType matching none of these cases does nothing.
            case TYPE_QDD_ADDRESS_LIST:
                getQddAddressList();
                break;
        }
    }

    /**
     * 购物车结算
     */
    private void cartCheckOutDTO(ApiParams apiParams) {
        // Wraps the caller's JSON text as-is in a UTF-8 JSON body; the presenter does not build or
        // check the JSON itself.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , apiParams.jsonStr);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                        .cartCheckOut(body),
                new RxSubscriber<HttpResult<CartCheckBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adds the subscription to the presenter's shared mDisposables rather than
                        // keying it by request type.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<CartCheckBean> expBaseBean) {
                        // Checkout succeeds only with code 0 and non-null data; otherwise the
                        // server's msg is toasted before the view receives onError(-1).
                        if (expBaseBean.getCode() == 0 && expBaseBean.getData() != null) {
                            getView().getDataSuccess(expBaseBean.getData(), TYPE_CART_CHECK);
                        } else {
                            ToastUtils.showBlackToast(expBaseBean.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        ToastUtils.showBlackToast(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Uses the fixed ERROR_CART_CHECK rather than a passed-in value, because
                        // this method serves only one request type.
                        getView().onError(ERROR_CART_CHECK);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<CartCheckBean> alBaseBean) {
                        return alBaseBean.getCode();
                    }
                });
    }

    /**
     * 提交订单
     */
    private void submitOrder(ApiParams apiParams) {
        // Same body construction as checkout, so submitOrder needs ApiParams.jsonStr set to the
        // order's JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , apiParams.jsonStr);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                        .submitOrder(body),
                new RxSubscriber<HttpResult<OrderSubmitBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<OrderSubmitBean> expBaseBean) {
                        // Passes only the unwrapped OrderSubmitBean to the view; a code-0 reply
                        // with null data is handled as a failure with a toast and onError(-2).
                        if (expBaseBean.getCode() == 0 && expBaseBean.getData() != null) {
                            getView().getDataSuccess(expBaseBean.getData(), TYPE_SUBMIT_ORDER);
                        } else {
                            ToastUtils.showBlackToast(expBaseBean.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // The base handling runs first, then the same message is toasted.
                        super.showErrorToast(msg);
                        ToastUtils.showBlackToast(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_SUBMIT_ORDER);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<OrderSubmitBean> alBaseBean) {
                        return alBaseBean.getCode();
                    }
                });
    }

    /**
     * 默认地址
     */
    private void getDefaultAddress() {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                        .getDefaultAddress(),
                new RxSubscriber<DefaultAddressBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(DefaultAddressBean expBaseBean) {
                        // Unlike the order requests, only the code is checked and the whole
                        // DefaultAddressBean, not an inner data field, reaches the view.
                        if (expBaseBean.getCode() == 0) {
                            getView().getDataSuccess(expBaseBean, TYPE_GET_DEFAULT_ADDRESS);
                        } else {
                            ToastUtils.showBlackToast(expBaseBean.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GET_DEFAULT_ADDRESS);
                    }

                    @Override
                    protected int _onResultCode(DefaultAddressBean alBaseBean) {
                        return alBaseBean.getCode();
                    }
                });
    }

    /**
     * 获取地址列表
     */
    private void getAddressList() {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                        .getAddressList(),
                new RxSubscriber<AddressListBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(AddressListBean expBaseBean) {
                        // The whole AddressListBean is delivered on code 0 with no null-data
                        // check, so the view must handle an empty or absent list.
                        if (expBaseBean.getCode() == 0) {
                            getView().getDataSuccess(expBaseBean, TYPE_GET_ADDRESS_LIST);
                        } else {
                            ToastUtils.showBlackToast(expBaseBean.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GET_ADDRESS_LIST);
                    }

                    @Override
                    protected int _onResultCode(AddressListBean alBaseBean) {
                        return alBaseBean.getCode();
                    }
                });
    }


    /**
     * 获取Qdd地址列表
     */
    private void getQddAddressList() {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                        .getQddAddressList(),
                new RxSubscriber<QddAddressListBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(QddAddressListBean qddAddressListBean) {
                        // On a non-zero code the server message is toasted, then the view gets
                        // onError(-6).
                        if (qddAddressListBean.getCode() == 0) {
                            getView().getDataSuccess(qddAddressListBean, TYPE_QDD_ADDRESS_LIST);
                        } else {
                            ToastUtils.showBlackToast(qddAddressListBean.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_QDD_ADDRESS_LIST);
                    }

                    @Override
                    protected int _onResultCode(QddAddressListBean alBaseBean) {
                        return alBaseBean.getCode();
                    }
                });
    }


    /**
     * Carries the raw JSON request text for the checkout and submit calls.
     */
    public static class ApiParams {
        public String jsonStr;
        public long goodsIdList;

        /**
         * Sets jsonStr to the string that becomes the request body.
         */
        public ApiParams(String str) {
            this.jsonStr = str;
        }


        /**
         * Leaves jsonStr null; the caller must assign it before passing the object to checkout or
         * submit.
         */
        public ApiParams() {

        }
    }

}
