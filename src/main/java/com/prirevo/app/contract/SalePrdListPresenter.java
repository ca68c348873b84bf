/*
 * Loads one page of presale products for the view. getData forwards its first two params as page
 * number and page size to getSalePrdList. That method parses them to long, queries
 * searchSelfPrdByCategory with a fixed category argument and registers the subscription under the
 * request type. Only a response with code 0 and non-null data reaches getDataSuccess, and anything
 * else, including a failed request, calls onError with ERROR_SALE_PRD_LIST.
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
 * 预售商品列表
 */
public class SalePrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_SALE_PRD_LIST = 3;//预售商品列表

    public static final int ERROR_SALE_PRD_LIST = -3;

    public SalePrdListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type, String... params) {
        // Every type value takes this path, and the type passed in is simply echoed back to the
        // view on success and used when registering the disposable.
        getSalePrdList(type, ERROR_SALE_PRD_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * 获取预售商品列表
     *
     * @param type      类型
     * @param errorType 错误类型
     * @param pageNo    页码
     * @param pageSize  每页数量
     */
    private void getSalePrdList(final int type, final int errorType, String pageNo, String pageSize) {
        // The category argument is constant, so only paging varies between calls; for example,
        // params ("2", "20") request page 2 with 20 items.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                        .searchSelfPrdByCategory("296", ParseUtil.parseLong(pageNo), ParseUtil.parseLong(pageSize)),
                new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<SearchSelfPrdModel> result) {
                        // A null payload counts as failure even when the code is 0.
                        if (result.getData() != null && result.getCode() == 0) {
                            getView().getDataSuccess(result.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<SearchSelfPrdModel> result) {
                        return result.getCode();
                    }
                });
    }
}
