/*
 * Loads a member's fans list from the AlApiService reference-fans endpoint and reports it to the
 * view. getData handles only TYPE_GET_FANS_LIST, sending params 0 and 1 as the two request
 * arguments through RxManager. A non-null YjgFansListBean is delivered via getDataSuccess with the
 * caller's apiType. A null body or a failed request ends in onError(ERROR_GET_FANS_LIST).
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.YjgFansListBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class YjgTjFansPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int ERROR_GET_FANS_LIST = -1;

    public static final int TYPE_GET_FANS_LIST = 1;

    public YjgTjFansPresenter(IMvpView mvpView) {
        super(mvpView);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        // Supplies the contract's shared emptyView to the base presenter.
        return IAppStringContract.emptyView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(int apiType, String... params) {
        // Any apiType other than 1 triggers no request and no view callback.
        if (apiType == TYPE_GET_FANS_LIST) {
            RxManager.getInstance().doSubscribeData(
                    ApiService.getInstance().initService(AlApiService.class).getReferenceFansListByMemberId(
                            StringUtil.getString(0, params),
                            StringUtil.getString(1, params)),
                    new RxDataSubscriber<YjgFansListBean>(true) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // Registers the subscription with the base presenter, keyed with this
                            // call's apiType, once super has run.
                            addDisposables(d, apiType);
                        }

                        @Override
                        protected void _onNext(YjgFansListBean model) {
                            // A missing body is turned into the same error path as a failed
                            // request.
                            if (model != null) {
                                getView().getDataSuccess(model, apiType);
                            } else {
                                _onError();
                            }
                        }

                        @Override
                        protected void _onError() {
                            // The error code is always -1, whatever apiType started the call.
                            getView().onError(ERROR_GET_FANS_LIST);
                        }
                    });
        }
    }
}
