/*
 * Fetches a recommended product list for one keyword id. getData sends every call to
 * getJdRecommendList whatever its type, and results reach the view as a SearchJdPrdModel tagged
 * TYPE_JD_RECOMMEND_LIST (1) or as ERROR_JD_RECOMMEND_LIST (-1).
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.model.SearchJdPrdModel;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

public class JdRecommendListPresenter extends BaseMvpPresenter<IJdRecommendContract.IView> implements IJdRecommendContract.IPresenter {
    public static final int TYPE_JD_RECOMMEND_LIST = 1;

    public static final int ERROR_JD_RECOMMEND_LIST = -1;

    public JdRecommendListPresenter(IJdRecommendContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IJdRecommendContract.IView getEmptyView() {
        return IJdRecommendContract.emptyView;
    }

    @Override
    public void getData(int type, String object) {
        // There is only a default branch, so the type argument never changes the request.
        switch (type) {
            default:
                getJdRecommendList(object);
                break;
        }
    }

    public void getJdRecommendList(String keywordId) {
        // The second argument is fixed at "1"; only keywordId varies.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).
                getJdRecommendList(keywordId, "1"), new RxDataSubscriber<SearchJdPrdModel>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(SearchJdPrdModel data) {
                // The reported type is the constant, not the type passed to getData, so a caller
                // using another type still receives 1.
                getView().getDataSuccess(data, TYPE_JD_RECOMMEND_LIST);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_JD_RECOMMEND_LIST);
            }
        });
    }

}
