/*
 * Fetches the banner images for a product category page and hands them to the view. getData
 * handles type 2 only and takes the category code from args[0]. getBanner requests
 * getCommonBannerList through an RxDataSubscriber, which receives the banner list unwrapped. The
 * view gets the list with type 2, or onError with -2 through _onError otherwise.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HandbagPrdPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * The pair 2 and -2 is the only one handled; other types produce no request.
     */
    public static final int TYPE_PRD_CATEGORY_BANNER = 2;
    public static final int ERROR_PRD_CATEGORY_BANNER = -2;
    public HandbagPrdPresenter(IAppStringContract.IView baseMvpView) {
        super(baseMvpView);
    }

    @Override
    public void getData(int type, String... args) {
        switch (type) {
            case TYPE_PRD_CATEGORY_BANNER:
                //轮播图
                getBanner(type,ERROR_PRD_CATEGORY_BANNER,
                        StringUtil.getString(0, args));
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

    /**
     * code is passed as-is to getCommonBannerList, so which banners come back depends on it alone.
     */
    private void getBanner(final int type,final  int errType,
                                   String code) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class).getCommonBannerList(code),
                new RxDataSubscriber<List<PrdListTopBannerBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(List<PrdListTopBannerBean> list) {
                        // A list that does not pass ListUtil.isNotEmpty is reported as an error,
                        // not as an empty success, so the view sees ERROR_PRD_CATEGORY_BANNER
                        // (-2).
                        if (ListUtil.isNotEmpty(list) ) {
                            getView().getDataSuccess(list, type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errType);
                    }
                });
    }
}
