/*
 * Requests a merchant's company application details from YylApiService when getData is called with
 * TYPE_STORE_INFO. The subscription registers its Disposable under that apiType like the other
 * presenters do. The response and any error message are only written to the debug log, so the view
 * receives neither getDataSuccess nor onError.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.YylApiService;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.IAppStringContract.IPresenter;
import com.prirevo.app.contract.IAppStringContract.IView;
import com.prirevo.app.mine.bean.StoreCompanyBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.LogUtils;

import io.reactivex.disposables.Disposable;

public class StoreInfoPresenter extends BaseMvpPresenter<IView> implements IPresenter {

    public static final int TYPE_STORE_INFO = 1;
    public static final int ERROR_STORE_INFO = -1;

    public StoreInfoPresenter(IView view) { super(view); }

    @Override
    protected IView getEmptyView() { return IAppStringContract.emptyView; }

    @Override
    public void onDestroy() { super.onDestroy(); }

    @Override
    public void getData(int apiType, String... ids) {
        // Only TYPE_STORE_INFO is handled and ids is never read; with no default branch, other
        // values start nothing.
        switch (apiType) {
            case TYPE_STORE_INFO:
                getStoreInfo(apiType, ERROR_STORE_INFO);
                break;
        }
    }

    /**
     * 获取商家申请资料
     */
    private void getStoreInfo(final int apiType, final int errorType) {
        // The subscriber is built with false, where the other presenters in this package pass
        // true.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(YylApiService.class).getStoreCompanyInfo(), new RxSubscriber<StoreCompanyBean>(false) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected int _onResultCode(StoreCompanyBean data) { return 0; }

            @Override
            protected void _onNext(StoreCompanyBean data) {
                LogUtils.d("ddddddddd", "" + apiType + " -->  " + data);
            }

            @Override
            public void showErrorToast(String msg) {
                // The base showErrorToast runs first, then the message is logged together with
                // apiType.
                super.showErrorToast(msg);
                LogUtils.e("ddddddddd", "" + apiType + " -->  " + msg);
            }

            @Override
            protected void _onError() { }
        });
    }
}
