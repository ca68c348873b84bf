/*
 * Requests one page of products for a category id and passes the model to an
 * IWelfareZoneListContract view. The call goes through doSubscribeData and RxDataSubscriber, so
 * _onNext receives the SearchJdPrdModel itself. No result code is checked here. Success is always
 * reported as TYPE_WELFARE_ZONE_LIST (3) and failure as ERROR_WELFARE_ZONE_LIST (-3).
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.model.SearchJdPrdModel;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

public class WelfareZonePresenter extends BaseMvpPresenter<IWelfareZoneListContract.IView> implements IWelfareZoneListContract.IPresenter {
    public static final int ERROR_WELFARE_ZONE_LIST = -3;
    public static final int TYPE_WELFARE_ZONE_LIST = 3;
    public WelfareZonePresenter(IWelfareZoneListContract.IView view) {
        super(view);
    }

    @Override
    protected IWelfareZoneListContract.IView getEmptyView() {
        return IWelfareZoneListContract.emptyView;
    }


    @Override
    public void getData(int apiType,ApiParams params) {
        // apiType is ignored here: every call queries, and the fixed constants are used when
        // reporting back.
        queryProductByCategory(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void queryProductByCategory(final ApiParams params) {
        // Paging numbers are sent as strings after a fixed "1". With default ApiParams, the call
        // is queryProductByCategory("", "10", "1", "1").
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).queryProductByCategory(params.eliteId, String.valueOf(params.pageSize), String.valueOf(params.pageIndex), "1"), new RxDataSubscriber<SearchJdPrdModel>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(SearchJdPrdModel bean) {
                getView().getDataSuccess(bean,TYPE_WELFARE_ZONE_LIST);
            }


            @Override
            protected void _onError() {
                getView().onError(ERROR_WELFARE_ZONE_LIST);
            }
        });
    }

    /**
     * The caller fills these fields for each page. The defaults ask for page 1 of 10 items with an
     * empty category id.
     */
    public static class ApiParams{
        public long pageIndex = 1;
        public long pageSize = 10;
        public String eliteId = "";
        public boolean isLoadMore;
    }

}
