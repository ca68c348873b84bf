/*
 * Loads one page of history from MemberApiService.getYjgConsumptionPointWalletHistory for an
 * IAppStringContract view. getData accepts TYPE_DETAIL_LIST with page and size strings and starts
 * the request. The request is subscribed through RxManager with an anonymous RxSubscriber that
 * stores its Disposable under the request type. The subscriber forwards non-null data from a
 * code-0 reply to getDataSuccess. Every other reply is sent through _onError, which reports
 * ERROR_DETAIL_LIST to the view.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.CloudsBuyXfqListBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class CloudsBuyXfqPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 详情列表
     */
    public static final int TYPE_DETAIL_LIST = 1;
    /**
     * Value given to onError on failure; it is TYPE_DETAIL_LIST negated, so the view can tell
     * which request failed.
     */
    public static final int ERROR_DETAIL_LIST = -1;

    public CloudsBuyXfqPresenter(IAppStringContract.IView mView) {
        super(mView);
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
        // No default case, so an unknown apiType is silently ignored; the first param is the page
        // and the second the size.
        switch (apiType) {
            case TYPE_DETAIL_LIST:
                getYjgConsumptionPointWalletHistory(apiType, ERROR_DETAIL_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
        }
    }

    private void getYjgConsumptionPointWalletHistory(final int apiType, final int errorType, String page, String size) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                        .getYjgConsumptionPointWalletHistory(page, size),
                new RxSubscriber<HttpResult<CloudsBuyXfqListBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Ties this subscription to apiType inside the presenter's disposable
                        // bookkeeping.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<CloudsBuyXfqListBean> httpResult) {
                        // A code-0 reply without data is not shown as success; it takes the same
                        // _onError path as a non-zero code and yields onError(-1).
                        if (httpResult.getCode() == 0 && httpResult.getData() != null) {
                            getView().getDataSuccess(httpResult.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<CloudsBuyXfqListBean> alBaseBean) {
                        // Reports the reply's code to RxSubscriber for its own processing.
                        return alBaseBean.getCode();
                    }
                });
    }

}
