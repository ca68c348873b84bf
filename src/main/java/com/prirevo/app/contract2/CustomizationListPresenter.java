/*
 * Loads a page of category product search results and the banner list for that category, reporting
 * each to the view under its own type. getData sends TYPE_CUSTOMIZATION to searchSelfPrdByCategory
 * with the first two string parameters as page number and page size. It sends
 * TYPE_CUSTOMIZATION_BANNER to getSelfPrdCategoryBanner, which takes no parameters, and other
 * types do nothing. The product search goes through doSubscribe with an HttpResult wrapper whose
 * code and data are checked here. The banner request goes through doSubscribeData with an
 * RxDataSubscriber that receives the list itself, so it has no result-code override. Each failure
 * maps to its own error code, -3 or -4.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CustomizationListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Type and error pairs: 3 with -3 for the product page, 4 with -4 for the banners.
     */
    public static final int TYPE_CUSTOMIZATION = 3;
    public static final int TYPE_CUSTOMIZATION_BANNER = 4;
    public static final int ERROR_CUSTOMIZATION = -3;
    public static final int ERROR_CUSTOMIZATION_BANNER = -4;


    public CustomizationListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_CUSTOMIZATION:
                // Parameter 0 is the page number and parameter 1 is the page size; both are still
                // strings here.
                searchSelfPrdByCategory(type, ERROR_CUSTOMIZATION, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_CUSTOMIZATION_BANNER:
                getSelfPrdCategoryBanner(type, ERROR_CUSTOMIZATION_BANNER);
                break;
            default:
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
     * 通过 类目检索分类下商品信息
     *
     * @param pageNum 当前页
     * @param pageCnt 每页数量
     */
    private void searchSelfPrdByCategory(int type, int error_type, String pageNum, String pageCnt) {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(AlApiService.class).searchSelfPrdByCategory(
                        "304", ParseUtil.parseLong(pageNum), ParseUtil.parseLong(pageCnt)),
                new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription with the presenter base class, keyed by the
                        // request type.
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<SearchSelfPrdModel> t) {
                        // Success needs code 0 and non-null data; otherwise the view gets
                        // ERROR_CUSTOMIZATION.
                        if (t.getData() != null && t.getCode() == 0) {
                            getView().getDataSuccess(t.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(error_type);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<SearchSelfPrdModel> t) {
                        return t.getCode();
                    }
                });
    }

    /**
     * 定制各个分类对应的轮播图
     */
    private void getSelfPrdCategoryBanner(int type, int error_type) {
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(AlApiService.class).getSelfPrdCategoryBanner("6"),
                new RxDataSubscriber<List<PrdListTopBannerBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(List<PrdListTopBannerBean> t) {
                        // An empty banner list is reported as an error rather than as an empty
                        // success.
                        if (ListUtil.isNotEmpty(t)) {
                            getView().getDataSuccess(t, type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        // Uses the banner error code -4, kept apart from the product page's -3.
                        getView().onError(error_type);
                    }
                });
    }
}
