/*
 * Fetches income data for a view. getData picks one of two order-service requests by type, and
 * each subscriber reports either the unwrapped payload through getDataSuccess, tagged with its
 * TYPE constant, or the matching negative ERROR code through onError. Both requests go through
 * RxManager and ApiService and add their Disposable to the presenter's shared mDisposables.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.bean.IncomeBean;
import com.prirevo.app.bean.IncomeDetailBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.LogUtils;

import io.reactivex.disposables.Disposable;

/**
 * TYPE constants tag successful results and ERROR constants tag failures, so a view served by this
 * presenter can tell the two requests apart in its callbacks.
 */
public class IncomeListPresenter extends BaseMvpPresenter<IIncomeListContract.IView> implements IIncomeListContract.IPresenter {
    public static final int TYPE_GET_FEE_LIST = 1;
    public static final int TYPE_QUERY_ALL_EARNINGS = 2;

    public static final int ERROR_GET_FEE_LIST = -1;
    public static final int ERROR_QUERY_ALL_EARNINGS = -2;


    public IncomeListPresenter(IIncomeListContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IIncomeListContract.IView getEmptyView() {
        return IIncomeListContract.emptyView;
    }

    /**
     * A null params object never reaches the network: only a warning is logged and the view gets
     * no callback. An unrecognised type falls into default and is likewise dropped with no
     * callback.
     */
    @Override
    public void getData(int type, ApiParams object) {
        if (object != null) {
            switch (type) {
                case TYPE_GET_FEE_LIST:
                    getFeeList(object);
                    break;
                case TYPE_QUERY_ALL_EARNINGS:
                    queryAllEarnings(object);
                    break;
                default:
                    break;
            }
        } else {
            LogUtils.w("HttpRequest", "...请求参数为空");
        }
    }

    /**
     * Sends platform, state, pageNo and pageSize. isLoadMore is not part of the request, so
     * whether to append or replace results is decided by the caller.
     */
    private void getFeeList(ApiParams object) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                .getFeeList(object.platform, object.state, object.pageNo, object.pageSize), new RxSubscriber<IncomeBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(IncomeBean data) {
                // A response counts as success only when it carries a payload and its code is 0; a
                // code of 0 with null data still yields ERROR_GET_FEE_LIST (-1).
                if (data.getData() == null || data.getCode() != 0) {
                    getView().onError(ERROR_GET_FEE_LIST);
                } else {
                    getView().getDataSuccess(data.getData(), TYPE_GET_FEE_LIST);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_GET_FEE_LIST);
            }

            @Override
            protected int _onResultCode(IncomeBean data) {
                return data.getCode();
            }
        });
    }

    /**
     * Only platform is read from the params; state and the paging fields have no effect on this
     * request.
     */
    private void queryAllEarnings(ApiParams object) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                .queryAllEarnings(object.platform), new RxSubscriber<IncomeDetailBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(IncomeDetailBean data) {
                if (data.getData() == null || data.getCode() != 0) {
                    // Routing a rejected response through _onError makes a server rejection and a
                    // transport failure look the same to the view: both arrive as
                    // ERROR_QUERY_ALL_EARNINGS (-2).
                    _onError();
                } else {
                    getView().getDataSuccess(data.getData(), TYPE_QUERY_ALL_EARNINGS);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_QUERY_ALL_EARNINGS);
            }

            @Override
            protected int _onResultCode(IncomeDetailBean data) {
                return data.getCode();
            }
        });
    }

    /**
     * The no-argument constructor leaves pageNo and pageSize at 0 and the strings null; getData
     * checks only that the object itself is non-null.
     */
    public static class ApiParams {
        public String platform;
        public String state;
        public long pageNo;
        public long pageSize;
        public boolean isLoadMore;

        public ApiParams() {
        }

        public ApiParams(String platform, String state, long pageNo, long pageSize) {
            this.platform = platform;
            this.state = state;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }
    }


}
