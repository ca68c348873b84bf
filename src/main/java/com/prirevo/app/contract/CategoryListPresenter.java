/*
 * Loads a product list for one category, sorted and paged as the caller asks. getData unpacks the
 * category id, sort type and page number from args. getHandbagPrdList parses the last two to long
 * and calls searchSelfPrdByCategory. The result reaches the view as SearchSelfPrdModel under
 * apiType, or as ERROR_HANDBAG_PRD_LIST.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

/**
 * 类目产品列表 Presenter
 */
public class CategoryListPresenter extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {
    /**
     * 根据类目获取商品列表
     */
    public static final int TYPE_HANDBAG_PRD_LIST = 3;

    /**
     * 根据类目获取商品列表 错误提示
     */
    public static final int ERROR_HANDBAG_PRD_LIST = -3;

    public CategoryListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(int apiType, String... args) {
        switch (apiType) {
            case TYPE_HANDBAG_PRD_LIST://根据类目获取商品列表
                // The args order is categoryId, sortType, pageNum. For example, {"12", "1", "2"}
                // asks for category 12 with sort type 1, page 2.
                getHandbagPrdList(apiType, ERROR_HANDBAG_PRD_LIST, StringUtil.getString(0, args), StringUtil.getString(1, args), StringUtil.getString(2, args));
                break;
            // Any other apiType sends nothing.
            default:
                break;
        }
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * 获取包包类目产品列表
     *
     * @param apiType    回调类型
     * @param errorType  错误类型
     * @param categoryId 子类目ID
     */
    private void getHandbagPrdList(int apiType, int errorType, String categoryId, String sortType, String pageNum) {
        // sortType and pageNum are parsed with ParseUtil.parseLong before the call, while
        // categoryId stays a string.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).searchSelfPrdByCategory(categoryId, ParseUtil.parseLong(sortType), ParseUtil.parseLong(pageNum))
                , new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Registered under apiType through addDisposables, as in the cart
                        // requests.
                        addDisposables(disposable, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<SearchSelfPrdModel> searchSelfPrdModelHttpResult) {
                        return searchSelfPrdModelHttpResult.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult<SearchSelfPrdModel> searchSelfPrdModelHttpResult) {
                        // A null data or a non-zero code both end in _onError, so the view gets
                        // ERROR_HANDBAG_PRD_LIST without a server message.
                        if (searchSelfPrdModelHttpResult.getData() == null || searchSelfPrdModelHttpResult.getCode() != 0) {
                            _onError();
                        } else {
                            getView().getDataSuccess(searchSelfPrdModelHttpResult.getData(), apiType);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }
}
