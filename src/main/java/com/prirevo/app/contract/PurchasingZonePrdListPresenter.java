/*
 * Runs a keyword product search and delivers the resulting SearchSelfPrdModel to the view. getData
 * reads up to four string arguments by position and passes them to getSelfPrdList, which sends one
 * request with the sort fixed to price ascending. The subscriber adds its Disposable to the shared
 * mDisposables. It reports success under TYPE_ZONE_PRD_LIST and any failure under
 * ERROR_ZONE_PRD_LIST, and exposes the response code through _onResultCode.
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

/**
 * 商品搜索商品列表
 */
public class PurchasingZonePrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * The error code is the negative of the type code, so the view can pair them: 3 on success, -3
     * on failure.
     */
    public static final int TYPE_ZONE_PRD_LIST = 3;//查询展会商品

    public static final int ERROR_ZONE_PRD_LIST = -3;//查询展会商品

    public PurchasingZonePrdListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type, String... str) {
        // The type argument is ignored, so every call searches. The varargs are positional:
        // position, limit, zoneId, brand. For example, getData(3, "1", "20", "7", "x") searches
        // zoneId "7" for brand "x".
        getSelfPrdList(StringUtil.getString(0, str), StringUtil.getString(1, str), StringUtil.getString(2, str), StringUtil.getString(3, str));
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
     * 关键词搜索接口
     *
     * @param position
     * @param limit
     * @param zoneId
     * @param brand
     */
    private void getSelfPrdList(String position, String limit, String zoneId, String brand) {
        // The sort order "asc" and sort field "price" are hard-coded between zoneId and brand, so
        // callers cannot change the ordering.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).getSelfPrdList(position, limit, zoneId,"asc","price", brand),
                new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {//设置解析回来的对象

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<SearchSelfPrdModel> data) {
                        // A missing payload and any nonzero code both count as failure, so a reply
                        // with code 0 but null data still yields onError(-3).
                        if (data.getData() == null || data.getCode() != 0) {
                            _onError();
                        } else {
                            getView().getDataSuccess(data.getData(), TYPE_ZONE_PRD_LIST);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_ZONE_PRD_LIST);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<SearchSelfPrdModel> data) {
                        // Hands the HttpResult code to the base subscriber.
                        return data.getCode();
                    }
                });
    }
}
