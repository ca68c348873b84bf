/*
 * Requests a page of product search results for given categories and passes the model payload to
 * the view. Unlike the neighbouring presenters, getData has no switch: every call sends a request
 * whatever its type, and that same type is echoed back to the view on success. The error code is
 * ERROR_ZONE_PRD_LIST for every failure. A result counts only with a zero code and non-null data;
 * otherwise the error path runs.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public  class PaymentZonePrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {
    public PaymentZonePrdListPresenter(IAppStringContract.IView view) {
        super(view);
    }
    public static final int ERROR_ZONE_PRD_LIST = -3;
    public static final int TYPE_ZONE_PRD_LIST = 3;
    @Override
    public void getData(int type, String... param) {
        // Params are read by position: categories, page number, page size, then one extra value
        // passed last to the API. For example, getData(TYPE_ZONE_PRD_LIST, "5", "1", "20", "x")
        // reports success with type 3, while getData(7, ...) reports it with 7.
        getSelfPrdList(type,ERROR_ZONE_PRD_LIST,
                StringUtil.getString(0, param),StringUtil.getString(1, param),StringUtil.getString(2, param),
                StringUtil.getString(3, param));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }




    private void getSelfPrdList(int apiType,int apiErrorType,String search_categories,String pageNo,
                                String pageSize,String param){
        // The literals "asc" and "price" are fixed arguments between page size and the last param,
        // so callers cannot change them through getData.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService
                .class).getSelfPrdList(search_categories,pageNo,pageSize,"asc","price",param), new
                RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is both added to mDisposables and registered under apiType
                // through addDisposables.
                mDisposables.add(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult<SearchSelfPrdModel> result) {
                if (result.getData()!=null&&result.getCode()==0){
                    getView().getDataSuccess(result.getData(), apiType);
                }else {
                    this._onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(apiErrorType);

            }

            @Override
            protected int _onResultCode(HttpResult<SearchSelfPrdModel> result) {
                // Supplies the wrapper's response code to the RxSubscriber base class.
                return result.getCode();
            }
        });
    }
}
