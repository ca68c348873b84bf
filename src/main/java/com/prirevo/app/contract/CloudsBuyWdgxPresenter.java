/*
 * Requests a relationship list from MemberApiService.getMyRelationshipByMemberId for a member id
 * and level and delivers it to an IAppStringContract view. getData picks the request by apiType,
 * reads the two string params and calls the private method, which subscribes through RxManager.
 * The anonymous RxSubscriber registers its Disposable under the request type. It passes non-null
 * data from a code-0 reply to getDataSuccess, and it routes any other reply through _onError to
 * onError with ERROR_DETAIL_LIST.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.CloudsBuyWdgxListBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class CloudsBuyWdgxPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 详情列表
     */
    public static final int TYPE_DETAIL_LIST = 1;
    /**
     * Negative counterpart of TYPE_DETAIL_LIST, reported to the view when the relationship request
     * does not succeed.
     */
    public static final int ERROR_DETAIL_LIST = -1;

    public CloudsBuyWdgxPresenter(IAppStringContract.IView mView) {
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
        // Only TYPE_DETAIL_LIST is handled; other values fall through the switch and nothing is
        // sent. params[0] is the member id and params[1] the level.
        switch (apiType) {
            case TYPE_DETAIL_LIST:
                getMyRelationshipByMemberId(apiType, ERROR_DETAIL_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
        }
    }

    private void getMyRelationshipByMemberId(final int apiType, final int errorType, String memberId, String level) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                        .getMyRelationshipByMemberId(memberId, level),
                new RxSubscriber<HttpResult<CloudsBuyWdgxListBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keyed by apiType so the presenter's stored subscriptions line up with
                        // the request types it serves.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<CloudsBuyWdgxListBean> httpResult) {
                        // Success needs code 0 and a data object; for example, code 3 with data
                        // present still goes to _onError and the view gets onError(-1).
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
                    protected int _onResultCode(HttpResult<CloudsBuyWdgxListBean> alBaseBean) {
                        // Exposes the server's code to RxSubscriber's own result handling.
                        return alBaseBean.getCode();
                    }
                });
    }

}
