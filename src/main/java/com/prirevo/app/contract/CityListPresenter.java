/*
 * Fetches the city list from AlApiService.getCityList for an IAppStringContract.IView. On success
 * it hands the list to getDataSuccess under TYPE_CITY_LIST; on failure it reports ERROR_CITY_LIST
 * through onError.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.CityInfo;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CityListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public final static int TYPE_CITY_LIST = 1;

    public final static int ERROR_CITY_LIST = -1;

    public CityListPresenter(IAppStringContract.IView view) {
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
    public void getData(int apiType,String... params) {
        // Only a null array stops the call. getData(TYPE_CITY_LIST) with no extra arguments passes
        // an empty array, which is not null, so the request still runs. getCityList itself takes
        // no parameters.
        if (null == params){
            return;
        }
        switch (apiType){
            case TYPE_CITY_LIST:
                getCityList();
                break;
            default:
                break;
        }
    }

    private void getCityList() {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class)
                .getCityList(), new RxDataSubscriber<List<CityInfo>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Records the subscription in the inherited mDisposables collection.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(List<CityInfo> list) {
                // The list is delivered as received, so an empty list is still reported as
                // success.
                getView().getDataSuccess(list, TYPE_CITY_LIST);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_CITY_LIST);
            }
        });
    }

}
