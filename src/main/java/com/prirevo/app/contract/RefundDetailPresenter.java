/*
 * Loads one refund's detail and cancels a refund application, both through MineApiService, and
 * reports to an IAppStringContract view. getData routes TYPE_REFUND_DETAIL to refundInfo and
 * TYPE_CANCEL_REFUND to cancelRefundOrder; each takes the refund id from params[0], and other
 * types are ignored. The type and error codes are passed into each method and captured by its
 * subscriber, which uses them for getDataSuccess and onError. Both subscribers add their
 * subscription to mDisposables and add a ToastUtils message after the base error toast handling.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MineApiService;
import com.prirevo.app.bean.RefundDetailBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class RefundDetailPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Each ERROR_ code is the negation of its TYPE_ code: 1 and -1 for detail, 2 and -2 for
     * cancel.
     */
    public static final int TYPE_REFUND_DETAIL = 1;
    public static final int TYPE_CANCEL_REFUND = 2;
    public static final int ERROR_REFUND_DETAIL = -1;
    public static final int ERROR_CANCEL_REFUND = -2;

    public RefundDetailPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        if (type == TYPE_REFUND_DETAIL) {
            refundInfo(type, ERROR_REFUND_DETAIL, StringUtil.getString(0, params));
        } else if (type == TYPE_CANCEL_REFUND) {
            cancelRefundOrder(type, ERROR_CANCEL_REFUND,StringUtil.getString(0, params));
        }
    }

    private void refundInfo(int apiType, int errorType, String id) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class)
                .refundInfo(id), new RxSubscriber<RefundDetailBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(RefundDetailBean userGradeBean) {
                // Detail succeeds only with code 0 and non-null data; otherwise the server message
                // is toasted and errorType is reported.
                if (userGradeBean.getCode() == 0 && userGradeBean.getData() != null) {
                    getView().getDataSuccess(userGradeBean.getData(), apiType);
                } else {
                    ToastUtils.getInstance().show(userGradeBean.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                // The base handling runs first, then ToastUtils shows the same msg.
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(RefundDetailBean o) {
                return o.getCode();
            }
        });
    }

    /**
     * 取消申请
     */
    private void cancelRefundOrder(int apiType, int errorType, String id) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class)
                .cancelRefundOrder(id), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult userGradeBean) {
                // Cancel needs only code 0 and has no data check. The server message is toasted on
                // both outcomes, and on success the whole HttpResult, not its data, goes to the
                // view.
                if (userGradeBean.getCode() == 0) {
                    ToastUtils.getInstance().show(userGradeBean.getMsg());
                    getView().getDataSuccess(userGradeBean, apiType);
                } else {
                    ToastUtils.getInstance().show(userGradeBean.getMsg());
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
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult o) {
                return o.getCode();
            }
        });
    }

}
