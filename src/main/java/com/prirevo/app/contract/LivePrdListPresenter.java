/*
 * Loads a page of products for a live selection list through AlApiService.searchSelfPrdByCategory
 * and hands the result model to the view. getData does not dispatch on type; it forwards the first
 * two params, which ParseUtil.parseLong turns into longs before the call. The first call argument
 * is always the fixed string "298". A result with code 0 and non-null data goes to getDataSuccess
 * under the caller's type, and anything else goes to onError with -3.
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
 * 直播选择商品列表
 */
public class LivePrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_LIVE_PRD_LIST = 3;
    public static final int ERROR_LIVE_PRD_LIST = -3;

    public LivePrdListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type, String... params) {
        // params[0] becomes data and params[1] the page number. For example, getData(3, "5", "2")
        // searches with the parsed values of "5" and "2" and reports success under 3, while a
        // failure reports -3 whatever type was passed.
        getSalePrdList(type, ERROR_LIVE_PRD_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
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
     * 按分类查询商品
     */
    private void getSalePrdList(final int type, final int error, String data, String pageNum) {
        // The first argument is a fixed literal, so only the two parsed values change between
        // calls.
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(AlApiService.class)
                .searchSelfPrdByCategory("298", ParseUtil.parseLong(data), ParseUtil.parseLong(pageNum)), new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<SearchSelfPrdModel> t) {

                // Null data or a non-zero code is routed through _onError, which reports -3 to the
                // view without showing a toast.
                if (t.getData() != null && t.getCode() == 0) {
                    getView().getDataSuccess(t.getData(), type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            // Exposes the server code of the HttpResult to RxSubscriber.
            @Override
            protected int _onResultCode(HttpResult<SearchSelfPrdModel> data) {
                return data.getCode();
            }
        });
    }
}
