/*
 * Searches products on one of six platforms and delivers the page to the view. searchPrdList tests
 * params.platformFlag against SearchGoodsData predicates in a fixed order and calls the first
 * matching private search method. Each method turns the shared ApiParams into that endpoint's form
 * (query arguments, a Gson-serialized JdApiParams or PddApiParams, or a hand-built JsonObject),
 * subscribes through RxManager.doSubscribeData and registers the subscription under its type
 * constant. Results go to getView().getPrdListSuccess tagged with that constant so the view can
 * tell which model shape arrived, and rejected results and failures call getView().onError() with
 * no argument.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.DyGoodsBean;
import com.prirevo.app.bean.SearchGoodsData;
import com.prirevo.app.bean.model.SearchJdPrdModel;
import com.prirevo.app.bean.model.SearchPddPrdModel;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.bean.model.SearchTbPrdModel;
import com.prirevo.app.bean.model.SearchWphPrdModel;
import com.prirevo.app.bean.msg.PddAuthorizationEvent;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索商品列表P层
 *
 */

public class SearchPrdListPresenter extends BaseMvpPresenter<ISearchPrdListContract.IView> implements ISearchPrdListContract.IPresenter {
    /**
     * These values are the tags passed to getPrdListSuccess and addDisposables, not platformFlag
     * values, which are tested only through SearchGoodsData.
     */
    public static final int TYPE_IS_SELF_PRD_LIST = 0;//自营
    public static final int TYPE_IS_JD_PRD_LIST = 1;//京东
    public static final int TYPE_IS_PDD_PRD_LIST = 2;//拼多多
    public static final int TYPE_IS_TB_PRD_LIST = 3;//淘宝
    public static final int TYPE_IS_WPH_PRD_LIST = 4;//唯品会
    public static final int TYPE_IS_DY_PRD_LIST = 5;//抖音

