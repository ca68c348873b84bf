/*
 * Drives the order screens. getData maps four request types to methods that each call
 * OrderApiService through RxManager and register the subscription via addDisposables under the
 * request type. Each reports to the view with the type on success or its negative error constant
 * on failure. The list request forwards the whole response object. Cancel and confirm forward only
 * the response data and toast the server's message when the code is non-zero. The logistics update
 * posts a JSON body and shows its own success or failure toast before informing the view.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.bean.OrderListBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyOrderPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 获取全部订单
     */
    public static final int TYPE_GET_ORDER_LIST = 1, ERROR_GET_ORDER_LIST = -1;
    /**
     * 取消订单
     */
    public static final int TYPE_CANCEL_ORDER = 2, ERROR_CANCEL_ORDER = -2;
    /**
     * 确认收货
     */
    public static final int TYPE_CONFIRM_RECEIPT = 3, ERROR_CONFIRM_RECEIPT = -3;

    /**
     * 改变订单物流
     */
    public static final int TYPE_UPDATE_LOGISTIC = 4, ERROR_UPDATE_LOGISTIC = -4;

    public MyOrderPresenter(IAppStringContract.IView view) {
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
    public void getData(int apiType, String... params) {
        // Parameter positions differ by type: the list takes status, page and search text; cancel
        // and confirm take one order id; the logistics update takes the order id and then the
        // address id. A type matching no case starts nothing.
        switch (apiType) {
            case TYPE_GET_ORDER_LIST:
                getOrderList(apiType, ERROR_GET_ORDER_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params),StringUtil.getString(2, params));
                break;
            case TYPE_CANCEL_ORDER:
                cancelOrder(apiType, ERROR_CANCEL_ORDER, StringUtil.getString(0, params));
                break;
            case TYPE_CONFIRM_RECEIPT:
                confirmReceipt(apiType, ERROR_CONFIRM_RECEIPT, StringUtil.getString(0, params));
                break;
            case TYPE_UPDATE_LOGISTIC:
                updateLogistic(apiType, ERROR_UPDATE_LOGISTIC, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
        }
    }


    private void getOrderList(final int apiType, final int errorType, String status, String page, String searchtext) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).getOrderList(status, page, searchtext), new RxSubscriber<OrderListBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d,apiType);
            }

            @Override
            protected void _onNext(OrderListBean orderListBean) {
                // The whole OrderListBean goes to the view with no code or data check in this
                // method.
                getView().getDataSuccess(orderListBean,apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(OrderListBean orderListBean) {
                // Exposes the bean's code to the base subscriber.
                return orderListBean.getCode();
            }

        });
    }

    private void updateLogistic(final int apiType, final int errorType, String orderId, String addId) {
        // values are quoted and escaped so they cannot break the JSON body
        String json="{" +
                "\"orderId\":"+ JSONObject.quote(orderId)+"," +
                "\"addId\":"+ JSONObject.quote(addId) +
                "}";
        // Example: orderId "88" and addId "5" give the body {"orderId":"88","addId":"5"}, sent
        // with a UTF-8 JSON media type.
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).updateLogistic(body), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d,apiType);
            }

            @Override
            protected void _onNext(HttpResult orderListBean) {
                // On code 0 the success toast is shown before the view is told, and the view
                // receives the whole HttpResult rather than its data.
                if(orderListBean.getCode() == 0){
                    ToastUtils.getInstance().show("修改地址成功");
                    getView().getDataSuccess(orderListBean,apiType);
                }else{
                    this._onError();
                }
            }

            @Override
            protected void _onError() {
                // Because _onNext routes non-zero codes here, this failure toast appears both for
                // failed requests and for updates the server rejects.
                ToastUtils.getInstance().show("修改地址失败");
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult orderListBean) {
                return orderListBean.getCode();
            }
        });
    }



    private void cancelOrder(final int apiType, final int errorType, String orderId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).cancelOrder(orderId), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d,apiType);
            }

            @Override
            protected void _onNext(HttpResult httpResult) {
                // Success forwards only getData() of the response, which the view receives under
                // TYPE_CANCEL_ORDER.
                if (httpResult.getCode() == 0) {
                    getView().getDataSuccess(httpResult.getData(), apiType);
                } else {
                    // The server's own message is toasted first, then the shared error path
                    // reports ERROR_CANCEL_ORDER.
                    ToastUtils.getInstance().show(httpResult.getMsg());
                    this._onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult httpResult) {
                return httpResult.getCode();
            }
        });
    }

    /**
     * Mirrors cancelOrder step for step; the order id goes to confirmReceipt and results come back
     * as TYPE_CONFIRM_RECEIPT or ERROR_CONFIRM_RECEIPT.
     */
    private void confirmReceipt(final int apiType, final int errorType, String order) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).confirmReceipt(order), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d,apiType);
            }

            @Override
            protected void _onNext(HttpResult httpResult) {
                if (httpResult.getCode() == 0) {
                    getView().getDataSuccess(httpResult.getData(), apiType);
                } else {
                    // As in cancelOrder, a non-zero code shows the server message and then reports
                    // ERROR_CONFIRM_RECEIPT.
                    ToastUtils.getInstance().show(httpResult.getMsg());
                    this._onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult httpResult) {
                return httpResult.getCode();
            }
        });
    }
}
