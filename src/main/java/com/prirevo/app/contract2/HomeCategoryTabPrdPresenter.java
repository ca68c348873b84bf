/*
 * Loads four product lists for a home category tab and reports each one to the view under the
 * request type that asked for it. getData maps a type code to one of four loaders, and each loader
 * gets that type together with its negative error code. Each loader builds a service from
 * ApiService and subscribes through RxManager. Its subscriber registers the disposable with the
 * presenter under the type, sends a non-empty list to getDataSuccess, and sends the error code to
 * onError for an empty list, a non-zero code, missing data or a stream error. The requests do not
 * depend on each other, so results can arrive in any order.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.CustomizationInfo;
import com.prirevo.app.bean.model.Promotion9_9Bean;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomeCategoryTabPrdPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Each request type has an error code equal to its negative, so the view can tell which load
     * failed: type 1 fails as -1.
     */
    public final static int TYPE_9_9 = 1;
    public final static int ERROR_9_9 = -1;

    public final static int TYPE_SEC_KILL_SELF = 2;
    public final static int ERROR_SEC_KILL_SELF = -2;

    public final static int TYPE_PRD_TOP_LIST = 3;
    public final static int ERROR_PRD_TOP_LIST = -3;

    public final static int TYPE_ENTRY_LUX_LIFE = 4;
    public final static int ERROR_ENTRY_LUX_LIFE = -4;

    public HomeCategoryTabPrdPresenter(IAppStringContract.IView view) {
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
    public void getData(final int apiType, String... params) {
        // Only the four TYPE_ constants start a request, and params is never read. Any other type
        // falls to default and does nothing, so the view gets neither a success nor an error.
        // Example: getData(4) calls getCustomizationList(4, -4).
        switch (apiType) {
            case TYPE_9_9:
                get9_9List(apiType, ERROR_9_9);
                break;
            case TYPE_SEC_KILL_SELF:
                getSecKillSelfPrdList(apiType, ERROR_SEC_KILL_SELF);
                break;
            case TYPE_PRD_TOP_LIST:
                getPrdTopList(apiType, ERROR_PRD_TOP_LIST);
                break;
            case TYPE_ENTRY_LUX_LIFE:
                getCustomizationList(apiType, ERROR_ENTRY_LUX_LIFE);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the product list for a fixed category id. Its body matches getPrdTopList except for
     * that id and the type codes it reports.
     */
    private void getCustomizationList(final int apiType, final int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).categoryProductListByCategoryId("304"),
                new RxSubscriber<HttpResult<CustomizationInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription with the presenter under apiType before any
                        // result arrives, as every loader here does.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<CustomizationInfo> result) {
                        // Returns 0 whatever the response says. The response code is checked in
                        // _onNext below.
                        return 0;
                    }

                    @Override
                    protected void _onNext(HttpResult<CustomizationInfo> result) {
                        List<CustomizationInfo.ProductsListBean> data = null;
                        // Missing data or any non-zero code leaves data null, so it reaches the
                        // same emptiness check that an empty list does.
                        if (result.getData() == null || result.getCode() != 0) {
                            data = null;
                        } else {
                            data = result.getData().getProductsList();
                        }
                        if (ListUtil.isNotEmpty(data)) {
                            getView().getDataSuccess(data, apiType);
                        } else {
                            // Reuses the stream's error path, so the view gets the same errorType
                            // for a bad payload as for a failed request.
                            _onError();
                        }
                    }
                });
    }

    private void getPrdTopList(final int apiType, final int errorType) {
        // Same flow as getCustomizationList with a different fixed category id. A success reports
        // TYPE_PRD_TOP_LIST (3) and a failure reports ERROR_PRD_TOP_LIST (-3).
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).categoryProductListByCategoryId("302"),
                new RxSubscriber<HttpResult<CustomizationInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<CustomizationInfo> result) {
                        return 0;
                    }

                    @Override
                    protected void _onNext(HttpResult<CustomizationInfo> result) {
                        List<CustomizationInfo.ProductsListBean> data = null;
                        if (result.getData() == null || result.getCode() != 0) {
                            data = null;
                        } else {
                            data = result.getData().getProductsList();
                        }
                        if (ListUtil.isNotEmpty(data)) {
                            getView().getDataSuccess(data, apiType);
                        } else {
                            _onError();
                        }
                    }
                });
    }

    private void getSecKillSelfPrdList(final int apiType, final int errorType) {
        // Unlike the two category loaders, this one calls searchSelfPrdByCategory with fixed
        // arguments and sends the records list of a SearchSelfPrdModel to the view.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).searchSelfPrdByCategory("297", 1L, 4L),
                new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<SearchSelfPrdModel> searchSelfPrdModelHttpResult) {
                        // Passes the real response code back, unlike the category loaders, which
                        // return 0.
                        return searchSelfPrdModelHttpResult.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult<SearchSelfPrdModel> result) {
                        // Needs non-null data and code 0, then a non-empty records list. Each
                        // failing check calls _onError once, so a bad response gives exactly one
                        // onError(-2).
                        if (result.getData() != null && result.getCode() == 0) {
                            List<SearchSelfPrdModel.RecordsBean> prdListInfoDTOList = result.getData().getRecords();
                            if (ListUtil.isNotEmpty(prdListInfoDTOList)) {
                                getView().getDataSuccess(prdListInfoDTOList, apiType);
                            } else {
                                _onError();
                            }
                        } else {
                            _onError();
                        }
                    }
                });
    }

    /**
     * 9.9 商品列表
     */
    public void get9_9List(final int apiType, final int errorType) {
        // Uses doSubscribeData with an RxDataSubscriber, so _onNext receives the Promotion9_9Bean
        // itself rather than an HttpResult. There is no _onResultCode or code check in this
        // loader.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getNinePiecesOfNineProductCommodity("0", "1", "4"),
                new RxDataSubscriber<Promotion9_9Bean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected void _onNext(Promotion9_9Bean result) {
                        // Only a non-empty focus list is passed on. An empty one is reported as
                        // ERROR_9_9 (-1) through _onError.
                        if (ListUtil.isNotEmpty(result.getFocusContextDOS())) {
                            getView().getDataSuccess(result.getFocusContextDOS(), apiType);
                        } else {
                            _onError();
                        }
                    }
                });
    }
}
