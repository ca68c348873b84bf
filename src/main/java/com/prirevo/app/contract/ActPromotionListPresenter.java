/*
 * Fetches one page of promotion products and reports it to an IAppStringContract view. getData
 * reads the page index and page size from the first two string params and passes them to
 * getActProductList, which subscribes to the AlApiService call through RxManager. The anonymous
 * RxSubscriber routes the result: a non-null payload with code 0 goes to getDataSuccess tagged
 * TYPE_ACT_PROMOTION, and anything else goes to onError with ERROR_ACT_PROMOTION.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.HomeActPromotionBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

/**
 * 功能：活动商品列表
 *
 */
public class ActPromotionListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_ACT_PROMOTION = 3;
    public static final int ERROR_ACT_PROMOTION = -3;

    /**
     * 根据不同的界面，返回不同的空视图
     */
    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    public ActPromotionListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type, String... params) {
        String pageIndex = StringUtil.getString(0, params);
        String pageSize = StringUtil.getString(1, params);
        getActProductList(pageIndex, pageSize);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void getActProductList(String pageIndex, String pageSize) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).getActProductList(pageIndex, pageSize), new RxSubscriber<HttpResult<HomeActPromotionBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Keeping the Disposable in mDisposables adds this request to the presenter's
                // collected subscriptions.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<HomeActPromotionBean> bean) {
                // Both checks are needed: a code of 0 with null data still counts as a failure, so
                // getDataSuccess is never handed a null payload.
                if (bean.getData() != null && bean.getCode() == 0) {
                    getView().getDataSuccess(bean.getData(), TYPE_ACT_PROMOTION);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_ACT_PROMOTION);
            }

            @Override
            protected int _onResultCode(HttpResult<HomeActPromotionBean> homeProductBean) {
                return homeProductBean.getCode();
            }
        });
    }


}
