/*
 * Loads the two data sets for a subsidy page: a category tab list and a banner list. getData
 * chooses between them by type. Each request uses RxDataSubscriber with doSubscribeData, so
 * _onNext receives the list directly rather than a wrapper. A list that ListUtil.isNotEmpty
 * rejects counts as failure, and the view then gets onError with the negated type code instead of
 * getDataSuccess.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.BillionsSubsidiesBannerBean;
import com.prirevo.app.bean.BillionsSubsidiesTabBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BillionsSubsidiesPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{
    public BillionsSubsidiesPresenter(IAppStringContract.IView baseIView) {
        super(baseIView);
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
    public void getData(int type, String... params) {
        // Types 1 and 7 are the only handled values, and params is never read here, so extra
        // arguments are ignored.
        switch (type) {
            case TYPE_BILLIONS_SUBSIDIES_TAB:
                getSubsidySwitchProductCategoryList(type,ERROR_BILLIONS_SUBSIDIES_TAB);
                break;
            case TYPE_BILLIONS_SUBSIDIES_BANNER:
                getBillionsSubsidiesBanner(type,ERROR_BILLIONS_SUBSIDIES_BANNER);
                break;
        }

    }

    public static final int TYPE_BILLIONS_SUBSIDIES_TAB= 1;
    public static final int ERROR_BILLIONS_SUBSIDIES_TAB = -1;

    /**
     * Fetches the tab list from OtherApiService and registers the subscription under the request
     * type. A non-empty list reaches the view as type 1; otherwise it gets onError(-1).
     */
    private void getSubsidySwitchProductCategoryList(int type, int error) {
        RxDataSubscriber<List<BillionsSubsidiesTabBean>> rxSubscriber = new RxDataSubscriber<List<BillionsSubsidiesTabBean>>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable,type);
            }

            @Override
            protected void _onNext(List<BillionsSubsidiesTabBean> data) {
                if(ListUtil.isNotEmpty(data)) {
                    getView().getDataSuccess(data, type);
                }else{
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }
        };
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getSubsidySwitchProductCategoryList(), rxSubscriber);
    }

    public static final int TYPE_BILLIONS_SUBSIDIES_BANNER= 7;
    public static final int ERROR_BILLIONS_SUBSIDIES_BANNER = -7;

    /**
     * Same flow as the tab request, but through AlApiService. A non-empty banner list reaches the
     * view as type 7; otherwise it gets onError(-7).
     */
    private void getBillionsSubsidiesBanner(int type, int error) {
        RxDataSubscriber<List<BillionsSubsidiesBannerBean>> rxSubscriber = new RxDataSubscriber<List<BillionsSubsidiesBannerBean>>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable,type);
            }

            @Override
            protected void _onNext(List<BillionsSubsidiesBannerBean> data) {
                if(ListUtil.isNotEmpty(data)) {
                    getView().getDataSuccess(data, type);
                }else{
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }
        };
        // Always passes the fixed argument "12" to AlApiService.getBillionsSubsidiesBanner.
        // Callers cannot change it through getData.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class).getBillionsSubsidiesBanner("12"), rxSubscriber);
    }

}
