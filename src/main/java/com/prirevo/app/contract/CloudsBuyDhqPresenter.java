/*
 * Fetches one page of history from MemberApiService.getYjgExchangeCertificateWalletHistory for a
 * user and gives the CloudsBuyDhqListBean to the view under TYPE_DETAIL_LIST. getData reads the
 * user id and page number from the first two string params. The subscriber registers its
 * Disposable through addDisposables together with the type code. A non-zero code or null data is
 * reported as ERROR_DETAIL_LIST.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.CloudsBuyDhqListBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class CloudsBuyDhqPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public final static int TYPE_DETAIL_LIST = 1;

    public final static int ERROR_DETAIL_LIST = -1;

    public CloudsBuyDhqPresenter(IAppStringContract.IView view) {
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
        switch (apiType) {
            case TYPE_DETAIL_LIST:
                // Params are positional: index 0 is the user id and index 1 the page number, both
                // sent as strings.
                getYjgExchangeCertificateWalletHistory(apiType, ERROR_DETAIL_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            default:
                break;
        }
    }

    private void getYjgExchangeCertificateWalletHistory(final int apiType, final int errType, String userId, String pageNo) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                .getYjgExchangeCertificateWalletHistory(userId, pageNo), new RxSubscriber<HttpResult<CloudsBuyDhqListBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers the Disposable under apiType, not directly in mDisposables.
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult<CloudsBuyDhqListBean> cloudsBuyDhqListBeanHttpResult) {
                // Both conditions must hold. Code 0 with null data, or data with any non-zero
                // code, goes to _onError.
                if (cloudsBuyDhqListBeanHttpResult.getCode() == 0 && null != cloudsBuyDhqListBeanHttpResult.getData()) {
                    getView().getDataSuccess(cloudsBuyDhqListBeanHttpResult.getData(), apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errType);
            }

            // Also exposes the envelope code to RxSubscriber.
            @Override
            protected int _onResultCode(HttpResult<CloudsBuyDhqListBean> cloudsBuyDhqListBeanHttpResult) {
                return cloudsBuyDhqListBeanHttpResult.getCode();
            }
        });
    }

}
