/*
 * Loads the home screen's sections for an MVP view. getData takes a section type code and starts
 * the matching private loader, and each loader subscribes to one remote API call through
 * RxManager. Every subscription is handed to the base presenter with addDisposables under that
 * type code. Each result reaches the view through getDataSuccess with the type code, or through
 * onError with the paired negative error code. Several loaders also write their result, or null on
 * failure, to RxCacheDataUtil or ApiDataMmkvUtils, and many filter or reshape the response first,
 * such as dropping hidden icons or keeping only two promotion products.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.BillionsSubsidiesBean;
import com.prirevo.app.bean.HomeActPromotionBean;
import com.prirevo.app.bean.HomeActPromotionInfoBean;
import com.prirevo.app.bean.HomeActivityBannerInfo;
import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.bean.HomeHandbagInfo;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.bean.SystemMessageBean;
import com.prirevo.app.bean.model.GroupPrdBean;
import com.prirevo.app.bean.model.HomeStaggeredBean;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.home.bean.HomeHeadLineBean;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.home.bean.HomePagerIconBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiDataMmkvUtils;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.util.RxCacheDataUtil;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HomeContentPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Section type codes accepted by getData. The same value is passed back to the view with each
     * successful result, so the view can tell which section a payload belongs to.
     */
    public static final int TYPE_STAGGERED_LIST = 3;
    public static final int TYPE_INDEX_GROUP_DB_LIST = 4;
    public static final int TYPE_GIFT_BAG = 6;
    public static final int TYPE_QUERY_HEAD_LINE = 7;
    public static final int TYPE_SYSTEM_MESSAGE = 9;
    public static final int TYPE_ACT_PRD_BANNER = 11;
    public static final int TYPE_ACT_ITEM_PRD_LIST = 12;
    public static final int TYPE_HOME_BANNER = 1;

    public static final int TYPE_ACT_PROMOTION = 16;
    public static final int TYPE_HOME_ACT_BANNER = 20;
    public static final int TYPE_SEC_KILL_SELF = 18;
    public static final int TYPE_LIVE_BANNER = 19;
    public static final int TYPE_BILLIONS_SUBSIDIES = 30;
    public static final int TYPE_HOME_IMAGE_ITEM = 31;
    public static final int TYPE_HOME_HANDBAG_PRD = 32;

    public static final int TYPE_HOME_ONE_LINE_ICON = 23;
    public static final int TYPE_HOME_PAGER_ICON = 24;

    /**
     * Error codes sent to onError. Each is the negative of its section's type code, for example
     * TYPE_HOME_ACT_BANNER 20 pairs with ERROR_HOME_ACT_BANNER -20, so both tables must be kept in
     * step when a section is added.
     */
    public static final int ERROR_STAGGERED_LIST = -3;
    public static final int ERROR_INDEX_GROUP_DB_LIST = -4;
    public static final int ERROR_GIFT_BAG = -6;
    public static final int ERROR_QUERY_HEAD_LINE = -7;
    public static final int ERROR_SYSTEM_MESSAGE = -9;
    public static final int ERROR_ACT_PRD_BANNER = -11;
    public static final int ERROR_ACT_ITEM_PRD_LIST = -12;
    public static final int ERROR_HOME_BANNER = -1;

    public static final int ERROR_ACT_PROMOTION = -16;
    public static final int ERROR_HOME_ACT_BANNER = -20;
    public static final int ERROR_SEC_KILL_SELF = -18;
    public static final int ERROR_LIVE_BANNER = -19;
    public static final int ERROR_BILLIONS_SUBSIDIES = -30;
    public static final int ERROR_HOME_IMAGE_ITEM = -31;
    public static final int ERROR_HOME_HANDBAG_PRD = -32;

    public static final int ERROR_HOME_ONE_LINE_ICON = -23;
    public static final int ERROR_HOME_PAGER_ICON = -24;

    /**
     * Only stores the view through the base presenter; no request starts until getData is called.
     */
    public HomeContentPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type, String... args) {
        // Each case starts one request and returns at once, and results arrive later through the
        // view callbacks. Type codes with no case, such as 2 or 5, fall to default and start
        // nothing.
        switch (type) {
            case TYPE_HOME_BANNER://首页banner
                getHomeBanner(type, ERROR_HOME_BANNER);
                break;
            case TYPE_HOME_ACT_BANNER://首页banner(活动)
                getHomeActBanner(type, ERROR_HOME_ACT_BANNER);
                break;
            case TYPE_HOME_ONE_LINE_ICON://首页 一行多图标区域
                getHomeOneLineIcon(type, ERROR_HOME_ONE_LINE_ICON);
                break;
            case TYPE_HOME_PAGER_ICON://首页 多行多图标区域
                getHomePagerIcon(type, ERROR_HOME_PAGER_ICON);
                break;
            case TYPE_INDEX_GROUP_DB_LIST://拼团代拍
                getGroupDbPrdList(type, ERROR_INDEX_GROUP_DB_LIST);
                break;
            case TYPE_GIFT_BAG://我有料首页礼包区域 -174
                getGiftBagList(type, ERROR_GIFT_BAG);
                break;
            case TYPE_ACT_PROMOTION://限时特惠
                getActProductList(type, ERROR_ACT_PROMOTION);
                break;
            case TYPE_QUERY_HEAD_LINE://获取头条数据区域
                queryHeadLine(type, ERROR_QUERY_HEAD_LINE);
                break;
            case TYPE_SYSTEM_MESSAGE://查询系统消息
                systemMessage(type, ERROR_SYSTEM_MESSAGE);
                break;
            case TYPE_ACT_PRD_BANNER://精选热卖活动栏目的 活动专场
                getHomeActPrdBanner(type, ERROR_ACT_PRD_BANNER);
                break;
            case TYPE_ACT_ITEM_PRD_LIST://品牌特卖
                officialActivityList(type, ERROR_ACT_ITEM_PRD_LIST);
                break;
            case TYPE_STAGGERED_LIST://瀑布流
                // The three args are read by position as category id, current page and page size;
                // no other case reads args.
                getProductByOtherCategoryId(type, ERROR_STAGGERED_LIST, StringUtil.getString(0, args),
                        StringUtil.getString(1, args), StringUtil.getString(2, args));
                break;
            case TYPE_SEC_KILL_SELF://首页我有料秒杀区域(我有料 秒杀段商品)
                getSecKillSelfPrdList(type, ERROR_SEC_KILL_SELF);
                break;
            case TYPE_LIVE_BANNER://首页我有料直播预告(直播分区列表)
                getSelfPrdCategoryBanner(type, ERROR_LIVE_BANNER);
                break;
            case TYPE_BILLIONS_SUBSIDIES:
                getBillionsSubsidies(type, ERROR_BILLIONS_SUBSIDIES);
                break;
            case TYPE_HOME_IMAGE_ITEM:
                getHomeImageItem(type, ERROR_HOME_IMAGE_ITEM);
                break;
            case TYPE_HOME_HANDBAG_PRD:
                getHandbagPrdList(type, ERROR_HOME_HANDBAG_PRD);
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
     * @Description 获取瀑布流数据列表
     */
    private void getProductByOtherCategoryId(int apiType, int errorType, String id, String curPage,
                                             String pageSize) {
        // Requests one page of the waterfall list from the other-category endpoint, passing the
        // caller's id and paging strings through unchanged.
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(OtherApiService.class).getProductByOtherCategoryId(id,
                        curPage, pageSize), new RxDataSubscriber<List<HomeStaggeredBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription with the base presenter under apiType; every
                        // loader below repeats this step in its onSubscribe.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(List<HomeStaggeredBean> homeStaggeredList) {
                        // A null list is turned into an empty list, so an empty page counts as
                        // success here, unlike most loaders in this class.
                        getView().getDataSuccess(
                                homeStaggeredList == null ? new ArrayList<>() : homeStaggeredList, apiType);
                    }

                    @Override
                    protected void _onError() {
                        // Any failure of the waterfall request reaches the view as
                        // ERROR_STAGGERED_LIST, and nothing is cached either way.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * @Description 获取首页banner
     */
    private void getHomeBanner(int apiType, int errorType) {
        // Requests the main banner with the argument "1"; getHomeActBanner below uses the same
        // bean type with "2".
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(AlApiService.class)
                        .getHomeBanner("1"),
                new RxDataSubscriber<List<HomeBannerInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(List<HomeBannerInfo> list) {
                        // Only a non-empty list counts as success. An empty or null list goes down
                        // the error path, which also clears the cached banner list.
                        if (ListUtil.isNotEmpty(list)) {
                            getView().getDataSuccess(list, apiType);
                            // The cache is written after the view has the data, so the cached list
                            // matches what was shown.
                            RxCacheDataUtil.getInstance().saveHomeBannerList(list);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                        // Saving null on every failure keeps an old banner list from outliving a
                        // failed or empty response.
                        RxCacheDataUtil.getInstance().saveHomeBannerList(null);
                    }
                }
        );
    }

    /**
     * Loads the activity banner with the same non-empty rule as getHomeBanner, but never reads or
     * writes the cache.
     */
    private void getHomeActBanner(int apiType, int errorType) {
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(AlApiService.class)
                        .getHomeActBanner("2"),
                new RxDataSubscriber<List<HomeBannerInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(List<HomeBannerInfo> list) {
                        if (ListUtil.isNotEmpty(list)) {
                            getView().getDataSuccess(list, apiType);
                        } else {
                            // An empty or null list is reported through the same error callback as
                            // a failed request.
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                }
        );
    }

    //获取一行多图标区域数据
    private void getHomeOneLineIcon(int apiType, int errorType) {
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(AlApiService.class)
                        .getHomeOneLineIcon("2"),
                new RxDataSubscriber<List<HomeIconInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(List<HomeIconInfo> list) {
                        // Builds a new list of visible icons and leaves the response list as it
                        // is. For example, icons whose android values are "1", "" and "0" yield a
                        // list of the first two.
                        List<HomeIconInfo> iconList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            String android = list.get(i).getAndroid();
                            //为1或为空时显示, 其他隐藏
                            if ("1".equals(android) || TextUtils.isEmpty(android)) {
                                iconList.add(list.get(i));
                            }
                        }
                        // An empty filtered list is still reported as success and cached as an
                        // empty list, not null; only _onError stores null.
                        getView().getDataSuccess(iconList, apiType);
                        RxCacheDataUtil.getInstance().saveHomeOneLineIconList(iconList);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                        RxCacheDataUtil.getInstance().saveHomeOneLineIconList(null);
                    }
                }
        );
    }

    //获取多行多图标区域数据
    private void getHomePagerIcon(int apiType, int errorType) {
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(AlApiService.class)
                        .getHomePagerIcon(),
                new RxDataSubscriber<List<HomePagerIconBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(List<HomePagerIconBean> list) {
                        // Starts empty, so a null or empty response still reaches the view as an
                        // empty success result.
                        List<HomePagerIconBean> iconList = new ArrayList<>();
                        if (!ListUtil.isEmpty(list)) {
                            for (int i = 0; i < list.size(); i++) {
                                HomePagerIconBean homePagerIconBean = list.get(i);
                                // Applies the same visibility rule as the one-line icon row to
                                // each page's icons.
                                ArrayList<HomeIconInfo> androidIcons = getAndroidIcons(homePagerIconBean);
                                if (ListUtil.isNotEmpty(androidIcons)) {
                                    // Replaces the page's own icon list with the filtered one, so
                                    // the bean passed on and cached holds only visible icons. A
                                    // page with no visible icons is dropped; for example, pages
                                    // with 3, 0 and 2 visible icons give a two-page list.
                                    homePagerIconBean.setIndexIcon(androidIcons);
                                    iconList.add(homePagerIconBean);
                                }
                            }
                        }
                        // Here the cache is written before the view callback, the reverse of the
                        // order in getHomeBanner.
                        RxCacheDataUtil.getInstance().saveHomePagerIconList(iconList);
                        getView().getDataSuccess(iconList, apiType);
                    }

                    @Override
                    protected void _onError() {
                        // Failure reports the error and stores null, replacing any previously
                        // cached pages.
                        getView().onError(errorType);
                        RxCacheDataUtil.getInstance().saveHomePagerIconList(null);
                    }
                }
        );
    }

    /**
     * Returns a new list of the page's icons whose android field is "1" or empty. A null bean or
     * an empty icon list gives an empty list, never null.
     */
    private ArrayList<HomeIconInfo> getAndroidIcons(HomePagerIconBean homePagerIconBean) {
        ArrayList<HomeIconInfo> realIcons = new ArrayList<>();
        if (homePagerIconBean != null && ListUtil.isNotEmpty(homePagerIconBean.getIndexIcon())) {
            List<HomeIconInfo> indexIcons = homePagerIconBean.getIndexIcon();
            for (int i = 0; i < indexIcons.size(); i++) {
                String android = indexIcons.get(i).getAndroid();
                if ("1".equals(android) || TextUtils.isEmpty(android)) {
                    realIcons.add(indexIcons.get(i));
                }
            }
        }
        return realIcons;
    }

    /**
     * @Description 获取拼团代拍商品集合
     * <p>
     * id=277拼团代拍表示固定的值
     */
    private void getGroupDbPrdList(int apiType, int errorType) {
        // Uses the HttpResult envelope rather than a data subscriber, so the code and data checks
        // are made by hand in _onNext.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                .getGroupDbPrdList("277", "1", "2"), new RxSubscriber<HttpResult<GroupPrdBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult<GroupPrdBean> groupPrdBean) {
                // Any non-zero code or missing payload is treated as failure before the records
                // are read, which keeps getRecords from being called on null.
                if (groupPrdBean.getData() == null || groupPrdBean.getCode() != 0) {
                    _onError();
                    return;
                }
                // Only the records list is delivered to the view, not the rest of the payload.
                List<GroupPrdBean.RecordsBean> groupPrdList = groupPrdBean.getData().getRecords();
                // An empty record list is also reported as an error rather than as an empty
                // success.
                if (ListUtil.isNotEmpty(groupPrdList)) {
                    getView().getDataSuccess(groupPrdList, apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<GroupPrdBean> httpResult) {
                return httpResult.getCode();
            }
        });
    }

    /**
     * @Description 获取我有料礼包区域数据
     */
    private void getGiftBagList(int apiType, int errorType) {
        // Uses the same envelope and record checks as getGroupDbPrdList, with the arguments "174",
        // "1" and "3".
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                .getGiftBagList("174", "1", "3"), new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult<SearchSelfPrdModel> groupPrdBean) {
                if (groupPrdBean.getData() == null || groupPrdBean.getCode() != 0) {
                    _onError();
                    return;
                }
                List<SearchSelfPrdModel.RecordsBean> groupPrdList = groupPrdBean.getData().getRecords();
                if (ListUtil.isNotEmpty(groupPrdList)) {
                    getView().getDataSuccess(groupPrdList, apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
                // Failure clears the gift bag cache; the success path does not write to it.
                RxCacheDataUtil.getInstance().saveHomeGiftBagList(null);
            }

            @Override
            protected int _onResultCode(HttpResult<SearchSelfPrdModel> httpResult) {
                return httpResult.getCode();
            }
        });
    }

    /**
     * 调用活动列表接口已获取商品
     * 获取时间段活动列表主题
     */
    private void getActProductList(int apiType, int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                .getActProductList("1", "10"), new RxSubscriber<HttpResult<HomeActPromotionBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult<HomeActPromotionBean> bean) {
                // The result is a new HomeActPromotionInfoBean holding the first record's name and
                // title plus the products picked below.
                HomeActPromotionInfoBean retBean = new HomeActPromotionInfoBean();
                List<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean.ProductsBean> realProducts = new ArrayList<>();
                // All three conditions must hold before the first record is read. Otherwise
                // realProducts stays empty and the method ends in _onError below.
                if (bean.getData() != null && bean.getCode() == 0 && ListUtil.isNotEmpty(bean.getData().getRecords())) {
                    //记录中只取第一条
                    HomeActPromotionBean.RecordsBean recordsBean = bean.getData().getRecords().get(0);
                    retBean.setName(recordsBean.getName());
                    retBean.setTitle(recordsBean.getTitle());
                    List<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean> themePOS = recordsBean.getActivityProductsThemePO();
                    if (ListUtil.isNotEmpty(themePOS)) {
                        //最多取两个商品
                        for (int i = 0; i < themePOS.size(); i++) {//循环成列表
                            if (realProducts.size() == 2) {
                                break;
                            }
                            List<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean.ProductsBean> productsBeanList = themePOS.get(i).getProducts();
                            for (int j = 0; j < productsBeanList.size(); j++) {//循环成列表
                                if (realProducts.size() == 2) {
                                    break;
                                }
                                realProducts.add(productsBeanList.get(j));
                            }
                        }
                    }
                }
                // With no products, even a valid record with a name and title is reported as a
                // failure, and nothing is saved.
                if (!ListUtil.isNotEmpty(realProducts)) {
                    _onError();
                    return;
                } else {
                    retBean.setActivityProducts(realProducts);
                }
                getView().getDataSuccess(retBean, apiType);
                // Unlike the other loaders, this one saves through ApiDataMmkvUtils and only on
                // success, so a failure leaves the saved promotion in place.
                ApiDataMmkvUtils.getInstance().saveHomeActPromotionList(retBean);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<HomeActPromotionBean> bean) {
                return bean.getCode();
            }
        });
    }

    /**
     * 获取头条数据
     */
    private void queryHeadLine(int apiType, int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).queryHeadLine(),
                new RxSubscriber<HttpResult<List<HomeHeadLineBean>>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<List<HomeHeadLineBean>> bean) {
                        // The envelope is checked here because _onResultCode below always returns
                        // 0. A null result, a non-zero code or an empty data list all become an
                        // error.
                        if (bean == null || bean.getCode() != 0 || !ListUtil.isNotEmpty(bean.getData())) {
                            _onError();
                            return;
                        }
                        getView().getDataSuccess(bean.getData(), apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<List<HomeHeadLineBean>> bean) {
                        // Returns 0 whatever the envelope holds, which leaves the code check to
                        // _onNext above.
                        return 0;
                    }
                });
    }

    /**
     * 查询系统消息
     */
    private void systemMessage(int apiType, int errorType) {
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(OtherApiService.class).systemMessage(),
                new RxDataSubscriber<SystemMessageBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(SystemMessageBean bean) {
                        // The message bean is forwarded with no null or content check, so the view
                        // receives whatever the data subscriber delivers.
                        getView().getDataSuccess(bean, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    //精选热卖--活动专场
    private void getHomeActPrdBanner(int apiType, int errorType) {
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(AlApiService.class)
                        .getHomeActPrdBanner(),
                new RxDataSubscriber<List<HomeActivityBannerInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(List<HomeActivityBannerInfo> list) {
                        // No emptiness check is made: the list is forwarded as received, and
                        // nothing is cached.
                        getView().getDataSuccess(list, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                }
        );
    }

    //品牌特卖-- 活动列表(活动分区列表)
    private void officialActivityList(int apiType, int errorType) {
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(AlApiService.class)
                        .officialActivityList(),
                new RxDataSubscriber<List<HomeActivityBannerInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(List<HomeActivityBannerInfo> list) {
                        // Handled the same way as getHomeActPrdBanner: the list is passed through
                        // as received, against the official activity endpoint.
                        getView().getDataSuccess(list, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                }
        );
    }


    /**
     * @Description 获取首页秒杀数据
     */
    private void getSecKillSelfPrdList(int apiType, int errorType) {
        // Passes "297" with the long values 1L and 2L, where the other calls in this class pass
        // strings.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                .searchSelfPrdByCategory("297", 1L, 2L), new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult<SearchSelfPrdModel> secKillList) {
                // Applies the same code and payload guard as the other envelope loaders before the
                // records are read.
                if (secKillList.getData() == null || secKillList.getCode() != 0) {
                    _onError();
                    return;
                }
                List<SearchSelfPrdModel.RecordsBean> groupPrdList = secKillList.getData().getRecords();
                if (ListUtil.isNotEmpty(groupPrdList)) {
                    getView().getDataSuccess(groupPrdList, apiType);
                    // Success caches the records, and the error path caches null, so a failed or
                    // empty load also removes the previous list.
                    RxCacheDataUtil.getInstance().saveHomeSelfSecKillList(groupPrdList);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
                RxCacheDataUtil.getInstance().saveHomeSelfSecKillList(null);
            }

            @Override
            protected int _onResultCode(HttpResult<SearchSelfPrdModel> httpResult) {
                return httpResult.getCode();
            }
        });
    }

    /**
     * @Description 获取首页直播轮播数据
     */
    private void getSelfPrdCategoryBanner(int apiType, int errorType) {
        // Requests the live banner with "4". A non-empty list is shown and cached; anything else
        // clears the cache through _onError.
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(AlApiService.class)
                        .getSelfPrdCategoryBanner("4"),
                new RxDataSubscriber<List<PrdListTopBannerBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(List<PrdListTopBannerBean> list) {
                        if (ListUtil.isNotEmpty(list)) {
                            getView().getDataSuccess(list, apiType);
                            RxCacheDataUtil.getInstance().saveHomeLivePrdList(list);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                        RxCacheDataUtil.getInstance().saveHomeLivePrdList(null);
                    }
                }
        );
    }

    //获取百亿补贴商品
    private void getBillionsSubsidies(int apiType, int errorType) {
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(OtherApiService.class)
                        .getTbSubsidySwitchProduct("", "1", "12"),
                new RxDataSubscriber<BillionsSubsidiesBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(BillionsSubsidiesBean list) {
                        // Success requires a non-empty response list inside the bean, yet the
                        // whole bean is delivered to the view, not just that list, and nothing is
                        // cached.
                        if (ListUtil.isNotEmpty(list.getResponseVOList())) {
                            getView().getDataSuccess(list, apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                }
        );
    }

    //获取首页 横向图片排列数据
    private void getHomeImageItem(int apiType, int errorType) {
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(MemberApiService.class)
                        .getHomeBg1BannerUrl("14"),
                new RxDataSubscriber<List<HomeBannerInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(List<HomeBannerInfo> list) {
                        if (ListUtil.isNotEmpty(list)) {
                            // Keeps only each banner's cover image, in the response order; for
                            // example, three banners give a list of three strings.
                            List<String> coverImgSrcList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                coverImgSrcList.add(list.get(i).getCoverImg());
                            }
                            // The image list is cached as a JSON string built by FastJsonUtils
                            // rather than as a list, and is then sent to the view.
                            RxCacheDataUtil.getInstance().saveHomeImageItemJson(FastJsonUtils.object2Json(coverImgSrcList));
                            getView().getDataSuccess(coverImgSrcList, apiType);
                        } else {
                            // An empty response clears the cached JSON but is reported as an empty
                            // success, not an error; only a failed request reaches onError.
                            RxCacheDataUtil.getInstance().saveHomeImageItemJson(null);
                            getView().getDataSuccess(new ArrayList<>(), apiType);
                        }
                    }

                    @Override
                    protected void _onError() {
                        // A failed request leaves the cached image JSON unchanged.
                        getView().onError(errorType);
                    }
                }
        );
    }

    //获取包包商品
    private void getHandbagPrdList(int apiType, int errorType) {
        // Loads the handbag products with "318" and "12" and delivers the whole HomeHandbagInfo
        // payload rather than a list.
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(AlApiService.class)
                        .getHomeHandbag("318", "12"),
                new RxSubscriber<HttpResult<HomeHandbagInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<HomeHandbagInfo> list) {
                        // The payload must be present and the code must be 0; the contents of the
                        // payload are not checked.
                        if (list.getData() != null && list.getCode() == 0) {
                            getView().getDataSuccess(list.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<HomeHandbagInfo> httpResult) {
                        // Returns 0 regardless of the envelope, so the check in _onNext is what
                        // decides success.
                        return 0;
                    }

                }
        );
    }
}
