/*
 * Drives the home screen's separate data loads. getData maps each of seven type codes to one
 * request, and every request follows the same pattern. It builds a service through ApiService,
 * subscribes through RxManager and registers the subscription under the type. Success reaches the
 * view as getDataSuccess(data, type) and failure as onError(-type). The banner and icon loads also
 * write their outcome into RxCacheDataUtil: the fresh list on success, null on failure. Apart from
 * the base presenter, the requests share no state and can run in any order.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.api.YylApiService;
import com.prirevo.app.bean.BillionsSubsidiesBean;
import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.bean.HomeGoodsTabBean;
import com.prirevo.app.bean.HomeWeekBean;
import com.prirevo.app.bean.SystemMessageBean;
import com.prirevo.app.bean.YjgShowBean;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.home.bean.HomePagerIconBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.util.RxCacheDataUtil;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.livelib.live.login.TCUserMgr;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter2
        extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {

    //***************************系统消息*****************************
    public static final int TYPE_SYSTEM_MESSAGE = 9;
    /**
     * The type codes in this class (9, 1, 2, 4, 3, 5, 10) are all distinct, so one view can switch
     * on requestCode. Each error code is the negated type.
     */
    public static final int ERROR_SYSTEM_MESSAGE = TYPE_SYSTEM_MESSAGE * -1;

    //***************************首页banner********************************
    public static final int TYPE_HOME_BANNER = 1;
    public static final int ERROR_HOME_BANNER = TYPE_HOME_BANNER * -1;
    //***************************首页图标********************************
    public static final int TYPE_HOME_PAGER_ICON = 2;
    public static final int ERROR_HOME_PAGER_ICON = TYPE_HOME_PAGER_ICON * -1;
    //***************************本周推荐*****************************
    public static final int TYPE_HOME_WEEK = 4;
    public static final int ERROR_HOME_WEEK = TYPE_HOME_WEEK * -1;
    //***************************百亿补贴*****************************
    public static final int TYPE_BILLIONS_SUBSIDIES = 3;
    public static final int ERROR_BILLIONS_SUBSIDIES = TYPE_BILLIONS_SUBSIDIES * -1;
    //***************************首页tab list*****************************
    public static final int TYPE_HOME_GOODS_TAB = 5;
    public static final int ERROR_HOME_GOODS_TAB = TYPE_HOME_GOODS_TAB * -1;
    //***************************悦集改首页展示数据*****************************
    public static final int TYPE_YJG_SHOW = 10;
    public static final int ERROR_YJG_SHOW = TYPE_YJG_SHOW * -1;

    public HomePresenter2(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type, String... params) {
        // A type not listed here is ignored and produces no callback.
        switch (type) {
            case TYPE_YJG_SHOW:
                getYjgFeesIntoWalletFeesListByMemberId(type, ERROR_YJG_SHOW);
                break;
            case TYPE_SYSTEM_MESSAGE:
                systemMessage(type, ERROR_SYSTEM_MESSAGE);
                break;
            case TYPE_HOME_BANNER:
                getHomeBanner(type, ERROR_HOME_BANNER);
                break;
            case TYPE_HOME_PAGER_ICON:
                getHomePagerIcon(type, ERROR_HOME_PAGER_ICON);
                break;
            case TYPE_HOME_WEEK:
                getWeekList(type, ERROR_HOME_WEEK);
                break;
            case TYPE_BILLIONS_SUBSIDIES:
                getBillionsSubsidies(type, ERROR_BILLIONS_SUBSIDIES);
                break;
            case TYPE_HOME_GOODS_TAB:
                homeGoodsTab(type, ERROR_HOME_GOODS_TAB);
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
     * 获取系统消息
     *
     * @param apiType
     * @param errorType
     */
    private void systemMessage(int apiType, int errorType) {
        // The system message payload is passed to the view without any check.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                        .systemMessage(),
                new RxDataSubscriber<SystemMessageBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(SystemMessageBean model) {
                        getView().getDataSuccess(model, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 获取轮播图
     *
     * @param apiType
     * @param errorType
     */
    private void getHomeBanner(int apiType, int errorType) {
        // The request is made with the fixed argument "1".
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class)
                        .getHomeBanner("1"),
                new RxDataSubscriber<List<HomeBannerInfo>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(List<HomeBannerInfo> model) {
                        // A non-empty banner list is shown first and then saved to the cache.
                        if (ListUtil.isNotEmpty(model)) {
                            getView().getDataSuccess(model, apiType);
                            RxCacheDataUtil.getInstance().saveHomeBannerList(model);
                        } else {
                            // An empty list goes through _onError, so it also clears the cached
                            // banners.
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                        // Saving null replaces any previously cached banner list, so a failed load
                        // leaves no stale banners behind.
                        RxCacheDataUtil.getInstance().saveHomeBannerList(null);
                    }
                });
    }

    /**
     * 悦集改首页顶部数据
     *
     * @param apiType
     * @param errorType
     */
    private void getYjgFeesIntoWalletFeesListByMemberId(int apiType, int errorType) {
        // This load uses the doSubscribeDataNoCheckLogin variant and the member id held by
        // TCUserMgr. Its subscriber is built with a second boolean flag set to false.
        RxManager.getInstance().doSubscribeDataNoCheckLogin(ApiService.getInstance().initService(AlApiService.class)
                        .getYjgFeesIntoWalletFeesListByMemberId(TCUserMgr.getInstance().getMemberId()),
                new RxDataSubscriber<YjgShowBean>(true, false) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(YjgShowBean model) {
                        // The amount string is parsed to a double, and only a strictly positive
                        // value counts as data. For example, "12.5" is delivered, while "0" or
                        // "0.00" gives onError(-10).
                        if (model != null && ParseUtil.parseDouble(model.getAmount()) > 0) {
                            getView().getDataSuccess(model, apiType);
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

    /**
     * 获取首页图标
     *
     * @param apiType
     * @param errorType
     */
    private void getHomePagerIcon(int apiType, int errorType) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(YylApiService.class)
                        .getHomePagerIcon(),
                new RxDataSubscriber<List<HomeIconInfo>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(List<HomeIconInfo> model) {
                        // Unlike the other loads here, an empty or fully filtered response is not
                        // an error. It yields an empty list, which is cached and delivered as
                        // success.
                        List<HomePagerIconBean> homePagerIconBeans = new ArrayList<>();
                        if (!ListUtil.isEmpty(model)) {
                            // The icons are filtered for Android and wrapped in a single page
                            // bean, so the result holds at most one HomePagerIconBean.
                            ArrayList<HomeIconInfo> androidIcons = getAndroidIcons(model);
                            if (ListUtil.isNotEmpty(androidIcons)) {
                                HomePagerIconBean homePagerIconBean = new HomePagerIconBean();
                                homePagerIconBean.setIndexIcon(androidIcons);
                                homePagerIconBeans.add(homePagerIconBean);
                            }
                        }
                        // The cache is written before the view is notified.
                        RxCacheDataUtil.getInstance().saveHomePagerIconList(homePagerIconBeans);
                        getView().getDataSuccess(homePagerIconBeans, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                        // On failure the cached icon list is cleared by saving null.
                        RxCacheDataUtil.getInstance().saveHomePagerIconList(null);
                    }
                });
    }

    /**
     * Keeps each entry whose android flag is "1", empty or null, since TextUtils.isEmpty is true
     * for both null and "". The input order is preserved. For example, flags ["1", "0", null] keep
     * the first and third entries.
     */
    private ArrayList<HomeIconInfo> getAndroidIcons(List<HomeIconInfo> infos) {
        ArrayList<HomeIconInfo> androidIcons = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            String android = infos.get(i).getAndroid();
            if ("1".equals(android) || (TextUtils.isEmpty(android))) {
                androidIcons.add(infos.get(i));
            }
        }
        return androidIcons;
    }

    /**
     * 获取本周推荐数据
     *
     * @param apiType
     * @param errorType
     */
    private void getWeekList(int apiType, int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                        .getHomeWeek("12"),
                new RxSubscriber<HttpResult<HomeWeekBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<HomeWeekBean> model) {
                        // A null payload or any nonzero code is handled the same way as a request
                        // failure.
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
                    protected int _onResultCode(HttpResult<HomeWeekBean> httpResult) {
                        // The base subscriber is always given 0 here, whatever the server sent.
                        // The server's code is checked only in _onNext above.
                        return 0;
                    }
                });
    }

    /**
     * 百亿补贴
     *
     * @param apiType
     * @param errorType
     */
    private void getBillionsSubsidies(int apiType, int errorType) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                        .getTbSubsidySwitchProduct("", "1", "12"),
                new RxDataSubscriber<BillionsSubsidiesBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(BillionsSubsidiesBean model) {
                        // Success requires a non-empty responseVOList, but the whole bean, not
                        // just the list, is delivered to the view.
                        if (ListUtil.isNotEmpty(model.getResponseVOList())) {
                            getView().getDataSuccess(model, apiType);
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

    /**
     * This method is public and needs a non-empty tab list to report success; an empty list
     * reaches the view as onError with the given error code.
     */
    public void homeGoodsTab(int apiType, int errorType) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(YylApiService.class)
                        .homeGoodsTab(),
                new RxDataSubscriber<List<HomeGoodsTabBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(List<HomeGoodsTabBean> list) {
                        if (ListUtil.isNotEmpty(list)) {
                            getView().getDataSuccess(list, apiType);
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
