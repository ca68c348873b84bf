/*
 * Fetches the category tabs shown at the head of the recommendation area and passes them to the
 * view. getData sends TYPE_HOME_JD_CATEGORY_TAB to getJdIndexCategoryTab, which is also public and
 * can be called directly. The response is unwrapped twice, first HttpResult and then
 * HomeRecommendTabBean. The inner data goes to getDataSuccess with type 1, while a missing level
 * or a failed request reaches onError(-1).
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.HomeRecommendTabBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class PurchasingZonePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_HOME_JD_CATEGORY_TAB = 1;//类目标签

    public static final int ERROR_HOME_JD_CATEGORY_TAB = -1;//类目标签


    public PurchasingZonePresenter(IAppStringContract.IView view) {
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
    public void getData(int type, String... str) {
        // Types other than 1 fall into the empty default branch and start no request.
        switch (type) {
            case TYPE_HOME_JD_CATEGORY_TAB:
                getJdIndexCategoryTab();
                break;
            default:
                break;
        }
    }

    /**
     * 获取推荐区头部标签
     */
    public void getJdIndexCategoryTab() {
        // Both request arguments are the fixed string "0", so every call asks for the same tabs.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).getProductCategory("0", "0"),
                new RxSubscriber<HttpResult<HomeRecommendTabBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription's Disposable is kept in the presenter's shared
                        // mDisposables.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<HomeRecommendTabBean> data) {
                        // Checking the outer payload before the inner one avoids a
                        // NullPointerException when the wrapper itself is absent. A null at either
                        // level is reported as ERROR_HOME_JD_CATEGORY_TAB.
                        if (data.getData() == null || data.getData().getData() == null) {
                            _onError();
                        } else {
                            // Only the innermost data object reaches the view, not the
                            // HomeRecommendTabBean wrapper.
                            getView().getDataSuccess(data.getData().getData(), TYPE_HOME_JD_CATEGORY_TAB);
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // The base error handling runs first, and then the message is also shown
                        // through ToastUtils.
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_HOME_JD_CATEGORY_TAB);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<HomeRecommendTabBean> data) {
                        // Hands the HttpResult code to the base subscriber.
                        return data.getCode();
                    }
                });
    }
}
