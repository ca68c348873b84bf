/*
 * Pages through the products of one category for the pickup list. getData acts only on
 * TYPE_GET_LIST and accepts any Object. It uses that object when it is an ApiParams and otherwise
 * falls back to defaults. The request goes through doSubscribeData, so the view receives the
 * SearchSelfPrdModel itself tagged with apiType, or ERROR_GET_LIST on failure.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

/**
 * 提货商品列表
 */
public class TiHuoListPresenter extends BaseMvpPresenter<IAppObjectContract.IView> implements IAppObjectContract.IPresenter {
    public static final int TYPE_GET_LIST = 1;
    public static final int ERROR_GET_LIST = -1;

    public TiHuoListPresenter(IAppObjectContract.IView mView) {
        super(mView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppObjectContract.IView getEmptyView() {
        return IAppObjectContract.emptyView;
    }

    @Override
    public void getData(int apiType, Object o) {
        switch (apiType) {
            case TYPE_GET_LIST:
                getCloudPrd(apiType, o);
                break;
            default:
                break;
        }
    }

    /**
     * 查询分区商品列表
     */
    private void getCloudPrd(int apiType, Object o) {
        // A non-ApiParams argument, null included, leaves page 1, size 10 and null id and sort
        // fields.
        ApiParams apiParams = new ApiParams();
        if (o instanceof ApiParams)
            apiParams = (ApiParams) o;

        // Category id, page, size, sort type and sort name are passed in that order.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class).getSelfPrdByCategory(apiParams.id, apiParams.pageNum, apiParams.pageSize, apiParams.sortType, apiParams.sortName),
                new RxDataSubscriber<SearchSelfPrdModel>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(SearchSelfPrdModel searchSelfPrdModel) {
                        // No code or null check is done here; whatever model the subscriber
                        // delivers goes straight to the view.
                        getView().getDataSuccess(searchSelfPrdModel, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GET_LIST);
                    }
                });
    }

    /**
     * Request settings owned by the caller; the defaults start at page 1 with 10 items.
     */
    public static class ApiParams {
        /********* 查询分区商品 *******/
        public String id;
        public long pageNum = 1;
        public long pageSize = 10;
        public String sortType, sortName;
        public boolean isLoadMore;
    }
}
