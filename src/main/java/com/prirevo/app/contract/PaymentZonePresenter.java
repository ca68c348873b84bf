/*
 * Drives a screen with two independent requests on the full app contract: a banner list and a list
 * of child categories under one category id. getData takes only a type and dispatches to one of
 * two loaders; unknown types do nothing. The category id is fixed at construction and reused for
 * every category request. Each loader subscribes through the RxManager singleton and registers its
 * subscription under its request type. It then sends the view either a non-empty list or its own
 * negative error code.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.bean.PrdCategoryBean;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PaymentZonePresenter extends BaseMvpPresenter<IAppContract.IView> implements IAppContract.IPresenter {
    public PaymentZonePresenter(IAppContract.IView view, String category_id) {
        super(view);
        // A null id becomes an empty string, so the category call never receives null.
        mId=category_id==null?"":category_id;
    }
    public static final int ERROR_PAYMENT_BANNER = -1;
    public static final int ERROR_PRD_CATEGORY = -2;
    public static final int TYPE_PAYMENT_BANNER = 1;
    public static final int TYPE_PRD_CATEGORY = 2;
    private String mId;

    @Override
    public void getData(int type) {
        switch (type){
            case TYPE_PAYMENT_BANNER:
                getSelfPrdCategoryBanner(type,ERROR_PAYMENT_BANNER);
                break;
            case TYPE_PRD_CATEGORY:
                getCategoryByParentId(type,ERROR_PRD_CATEGORY,mId);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppContract.IView getEmptyView() {
        return IAppContract.emptyView;
    }

    /**
     * Goes through doSubscribe with an HttpResult wrapper, so the code is exposed through
     * _onResultCode and the list is unwrapped from getData().getCategory() before it reaches the
     * view.
     */
    private void  getCategoryByParentId(int apiType,int apiErrorType,String id){
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class).getCategoryByParentId(id), new RxSubscriber<HttpResult<PrdCategoryBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d,apiType);
            }

            @Override
            protected void _onNext(HttpResult<PrdCategoryBean> result) {
                // Missing data and an empty category list are treated alike: both report
                // ERROR_PRD_CATEGORY (-2) instead of an empty success.
                if (result.getData()!=null&& ListUtil.isNotEmpty(result.getData().getCategory())){
                    getView().getDataSuccess(result.getData().getCategory(),apiType);
                }else {
                    this._onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(apiErrorType);
            }

            @Override
            protected int _onResultCode(HttpResult<PrdCategoryBean> result) {
                return result.getCode();
            }
        });
    }

    private void getSelfPrdCategoryBanner(int apiType,int apiErrorType){
        // Uses doSubscribeData with RxDataSubscriber, which hands the list itself to _onNext and
        // has no _onResultCode override here; the literal "10" is passed unchanged as the only
        // argument.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class).getSelfPrdCategoryBanner("10"), new RxDataSubscriber<List<PrdListTopBannerBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);

            }

            @Override
            protected void _onNext(List<PrdListTopBannerBean> data) {
                // An empty banner list is reported as ERROR_PAYMENT_BANNER, so the view never gets
                // an empty banner success.
                if (ListUtil.isNotEmpty(data)) {
                    getView().getDataSuccess(data, apiType);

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
