/*
 * Loads the cloud buying centre data from AlApiService.cloudsBuyCenter and passes its data section
 * to the view under TYPE_GET_INFO. getData sends the only known type to getCloudPrd together with
 * ERROR_GET_INFO, which _onError then reports. Success needs both a zero code and non-null data in
 * CloudsBuyCenterBean; anything else is handled as a failure.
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

public class CloudsBuyCenterPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public final static int TYPE_GET_INFO = 1;

    public final static int ERROR_GET_INFO = -1;

    public CloudsBuyCenterPresenter(IAppStringContract.IView view) {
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
            case TYPE_GET_INFO:
                getCloudPrd(apiType, ERROR_GET_INFO);
                break;
            default:
                break;
        }
    }

    private void getCloudPrd(final int apiType, final int errType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                .cloudsBuyCenter(), new RxSubscriber<CloudsBuyCenterBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(CloudsBuyCenterBean cloudsBuyCenterBean) {
                // Both conditions must hold. For example, a bean with code 0 and null data still
                // goes to _onError, so the view sees ERROR_GET_INFO rather than an empty success.
                if (cloudsBuyCenterBean.getCode() == 0 && null != cloudsBuyCenterBean.getData()) {
                    getView().getDataSuccess(cloudsBuyCenterBean.getData(), apiType);
                } else {
                    _onError();
                }
            }

            // Shows msg through ToastUtils before delegating to the inherited showErrorToast.
            @Override
            public void showErrorToast(String msg) {
                ToastUtils.getInstance().show(msg);
                super.showErrorToast(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errType);
            }

            // The same code checked in _onNext is also exposed to RxSubscriber here.
            @Override
            protected int _onResultCode(CloudsBuyCenterBean cloudsBuyCenterBean) {
                return cloudsBuyCenterBean.getCode();
            }
        });
    }

}
