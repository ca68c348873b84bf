/*
 * Loads a category list for an index screen and hands it to the view unchanged. getData reacts
 * only to TYPE_PDD_CATEGORY_TAB, and other types send nothing. The request goes through
 * doSubscribeData, so the subscriber receives the list itself.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.HomePddTabBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PddIndexPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public PddIndexPresenter(IAppStringContract.IView view) {
        super(view);
    }

    public static final int TYPE_PDD_CATEGORY_TAB = 2;

    public static final int ERROR_PDD_CATEGORY_TAB = -2;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_PDD_CATEGORY_TAB:
                getPddCategory(type, ERROR_PDD_CATEGORY_TAB);
                break;
        }
    }

    /**
     * This method is public, so callers may bypass getData and choose their own type and error
     * codes. Results and errors are reported with whatever values were passed in.
     */
    public void getPddCategory(int apiType, int apiErrorType) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class).
                getPddCategory(), new RxDataSubscriber<List<HomePddTabBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(List<HomePddTabBean> data) {
                // No emptiness check is made, so an empty list is delivered as a success with
                // apiType rather than turned into an error.
                getView().getDataSuccess(data, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(apiErrorType);

            }
        });
    }

}
