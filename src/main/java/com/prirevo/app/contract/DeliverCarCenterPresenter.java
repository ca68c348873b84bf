/*
 * Fetches the center's data from AlApiService.cloudsBuyCenter for an IAppStringContract view.
 * getData accepts TYPE_GET_INFO, ignores any params and calls getCloudPrd with the type and its
 * error code. getCloudPrd subscribes through RxManager with an anonymous RxSubscriber that adds
 * its Disposable to mDisposables. On a code-0 reply with data, the subscriber passes the bean's
 * data to getDataSuccess. Other replies go through _onError to onError, and messages given to
 * showErrorToast are also toasted.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.mine.bean.CloudsBuyCenterBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class DeliverCarCenterPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 获取信息
     */
    public static final int TYPE_GET_INFO = 1;
    /**
     * The failure tag is TYPE_GET_INFO negated, so the view sees -1 when the center data cannot be
     * shown.
     */
    public static final int ERROR_GET_INFO = -1;

    public DeliverCarCenterPresenter(IAppStringContract.IView mView) {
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
        // The request takes no parameters, so params are never read; any apiType other than
        // TYPE_GET_INFO starts nothing.
        switch (apiType) {
            case TYPE_GET_INFO:
                getCloudPrd(apiType, ERROR_GET_INFO);
                break;
        }
    }

    private void getCloudPrd(final int apiType, final int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                        .cloudsBuyCenter(),
                new RxSubscriber<CloudsBuyCenterBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Added to the shared mDisposables list without a request-type key.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(CloudsBuyCenterBean bean) {
                        // Only the inner data object is handed on, tagged with the apiType passed
                        // in; code 0 with null data still ends in onError(-1).
                        if (bean.getCode() == 0 && bean.getData() != null) {
                            getView().getDataSuccess(bean.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(CloudsBuyCenterBean alBaseBean) {
                        return alBaseBean.getCode();
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Shows the message through the library ToastUtils singleton before the
                        // base handling runs, the reverse of the order used in
                        // ConfirmOrderPresenter.
                        ToastUtils.getInstance().show(msg);
                        super.showErrorToast(msg);
                    }
                });
    }

}
