/*
 * Handles the refund requests for an order. It fetches the list of refund reasons and posts a JSON
 * body either to update a refund request or to create one. getData selects the request by type
 * and, for the two posts, uses the first param as the JSON content. These methods take no type or
 * error arguments: each reports with its own fixed constants and adds its subscription straight to
 * mDisposables rather than through addDisposables.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.bean.RefundReasonBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApplyRefundPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{
    public ApplyRefundPresenter(IAppStringContract.IView baseIView) {
        super(baseIView);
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
    public void getData(int type, String... params) {
        // The handled types are 1, 2 and 6; any other value sends nothing.
        switch (type) {
            case TYPE_UPDATE_REFUND:
                updateRefundOrder(StringUtil.getString(0,params));
                break;
            case TYPE_GET_RETURN_REASON:
                returnReason();
                break;
            case TYPE_ORDER_REFUND:
                orderRefund(StringUtil.getString(0, params));
                break;
        }

     }

    public static final int TYPE_GET_RETURN_REASON = 2;
    public static final int ERROR_GET_RETURN_REASON = -2;

    /**
     * Uses RxDataSubscriber with doSubscribeData, so _onNext receives the list itself rather than
     * an HttpResult. A list that ListUtil.isEmpty accepts, such as null or empty, is reported as
     * ERROR_GET_RETURN_REASON (-2) instead of being passed on.
     */
    private void returnReason() {
        RxDataSubscriber<List<RefundReasonBean>> rxSubscriber = new RxDataSubscriber<List<RefundReasonBean>>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
            }

            @Override
            protected void _onNext(List<RefundReasonBean> data) {
                if (!ListUtil.isEmpty(data)) {
                    getView().getDataSuccess(data, TYPE_GET_RETURN_REASON);
                } else {
                    _onError();
                }

            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_GET_RETURN_REASON);
            }
        };
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OrderApiService.class).returnReason(), rxSubscriber);
    }

    public static final int TYPE_UPDATE_REFUND = 1;
    public static final int ERROR_UPDATE_REFUND = -1;

    /**
     * Wraps content as a UTF-8 JSON request body. Code 0 sends the whole HttpResult to the view
     * under TYPE_UPDATE_REFUND (1); any other code toasts the server message and sends
     * ERROR_UPDATE_REFUND (-1).
     */
    private void updateRefundOrder(String content) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);

        RxSubscriber<HttpResult> rxSubscriber = new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
            }


            @Override
            protected void _onNext(HttpResult data) {
                if (data.getCode() == 0) {
                    getView().getDataSuccess(data, TYPE_UPDATE_REFUND);
                } else {
                    ToastUtils.getInstance().show(data.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                // Also shows msg through ToastUtils after the base subscriber has handled it,
                // matching the toast shown for a non-zero code in _onNext.
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_UPDATE_REFUND);
            }



            @Override
            protected int _onResultCode(HttpResult data) {
                return data.getCode();
            }
        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).updateRefundOrder(body), rxSubscriber);
    }

    public static final int TYPE_ORDER_REFUND = 6;
    public static final int ERROR_ORDER_REFUND = -6;

    /**
     * Same flow as updateRefundOrder, but against OrderApiService.orderRefund, reporting
     * TYPE_ORDER_REFUND (6) on success or ERROR_ORDER_REFUND (-6) on failure. The two methods
     * differ only in endpoint and codes.
     */
    private void orderRefund(String content) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);

        RxSubscriber<HttpResult> rxSubscriber = new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
            }


            @Override
            protected void _onNext(HttpResult data) {
                if (data.getCode() == 0) {
                    getView().getDataSuccess(data, TYPE_ORDER_REFUND);
                } else {
                    ToastUtils.getInstance().show(data.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_ORDER_REFUND);
            }



            @Override
            protected int _onResultCode(HttpResult data) {
                return data.getCode();
            }
        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).orderRefund(body), rxSubscriber);
    }
}
