/*
 * Serves four listing requests to one IAppStringContract view: a filtered product list, the city
 * list, a theme list and today's recommendations. getData dispatches on type; for the product list
 * it reads cityCode, sort, procuctType and word from params in that order. These methods take no
 * type arguments. Each uses its own TYPE_ and ERROR_ constants directly and adds its subscription
 * straight to mDisposables, not through addDisposables. The three list requests treat a list that
 * ListUtil.isNotEmpty rejects as failure, while the product list forwards whatever model arrives.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.CityInfo;
import com.prirevo.app.bean.HomeOptimizationBean;
import com.prirevo.app.bean.HomeSelfPrdInfo;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GoodRealPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{

    /**
     * Each request type pairs with the negative error code of the same magnitude that reaches
     * onError.
     */
    public static final int TYPE_GOOD_REAL_PRD_LIST = 1;
    public static final int ERROR_GOOD_REAL_PRD_LIST = -1;

    public static final int TYPE_CITY_LIST = 2;
    public static final int ERROR_CITY_LIST = -2;

    public static final int TYPE_GOOD_REAL_THEME_LIST = 3;
    public static final int ERROR_GOOD_REAL_THEME_LIST = -3;

    public static final int TYPE_GOOD_REAL_RECOMMEND_LIST = 4;
    public static final int ERROR_GOOD_REAL_RECOMMEND_LIST = -4;

    public GoodRealPresenter(IAppStringContract.IView view) {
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
    public void getData(int type, String... params) {
        // Unknown types fall to default and send no request.
        switch (type){
            case TYPE_GOOD_REAL_RECOMMEND_LIST:
                todayRecommend();
                break;
            case TYPE_GOOD_REAL_PRD_LIST:
                getGoodRealPrdList(StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params), StringUtil.getString(3, params));
                break;
            case TYPE_CITY_LIST:
                getCityList();
                break;
            case TYPE_GOOD_REAL_THEME_LIST:
                getGoodRealThemeList();
                break;
            default:
                break;
        }
    }

    private void getGoodRealPrdList(String cityCode, String sort, String procuctType, String word){
        // All four params are passed through in order, with no checks here.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class).getGoodRealPrdList(cityCode, sort, procuctType, word),
                new RxDataSubscriber<SearchSelfPrdModel>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Added to mDisposables directly, with no type attached, unlike the
                        // addDisposables(d, type) calls in the other presenters.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(SearchSelfPrdModel searchSelfPrdModel) {
                        // The SearchSelfPrdModel is forwarded without any content check.
                        getView().getDataSuccess(searchSelfPrdModel, TYPE_GOOD_REAL_PRD_LIST);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GOOD_REAL_PRD_LIST);
                    }
                });
    }

    private void getCityList(){
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class).getCityList(),
                new RxDataSubscriber<List<CityInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(List<CityInfo> cityList) {
                        if (ListUtil.isNotEmpty(cityList)){
                            getView().getDataSuccess(cityList, TYPE_CITY_LIST);
                        }else {
                            // Calls onError directly rather than through _onError. Both give
                            // ERROR_CITY_LIST, so an empty list and a failed request look the same
                            // to the view.
                            getView().onError(ERROR_CITY_LIST);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_CITY_LIST);
                    }
                });
    }

    private void getGoodRealThemeList(){
        // The fixed "1" is the only argument sent.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class).getGoodRealThemeList("1"),
                new RxDataSubscriber<List<HomeOptimizationBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(List<HomeOptimizationBean> themeList) {
                        // A rejected list is routed through _onError, so it reports
                        // ERROR_GOOD_REAL_THEME_LIST just like a failed request.
                        if (ListUtil.isNotEmpty(themeList)){
                            getView().getDataSuccess(themeList, TYPE_GOOD_REAL_THEME_LIST);
                        }else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GOOD_REAL_THEME_LIST);
                    }
                });
    }

    //今日推荐
    private void todayRecommend(){
        // Takes no parameters; the result is always reported with TYPE_GOOD_REAL_RECOMMEND_LIST.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class).todayRecommend(),
                new RxDataSubscriber<List<HomeSelfPrdInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(List<HomeSelfPrdInfo> recommendList) {
                        // A list ListUtil.isNotEmpty rejects becomes
                        // ERROR_GOOD_REAL_RECOMMEND_LIST through _onError.
                        if (ListUtil.isNotEmpty(recommendList)){
                            getView().getDataSuccess(recommendList, TYPE_GOOD_REAL_RECOMMEND_LIST);
                        }else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GOOD_REAL_RECOMMEND_LIST);
                    }
                });
    }
}
