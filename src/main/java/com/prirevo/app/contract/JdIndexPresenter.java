/*
 * Loads the product category tabs. getData starts the request only for TYPE_JD_HOME_CATEGORY_TAB
 * (1), and the subscriber forwards the bean's inner data, not the whole HomeRecommendTabBean, to
 * getDataSuccess tagged with that type. Failures reach the view as ERROR_JD_HOME_CATEGORY_TAB
 * (-1).
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.HomeRecommendTabBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

public class JdIndexPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_JD_HOME_CATEGORY_TAB = 1;

    public static final int ERROR_JD_HOME_CATEGORY_TAB = -1;

    public JdIndexPresenter(IAppStringContract.IView view) {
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

    @Override
    public void getData(int apiType, String... object) {
        // Any other apiType is ignored with no callback to the view.
        switch (apiType) {
            case TYPE_JD_HOME_CATEGORY_TAB:
                getJdIndexCategoryTab(apiType, ERROR_JD_HOME_CATEGORY_TAB);
                break;
            default:
                break;
        }
    }

    /**
     * Because this method is public, it can be called directly with any apiType and errorType
     * pair, and both values are echoed back in the view callbacks. Both arguments to
     * getProductCategory are fixed at "0".
     */
    public void getJdIndexCategoryTab(int apiType, int errorType) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).
                getProductCategory("0", "0"), new RxDataSubscriber<HomeRecommendTabBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HomeRecommendTabBean data) {
                getView().getDataSuccess(data.getData(), apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }
}