    public SearchPrdListPresenter(ISearchPrdListContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ISearchPrdListContract.IView getEmptyView() {
        return ISearchPrdListContract.emptyView;
    }

    @Override
    public void searchPrdList(ApiParams params) {
        // Null params, or a platformFlag that matches none of the six predicates, sends nothing
        // and leaves the view without any callback. Because the checks run top to bottom, a flag
        // matching more than one predicate takes the earliest branch.
        if (null != params) {
            if (SearchGoodsData.isSelfPrd(params.platformFlag)) {
                searchSelfPrd(TYPE_IS_SELF_PRD_LIST, params);
            } else if (SearchGoodsData.isJdPrd(params.platformFlag)) {
                searchJdPrd(TYPE_IS_JD_PRD_LIST, params);
            } else if (SearchGoodsData.isPddPrd(params.platformFlag)) {
                searchPddPrd(TYPE_IS_PDD_PRD_LIST, params);
            } else if (SearchGoodsData.isTbPrd(params.platformFlag)) {
                searchTbPrd(TYPE_IS_TB_PRD_LIST, params);
            } else if (SearchGoodsData.isWphPrd(params.platformFlag)) {
                searchWphPrd(TYPE_IS_WPH_PRD_LIST, params);
            } else if (SearchGoodsData.isDyPrd(params.platformFlag)) {
                searchDyPrd(TYPE_IS_DY_PRD_LIST, params);
            }
        }
    }

    /**
     * 自营商品列表
     *
     * @param params 【keyWord,pageNum,pageSize,themeId,categoryId,sortName,sortType】
     */
    private void searchSelfPrd(final int type, ApiParams params) {
        // pageNum and pageSize go as decimal text, so the defaults send "1" and "10"; themeId and
        // categoryId are read only by this branch.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class)
                        .searchSelfPrd(params.keyword, String.valueOf(params.pageNum), String.valueOf(params.pageSize),
                                params.themeId, params.categoryId, params.sortType, params.sortName),
                new RxDataSubscriber<SearchSelfPrdModel>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    // The subscriber receives the unwrapped model, and this branch forwards it
                    // without checking for null or emptiness.
                    @Override
                    protected void _onNext(SearchSelfPrdModel searchPrdModel) {
                        getView().getPrdListSuccess(searchPrdModel, type);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError();
                    }
                });
    }

    /**
     * 京东商品列表
     *
     * @param params 【keyWord,pageNum,pageSize,sortType,sortName,hasCoupon】
     */
    private void searchJdPrd(final int type, ApiParams params) {
        JdApiParams jdParams = new JdApiParams(params.keyword, String.valueOf(params.pageNum), String.valueOf(params.pageSize), params.sortType, params.sortName, params.hasCoupon);
        // Gson writes the JdApiParams field names as JSON keys, so page 2 of 10 without coupons
        // becomes pageIndex "2", pageSize "10" and isCoupon "0"; fields left null are omitted
        // under Gson's default settings.
        Gson gson = new Gson();
        String content = gson.toJson(jdParams);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, content);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).searchJdPrd(body),
                new RxDataSubscriber<SearchJdPrdModel>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(SearchJdPrdModel searchPrdModel) {
                        // Like searchSelfPrd, this passes the model through unchecked.
                        getView().getPrdListSuccess(searchPrdModel, type);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError();
                    }
                });
    }


    /**
     * 拼多多商品列表
     *
     * @param params 【keyWord,pageNum,pageSize,sortType,hasCoupon】
     */
    private void searchPddPrd(final int type, ApiParams params) {
        // PddApiParams turns hasCoupon into withCoupon "true" or "false" and keeps sortType as
        // given; no sortName is sent for this branch.
        PddApiParams pddParams = new PddApiParams(params.keyword, String.valueOf(params.pageNum), String.valueOf(params.pageSize), params.sortType, params.hasCoupon);
        Gson gson = new Gson();
        String content = gson.toJson(pddParams);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, content);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).searchPddPrd(body),
                new RxDataSubscriber<List<SearchPddPrdModel>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(List<SearchPddPrdModel> searchPrdModel) {
                        // An empty or null list is treated as a failure rather than as an empty
                        // page.
                        if (ListUtil.isNotEmpty(searchPrdModel)) {
                            // A single item carrying a non-empty auth URL is treated as an
                            // authorization prompt. The URL is posted on the default EventBus as a
                            // PddAuthorizationEvent, and the view gets onError instead of a list.
                            // A list of two or more items is shown even if one of them has an auth
                            // URL.
                            if (searchPrdModel.size() == 1 && !TextUtils.isEmpty(searchPrdModel.get(0).getAuthUrl())) {//授权链接
                                EventBus.getDefault().post(new PddAuthorizationEvent(searchPrdModel.get(0).getAuthUrl()));
                                _onError();
                            } else {
                                getView().getPrdListSuccess(searchPrdModel, type);
                            }
                        } else {
                            _onError();
                        }

                    }

                    @Override
                    protected void _onError() {
                        getView().onError();
                    }
                });
    }

    /**
     * 唯品会商品列表
     *
     * @param params 【keyWord,pageNum,pageSize】【sortType,fieldName】
     */
    private void searchWphPrd(final int type, ApiParams params) {
        // This branch sends fieldName, which no other branch uses, alongside sortType as plain
        // query arguments.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                        .searchWphPrd(params.keyword, String.valueOf(params.pageNum), String.valueOf(params.pageSize), params.sortType, params.fieldName),
                new RxDataSubscriber<List<SearchWphPrdModel>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(List<SearchWphPrdModel> searchPrdModel) {
                        if (ListUtil.isNotEmpty(searchPrdModel)) {
                            getView().getPrdListSuccess(searchPrdModel, type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError();
                    }
                });
    }

    /**
     * 抖音商品列表【keyWord,pageNum,pageSize】
     */
    private void searchDyPrd(final int type, ApiParams params) {
        // Unlike the other branches, page and pageSize go into the JSON as numbers and the keyword
        // goes under the key title; the defaults give {"title": keyword, "page": 1, "pageSize":
        // 10}.
        JsonObject json = new JsonObject();
        json.addProperty("title", params.keyword);
        json.addProperty("page", params.pageNum);
        json.addProperty("pageSize", params.pageSize);
        String con = json.toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, con);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getDyGoodsList(body),
                new RxDataSubscriber<List<DyGoodsBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(List<DyGoodsBean> data) {
                        if (ListUtil.isNotEmpty(data)) {
                            getView().getPrdListSuccess(data, type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError();
                    }
                });
    }

    /**
     * 淘宝商品列表
     *
     * @param params 【keyWord,pageNum,pageSize,】【sort,isCoupon】
     */
    private void searchTbPrd(final int type, ApiParams params) {
        // hasCoupon is sent as the text "true" or "false", and sortType passes through
        // String.valueOf.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                        .searchTbPrd(params.keyword, String.valueOf(params.pageNum), String.valueOf(params.pageSize), String.valueOf(params.sortType), params.hasCoupon ? "true" : "false"),
                new RxDataSubscriber<SearchTbPrdModel>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(SearchTbPrdModel searchPrdModel) {
                        // Only a null model counts as failure here, since there is no list to test
                        // for emptiness.
                        if (null != searchPrdModel) {
                            getView().getPrdListSuccess(searchPrdModel, type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError();
                    }
                });
    }


    /**
     * Shared search input filled by the caller. Each branch reads only the fields its endpoint
     * takes, so themeId, categoryId or fieldName each matter for one platform only.
     */
    public static class ApiParams {
        public String keyword;//非自营：商品关键字
        public boolean isLoadMore;
        public boolean hasCoupon;
        public int platformFlag;//平台标示
        /**
         * Pages start at 1, so a fresh ApiParams asks for the first page of 10 items.
         */
        public long pageNum = 1;//页码（一开始1）
        public long pageSize = 10;//每页数量（一开始10）
        public String sortName;//排序字段
        public String fieldName;
        public String sortType;//排序方式
        public String themeId;//自营：主题id
        public String categoryId;//自营：分类id
    }

    /**
     * Request body for searchJdPrd, serialized by Gson using its field names; the constructor
     * always replaces the isCoupon initializer.
     */
    public static class JdApiParams {
        public String keyword;//商品关键字
        public String pageIndex;//第几页
        public String pageSize;//每页多少数量
        public String sort;//排序方式
        public String sortName;//排序字段
        public String isCoupon = "1";//是否有优惠卷 0 无，1 有

        public JdApiParams(String keyWord, String pageIndex, String pageSize, String sort, String sortName, boolean isCoupon) {
            this.keyword = keyWord;
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
            this.sort = sort;
            this.sortName = sortName;
            // true maps to "1" and false to "0", matching the 0/1 convention noted on the field.
            this.isCoupon = isCoupon ? "1" : "0";
        }

    }

    /**
     * Request body for searchPddPrd with the same Gson field-name mapping; the constructor always
     * sets withCoupon.
     */
    public static class PddApiParams {
        public String keyword;//商品关键字
        public String pageNo;//第几页
        public String pageSize;//每页显示条数
        public String withCoupon = "true";//有卷
        public String sortType;//排序方式

        public PddApiParams(String keyWord, String pageIndex, String pageSize, String sortType, boolean isCoupon) {
            this.keyword = keyWord;
            // The pageIndex argument lands in pageNo, so the JSON key for the page number is
            // pageNo here but pageIndex in JdApiParams.
            this.pageNo = pageIndex;
            this.pageSize = pageSize;
            this.sortType = sortType;
            this.withCoupon = isCoupon ? "true" : "false";
        }
    }

}
