/*
 * Loads pages of products for a category through AlApiService.getSelfPrdByCategory and reports
 * each SearchSelfPrdModel to an IAppObjectContract.IView. getData takes an untyped object.
 * getCloudPrd reads the id, paging and sort fields from it when it is an ApiParams and otherwise
 * uses defaults. Failures are reported as ERROR_GET_LIST.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

public class CloudsBuyPresenter extends BaseMvpPresenter<IAppObjectContract.IView> implements IAppObjectContract.IPresenter {


    public final static int TYPE_GET_LIST = 1;

    public final static int ERROR_GET_LIST = -1;

    public CloudsBuyPresenter(IAppObjectContract.IView view) {
        super(view);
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
    public void getData(int apiType, Object object) {
        switch (apiType) {
            case TYPE_GET_LIST:
                getCloudPrd(apiType,object);
                break;
            default:
                break;
        }
    }

    private void getCloudPrd(final int apiType , Object object) {
        // Any object that is not an ApiParams, null included, falls back to the defaults: a null
        // id, page 1, 10 per page and null sort fields.
        ApiParams params = new ApiParams();
        if (object instanceof ApiParams){
            params = (ApiParams) object;
        }
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class)
                .getSelfPrdByCategory( params.id,params.pageNum,params.pageSize,params.sortType,params.sortName), new RxDataSubscriber<SearchSelfPrdModel>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(SearchSelfPrdModel searchSelfPrdModel) {
                // The model is passed through unchecked, so an empty page is still reported as
                // success.
                getView().getDataSuccess(searchSelfPrdModel, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_GET_LIST);
            }
        });
    }

    /**
     * Request settings for TYPE_GET_LIST. getCloudPrd sends only id, pageNum, pageSize, sortType
     * and sortName; isLoadMore is not read by this presenter.
     */
    public static class ApiParams{
        public boolean isLoadMore;
        /**
         * 查询类目id
         */
        public String id ;

        /**
         * 当前页
         */
        public long pageNum = 1;

        /**
         * 每页条数
         */
        public long pageSize = 10;

        /**
         * 排序类型
         */
        public String sortType;

        /**
         * 排序字段
         */
        public String sortName;

    }

}
