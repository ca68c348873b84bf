/*
 * Searches products by posting a JSON body built from ApiParams and delivers the resulting list to
 * a product-list view. getData forwards any type straight to the search, and that type comes back
 * with a success. A response of exactly one item that carries an authorization URL is not treated
 * as a result list. That URL is broadcast on the default EventBus, and the view then receives
 * ERROR_PDD_PRD_LIST.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.model.SearchPddPrdModel;
import com.prirevo.app.bean.msg.PddAuthorizationEvent;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class PddIndexPrdListPresenter extends BaseMvpPresenter<IPddPrdListContract.IView> implements IPddPrdListContract.IPresenter {
    public PddIndexPrdListPresenter(IPddPrdListContract.IView iView) {
        super(iView);
    }

    public static final int TYPE_PDD_PRD_LIST = 3;
    public static final int ERROR_PDD_PRD_LIST = -3;

    /**
     * Gson serializes every field of this object into the request body, including isLoadMore. With
     * the defaults, the body carries isLoadMore false, pageNo 1, pageSize 10, an empty opt_id, and
     * withCoupon as the string "true" rather than a boolean.
     */
    public static class ApiParams {
        public boolean isLoadMore;
        public long pageNo = 1;
        public long pageSize = 10;
        public String opt_id = "";
        public String withCoupon = "true";
    }

    @Override
    public void getData(int type, ApiParams apiParams) {
        searchPddPrd(type, ERROR_PDD_PRD_LIST, apiParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IPddPrdListContract.IView getEmptyView() {
        return IPddPrdListContract.emptyView;
    }

    private void searchPddPrd(int apiType, int apiErrorType, ApiParams apiParams) {

        Gson gson = new Gson();
        String json = gson.toJson(apiParams);
        // The serialized params are sent as the request body, labelled as UTF-8 JSON.
        RequestBody requestBodyJson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).
                searchPddPrd(requestBodyJson), new RxDataSubscriber<List<SearchPddPrdModel>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(List<SearchPddPrdModel> data) {
                if (ListUtil.isNotEmpty(data)) {
                    // Only a single-item list is checked for an auth URL; with two or more items
                    // the list is delivered as results, even if one of them carries a URL.
                    if (data.size() == 1 && !TextUtils.isEmpty(data.get(0).getAuthUrl())) {
                        EventBus.getDefault().post(new PddAuthorizationEvent(data.get(0).getAuthUrl(), true));
                        // After the authorization event is posted with the URL and true, the view
                        // also receives ERROR_PDD_PRD_LIST, so it gets no product data for this
                        // request.
                        this._onError();
                    } else {
                        getView().getDataSuccess(data, apiType);
                    }
                } else {
                    this._onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(apiErrorType);

            }
        });
    }
}
