/*
 * Fetches one paged product search by category code and hands the result to an IAppStringContract
 * view. getData accepts only type 3 and passes its string params to a private request method. That
 * method subscribes through RxManager and registers the subscription with the base presenter under
 * the type. A valid response reaches the view through getDataSuccess with the same type. A null
 * payload, a nonzero server code or a request failure reaches it through onError with the negated
 * type.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class HomeGoodsListPresenter
        extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {

    //************地址码分类推荐列表******************
    public static final int TYPE_STAGGERED_LIST = 3;
    /**
     * The error code is the type negated, so a failed type-3 request reaches the view as -3 and
     * the view can tell it apart from the success code.
     */
    public static final int ERROR_STAGGERED_LIST = TYPE_STAGGERED_LIST * -1;

    public HomeGoodsListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type, String... params) {
        // Only type 3 is handled; any other type falls through the switch and the view gets no
        // callback at all.
        switch (type) {
            case TYPE_STAGGERED_LIST:
                // The params are positional: index 0 is the member id, index 1 is the distributor
                // code and index 2 is the page size.
                getProductByOtherCategoryId(type,
                        ERROR_STAGGERED_LIST,
                        StringUtil.getString(0, params),
                        StringUtil.getString(1, params),
                        StringUtil.getString(2, params));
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
     * 通过分销地址码获取商品数据
     *
     * @param apiType
     * @param errorType
     */
    private void getProductByOtherCategoryId(int apiType,
                                             int errorType,
                                             String memberId,
                                             String distributorCode,
                                             String pageSize) {
        // The distributor code and page size arrive as strings and are converted with
        // ParseUtil.parseLong before the call. The response stays wrapped in HttpResult, so
        // _onNext sees the envelope and not just the payload.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                        .searchSelfPrdByCategory(memberId,
                                ParseUtil.parseLong(distributorCode),
                                ParseUtil.parseLong(pageSize)),
                new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription with the base presenter, keyed by the api
                        // type this request reports under.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<SearchSelfPrdModel> model) {
                        // A missing payload or any code other than 0 goes down the same path as a
                        // network failure. For example, code 500 with data present still ends in
                        // onError(-3).
                        if (model.getData() == null || model.getCode() != 0) {
                            _onError();
                        } else {
                            getView().getDataSuccess(model.getData(), apiType);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<SearchSelfPrdModel> httpResult) {
                        // Passes the envelope's own code to the subscriber base class instead of a
                        // fixed value.
                        return httpResult.getCode();
                    }
                });
    }
}
