/*
 * Loads a page of 9.9-price products in a category. getData ignores its type and passes arguments
 * 0 to 2 as category id, page number and page size to getNinePiecesOfNineProductCommodity, which
 * is public and can also be called directly. The request goes through OtherApiService and
 * RxManager.doSubscribeData, and the Disposable goes into mDisposables. The view receives either
 * the Promotion9_9Bean tagged TYPE_FREE_POST_9_9_LIST or the error ERROR_FREE_POST_9_9_LIST.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.model.Promotion9_9Bean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class MorePromotion9_9Presenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{
    /**
     * Tag 3 marks success whatever type getData was called with.
     */
    public static final int TYPE_FREE_POST_9_9_LIST = 3;
    public static final int ERROR_FREE_POST_9_9_LIST = -3;

    public MorePromotion9_9Presenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /************************ 9.9包邮页 寻找接口 ****************************/
    public void getNinePiecesOfNineProductCommodity(String categoryId, String pageNo, String pageSize) {
        OtherApiService apiService = ApiService.getInstance().initService(OtherApiService.class);
        Observable<HttpResult<Promotion9_9Bean>> observable = apiService.getNinePiecesOfNineProductCommodity(categoryId, pageNo, pageSize);
        RxManager rxManager = RxManager.getInstance();
        // doSubscribeData unwraps the envelope, so every emitted value counts as success.
        rxManager.doSubscribeData(observable, new RxDataSubscriber<Promotion9_9Bean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(Promotion9_9Bean promotion9_9Bean) {
                // The bean goes to the view as received, with no null check.
                getView().getDataSuccess(promotion9_9Bean, TYPE_FREE_POST_9_9_LIST);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_FREE_POST_9_9_LIST);
            }
        });
    }

    @Override
    public void getData(int type, String... args) {
        // There is no type check, so any type starts this request.
        getNinePiecesOfNineProductCommodity(StringUtil.getString(0, args), StringUtil.getString(1, args), StringUtil.getString(2, args));
    }
}
