/*
 * Loads one page of products for a material id and delivers the list to an
 * IWphIndexPrdListContract view. getData forwards every call regardless of apiType. The caller's
 * apiType is echoed back on success, while failures always use ERROR_WPH_PRD_LIST (-3). The
 * subscription is registered under that apiType through addDisposables.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.model.WphPrdDetailModel;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WphIndexPrdListPresenter extends BaseMvpPresenter<IWphIndexPrdListContract.IView> implements IWphIndexPrdListContract.IPresenter {

    public static final int ERROR_WPH_PRD_LIST = -3;
    public static final int TYPE_WPH_PRD_LIST = 3;


    public WphIndexPrdListPresenter(IWphIndexPrdListContract.IView view) {
        super(view);
    }

    @Override
    protected IWphIndexPrdListContract.IView getEmptyView() {
        return IWphIndexPrdListContract.emptyView;
    }

    @Override
    public void getData(int apiType,ApiParams params) {
        // apiType is never checked, so any value the caller passes comes back unchanged in
        // getDataSuccess.
        getWphIndexPrdDetail(apiType,ERROR_WPH_PRD_LIST,params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 唯品会商品列表
     */
    private void getWphIndexPrdDetail(final int apiType, final int errorType, ApiParams params) {
        // materialId, pageNo and pageSize are passed straight from ApiParams. With the defaults,
        // the call is getWphIndexPrdDetail("", 1, 10).
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getWphIndexPrdDetail(params.materialId, params.pageNo, params.pageSize), new RxDataSubscriber<List<WphPrdDetailModel>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d,apiType);
            }

            @Override
            protected void _onNext(List<WphPrdDetailModel> bean) {
                // A null list becomes an empty ArrayList, so the view always gets a non-null list.
                // An empty page counts as a success here, whereas TiHuoZonePresenter treats an
                // empty list as an error.
                getView().getDataSuccess(bean == null ? new ArrayList<WphPrdDetailModel>() : bean,apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

        });
    }


    /**
     * The caller fills these fields for each page. The defaults ask for page 1 of 10 items with an
     * empty material id.
     */
    public static class ApiParams{
        public long pageNo = 1;
        public long pageSize = 10;
        public String materialId = "";
        public boolean isLoadMore;
    }

}
