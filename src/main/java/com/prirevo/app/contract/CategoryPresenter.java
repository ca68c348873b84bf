/*
 * Loads product category data for a category screen and reports it to an IAppContract.IView.
 * getData picks one of two requests by a type code. One gets the tab list from
 * AlApiService.getGoodsCategory; the other gets the category under the stored parent id from
 * GoodsApiService.getCategoryByParentId. Each request runs through RxManager with an anonymous
 * RxSubscriber that adds its Disposable to mDisposables. A usable payload goes to getDataSuccess,
 * tagged with the matching TYPE_ constant. An empty payload or a failure goes to onError with the
 * matching negative ERROR_ code.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.bean.PrdCategoryBean;
import com.prirevo.app.bean.PrdCategoryTabBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CategoryPresenter extends BaseMvpPresenter<IAppContract.IView> implements IAppContract.IPresenter {

    /**
     * Parent category id sent by the TYPE_PRD_CATEGORY request; it is fixed at construction and is
     * never null.
     */
    private String mId;

    /**
     * Type codes accepted by getData and passed back to the view with each success; the ERROR_
     * codes below are their negatives and tag the failures.
     */
    public final static int TYPE_PRD_CATEGORY_TAB = 1;
    public final static int TYPE_PRD_CATEGORY = 2;

    public final static int ERROR_PRD_CATEGORY_TAB = -1;
    public final static int ERROR_PRD_CATEGORY = -2;

    public CategoryPresenter(IAppContract.IView view, String id) {
        super(view);
        // A null id becomes the empty string, so getCategoryByParentId never receives null.
        this.mId = id == null ? "" : id;
    }

    @Override
    public void getData(final int type) {
        switch (type) {
            case TYPE_PRD_CATEGORY_TAB:
                getGoodsCategory();
                break;
            case TYPE_PRD_CATEGORY:
                getCategoryByParentId(mId);
                break;
            // An unknown type code starts no request, so the view gets no callback at all.
            default:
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
     * Public, so callers can request the tab list directly as well as through getData.
     */
    public void getGoodsCategory() {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                .getGoodsCategory(), new RxSubscriber<HttpResult<List<PrdCategoryTabBean>>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Records the subscription in the inherited mDisposables collection.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<List<PrdCategoryTabBean>> httpResult) {
                // A null or empty list goes to _onError, so the view gets getDataSuccess only when
                // ListUtil.isNotEmpty accepts the data.
                if (ListUtil.isNotEmpty(httpResult.getData())) {
                    getView().getDataSuccess(httpResult.getData(), TYPE_PRD_CATEGORY_TAB);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_PRD_CATEGORY_TAB);
            }

            // Exposes the envelope's result code to RxSubscriber.
            @Override
            protected int _onResultCode(HttpResult<List<PrdCategoryTabBean>> listHttpResult) {
                return listHttpResult.getCode();
            }
        });
    }

    private void getCategoryByParentId(String CategoryId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class)
                .getCategoryByParentId(CategoryId),
                new RxSubscriber<HttpResult<PrdCategoryBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<PrdCategoryBean> httpResult) {
                        // Only a null PrdCategoryBean counts as failure; its contents are not
                        // checked, unlike the tab list above.
                        if (null != httpResult.getData()) {
                            getView().getDataSuccess(httpResult.getData(), TYPE_PRD_CATEGORY);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_PRD_CATEGORY);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<PrdCategoryBean> httpResult) {
                        return httpResult.getCode();
                    }
                });
    }


}
