/*
 * Searches products with one set of parameters held for the presenter's lifetime. The constructor
 * stores the given ApiParams, or a fresh default one when it is null. Every getData call ignores
 * apiType and runs searchSelfPrd with that stored object. The result reaches the view under
 * TYPE_CATEGORY_PRD_LIST or as ERROR_CATEGORY_PRD_LIST.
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
 * 根据参数获取商品集合相关 Presenter
 */
public class CategoryPrdListPresenter extends BaseMvpPresenter<IAppContract.IView>
        implements IAppContract.IPresenter {
    /**
     * 获取商品集合
     */
    public static final int TYPE_CATEGORY_PRD_LIST = 1;

    /**
     * 获取商品集合 错误
     */
    public static final int ERROR_CATEGORY_PRD_LIST = -1;

    /**
     * The caller's object is kept by reference, so changing its fields after construction, such as
     * pageNum, changes the next request.
     */
    private ApiParams prdParams;

    public CategoryPrdListPresenter(IAppContract.IView view, ApiParams apiParams) {
        super(view);
        prdParams = apiParams == null ? new ApiParams() : apiParams;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppContract.IView getEmptyView() {
        return IAppContract.emptyView;
    }

    @Override
    public void getData(int apiType) {
        // apiType is not checked; every call issues the same search with whatever prdParams holds
        // at that moment.
        searchSelfPrd(prdParams);
    }

    /**
     * 获取商品集合
     */
    private void searchSelfPrd(ApiParams apiParams) {
        // pageNum and pageSize become strings by concatenation, so the defaults are sent as "1"
        // and "10". The other fields are passed as stored.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class)
                .searchSelfPrd(apiParams.keyword, apiParams.pageNum + "", apiParams.pageSize + "",
                        apiParams.themeId, apiParams.categoryId, apiParams.sortType, apiParams.sortName)
                , new RxDataSubscriber<SearchSelfPrdModel>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(SearchSelfPrdModel searchSelfPrdModel) {
                        getView().getDataSuccess(searchSelfPrdModel, TYPE_CATEGORY_PRD_LIST);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_CATEGORY_PRD_LIST);
                    }
                });
    }

    /**
     * The defaults request page 1 with 10 items. keyword and sortName start null and are sent as
     * null unless the caller sets them.
     */
    public static class ApiParams {
        public long pageNum = 1;
        public long pageSize = 10;
        public String keyword;
        public String themeId = "";
        public String sortType = "";
        public String categoryId = "";
        public String sortName;
    }
}
