/*
 * Fetches one page of history from MemberApiService.getYjgConsumptionCouponWalletHistory and hands
 * it to an IAppStringContract view. A caller invokes getData with TYPE_DETAIL_LIST plus page and
 * size strings, and getData forwards them to the private request method. That method subscribes
 * through RxManager with an anonymous RxSubscriber. A response with code 0 and non-null data
 * reaches getDataSuccess tagged with the request type; any other response goes through _onError to
 * the view's onError with ERROR_DETAIL_LIST.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.CloudsBuyThqListBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class CloudsBuyThqPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 详情列表
     */
    public static final int TYPE_DETAIL_LIST = 1;
    /**
     * Error tag passed to onError, the negative of TYPE_DETAIL_LIST, so the view can match a
     * failure to the request it made.
     */
    public static final int ERROR_DETAIL_LIST = -1;

    public CloudsBuyThqPresenter(IAppStringContract.IView mView) {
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
        // Any apiType other than TYPE_DETAIL_LIST matches no case and sends no request; params
        // index 0 is the page and index 1 the size, in that order.
        switch (apiType) {
            case TYPE_DETAIL_LIST:
                getYjgConsumptionCouponWalletHistory(apiType, ERROR_DETAIL_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
        }
    }

    private void getYjgConsumptionCouponWalletHistory(final int apiType, final int errorType, String page, String size) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                        .getYjgConsumptionCouponWalletHistory(page, size),
                new RxSubscriber<HttpResult<CloudsBuyThqListBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription with the presenter under the same apiType
                        // that later tags the result.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<CloudsBuyThqListBean> httpResult) {
                        // Both checks must pass: a reply with code 0 but null data still counts as
                        // a failure, so {code:0, data:null} ends in onError(-1).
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
                    protected int _onResultCode(HttpResult<CloudsBuyThqListBean> alBaseBean) {
                        // Gives the response code back to RxSubscriber for its own result
                        // handling.
                        return alBaseBean.getCode();
                    }
                });
    }

}
