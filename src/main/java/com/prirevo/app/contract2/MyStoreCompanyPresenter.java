/*
 * Fetches store/company info for a caller that needs only that one request: getData with type 11
 * loads it, writes five fields into TCUserMgr and passes the data to the view, while any other
 * type does nothing. The request matches MinePresenter's store request, except that error messages
 * are also shown as a toast.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.YylApiService;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.mine.bean.StoreCompanyBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class MyStoreCompanyPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_STORE_INFO = 11;//门店信息
    public static final int ERROR_STORE_INFO = -11;

    public MyStoreCompanyPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... strings) {
        if (type == TYPE_STORE_INFO) {
            getStoreInfo(TYPE_STORE_INFO, ERROR_STORE_INFO);
        }
    }

    /*获取门店信息*/
    private void getStoreInfo(final int type, final int code) {
        // The response code is never consulted: _onNext checks only for non-null data and
        // _onResultCode returns 0. TCUserMgr is updated before the view is notified, so it already
        // holds the new values when getDataSuccess runs.
        Observable<StoreCompanyBean> observable = ApiService.getInstance()
                .initService(YylApiService.class).getStoreCompanyInfo();
        // Passes false, as MinePresenter's store request does, unlike the presenters' other
        // subscribers.
        RxSubscriber<StoreCompanyBean> subscription = new RxSubscriber<StoreCompanyBean>(false) {
            @Override
            protected void _onNext(StoreCompanyBean bean) {
                StoreCompanyBean.DataBean data = bean.getData();
                if (data != null) {
                    TCUserMgr.getInstance()
                            .updateStoreCompanyInfo(data.getLabel(), data.getIsFirstShop(), data.getIsSetUpShop(),
                                    data.getNewBagStoreRulesLevelName(), data.getNewBagRulesLevelName());
                    getView().getDataSuccess(data, type);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                // Adds a ToastUtils message after the base handling; MinePresenter's copy of this
                // request calls only super.
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(code);
            }

            @Override
            protected int _onResultCode(StoreCompanyBean bean) {
                return 0;
            }


            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers the Disposable under type 11 as soon as the subscription starts.
                addDisposables(d, type);
            }
        };
        RxManager.getInstance().doSubscribe(observable, subscription);
    }
}
