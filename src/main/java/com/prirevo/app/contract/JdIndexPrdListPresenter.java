/*
 * Posts a product search for the view. Whatever apiType getData receives, its first string
 * argument is sent as a JSON request body, and the parsed SearchJdPrdModel comes back through
 * getDataSuccess tagged with that same apiType. Failures always report ERROR_JD_PRD_LIST (-3).
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.model.SearchJdPrdModel;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JdIndexPrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_JD_PRD_LIST = 3;

    public static final int ERROR_JD_PRD_LIST = -3;

    public JdIndexPrdListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int apiType, String... object) {
        // The switch has only a default branch, so every apiType triggers the same search,
        // including values other than TYPE_JD_PRD_LIST.
        switch (apiType) {
            default:
                searchJdPrd(apiType, ERROR_JD_PRD_LIST, StringUtil.getString(0, object));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    private void searchJdPrd(int apiType, int errorType, String body) {
        // body is sent verbatim with a JSON, UTF-8 media type, so the string at index 0 must
        // already be serialised JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                .searchJdPrd(requestBody), new RxDataSubscriber<SearchJdPrdModel>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // addDisposables receives apiType along with the Disposable.
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(SearchJdPrdModel data) {
                getView().getDataSuccess(data, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    /**
     * Holds search query values; cid1 starts as an empty string rather than null, and isLoadMore
     * travels with the params without being a query field.
     */
    public static class ApiParams {
        //第几页：默认为第一页
        public long pageIndex = 1;
        //每页数量：默认每页10条
        public long pageSize = 10;
        public String cid1 = "";
        //是否有优惠券：1表示有优惠券，0表示无优惠券
        public String isCoupon = "1";
        public boolean isLoadMore;
    }

}
