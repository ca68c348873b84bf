/*
 * Serves two product lists to one IAppStringContract view. Type 3 pages products by distributor
 * code through OtherApiService. Type 4 fetches a fixed slice of products for a category through
 * AlApiService and delivers only their records. Both requests register their subscription under
 * the type and report failures with the negated type. The two differ on empty results: an empty
 * page succeeds with an empty list, while an empty rank list is an error.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.model.HomeStaggeredBean;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HomeStaggeredListPresenter extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {

    //************地址码分类排行列表******************
    public static final int TYPE_RANK_TOP_LIST = 4;
    /**
     * The error code is the type negated, so rank failures arrive as -4 and list failures as -3.
     */
    public static final int ERROR_RANK_TOP_LIST = TYPE_RANK_TOP_LIST * -1;
    //************地址码分类推荐列表******************
    public static final int TYPE_STAGGERED_LIST = 3;
    public static final int ERROR_STAGGERED_LIST = TYPE_STAGGERED_LIST * -1;

    public HomeStaggeredListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type, String... params) {
        // Type 3 here takes different params from type 3 in HomeGoodsListPresenter. Index 0 is the
        // distributor code, index 1 the page number and index 2 the page size. Any other type is
        // ignored.
        switch (type) {
            case TYPE_STAGGERED_LIST:
                getProductByOtherCategoryId(type,
                        ERROR_STAGGERED_LIST,
                        StringUtil.getString(0, params),
                        StringUtil.getString(1, params),
                        StringUtil.getString(2, params));
                break;
            case TYPE_RANK_TOP_LIST:
                // Only the first param, the distributor code, is used.
                getSelfPrdByCategory(type,ERROR_RANK_TOP_LIST,StringUtil.getString(0, params));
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
                                             String distributorCode,
                                             String pageNum,
                                             String pageSize) {
        // The three strings are passed to the service as they are, without numeric parsing.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                        .getProductByOtherCategoryId(distributorCode, pageNum, pageSize),
                new RxDataSubscriber<List<HomeStaggeredBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(List<HomeStaggeredBean> model) {
                        // A null response becomes a new empty list, so the view's success handler
                        // always receives a list. An empty page is reported as success, not as an
                        // error.
                        getView().getDataSuccess(
                                model == null ? new ArrayList<>() : model,
                                apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 通过分销地址码获取商品数据
     *
     * @param apiType
     * @param errorType
     */
    private void getSelfPrdByCategory(int apiType,
                                      int errorType,
                                      String distributorCode) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class)
                        .getSelfPrdByCategory(distributorCode, 1L, 4L, "desc", "volume"),
                new RxDataSubscriber<SearchSelfPrdModel>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(SearchSelfPrdModel model) {
                        // Only the records list is delivered, not the surrounding model. An empty
                        // list ends in onError(-4).
                        if (ListUtil.isNotEmpty(model.getRecords())) {
                            getView().getDataSuccess(
                                    model.getRecords(),
                                    apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }
}
