/*
 * Loads the data for a promotions screen: getData maps each TYPE_ code to one private fetch, and
 * each fetch subscribes to an OtherApiService call through RxManager. Every fetch follows one
 * pattern: the subscription's Disposable is handed to addDisposables under its apiType, a
 * non-empty result list goes to the view's getDataSuccess tagged with that same apiType, and an
 * empty or failed result reaches the view's onError with the paired ERROR_ code. The view tells
 * responses apart only by the int it gets back, so each TYPE_ and ERROR_ value must stay distinct
 * within this presenter.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.PromotionPrdTabBean;
import com.prirevo.app.bean.model.Promotion9_9Bean;
import com.prirevo.app.bean.model.PromotionSaleBean;
import com.prirevo.app.bean.model.PromotionSecKillBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.IAppStringContract.IPresenter;
import com.prirevo.app.contract.IAppStringContract.IView;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.ui.view.slide.adpter.PromotionBannerBean;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PromotionPresenter extends BaseMvpPresenter<IView> implements IPresenter {

    /**
     * jd活动列表
     */
    public static final int TYPE_SALE1_LIST = 1;
    /**
     * Each ERROR_ code is the negation of its TYPE_ code, e.g. TYPE_SALE1_LIST 1 pairs with -1, so
     * the view can match a failure to the request that caused it.
     */
    public static final int ERROR_SALE1_LIST = -1;

    /**
     * 热销中的jd联合活动列表
     */
    public static final int TYPE_SALE2_LIST = 2;
    public static final int ERROR_SALE2_LIST = -2;

    /**
     * 秒杀活动列表
     */
    public static final int TYPE_SEC_KILL = 3;
    public static final int ERROR_SEC_KILL = -3;

    /**
     * 9*9活动列表
     */
    public static final int TYPE_9_9 = 4;
    public static final int ERROR_9_9 = -4;

    /**
     * 优惠中心tab分类
     */
    public static final int TYPE_PROMOTION_PRD_TAB = 5;
    public static final int ERROR_PROMOTION_PRD_TAB = -5;

    /**
     * banner图集合
     */
    public static final int TYPE_PROMOTION_BANNER = 6;
    public static final int ERROR_PROMOTION_BANNER = -6;

    public PromotionPresenter(IView view) {
        super(view);
    }

    /**
     * Gives the base presenter the shared placeholder view declared by the contract.
     */
    @Override
    protected IView getEmptyView() {
        return IAppStringContract.emptyView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void getData(int apiType, String... ids) {
        // A null varargs array ends the call before any request is made, so the view then gets
        // neither a success nor an error callback; this happens only when a caller passes null
        // explicitly, since calling with no ids yields an empty array.
        if (ids == null)
            return;
        switch (apiType) {
            case TYPE_SALE1_LIST:
                //jd活动列表
                getJdActivity(apiType, ERROR_SALE1_LIST);
                break;
            case TYPE_SALE2_LIST:
                //热销中的jd联合活动列表
                getSale2(apiType, ERROR_SALE2_LIST);
                break;
            case TYPE_SEC_KILL:
                //秒杀活动列表
                String promotionDate = StringUtil.getString(0, ids);
                getPromotionSecKill(apiType, ERROR_SEC_KILL, promotionDate);
                break;
            case TYPE_9_9:
                //9*9活动列表
                getNinePiecesOfNineProductCommodity(apiType, ERROR_9_9);
                break;
            case TYPE_PROMOTION_PRD_TAB:
                //优惠中心tab分类
                getPromotionPrdTab(apiType, ERROR_PROMOTION_PRD_TAB);
                break;
            case TYPE_PROMOTION_BANNER:
                // banner图数据
                getPromotionActivityList(apiType, ERROR_PROMOTION_BANNER);
                break;
            // Unknown apiType values are dropped silently, with no onError call.
            default:
                break;
        }
    }


    //jd活动列表
    private void getJdActivity(final int apiType, final int errorType) {
        // The two query arguments are fixed strings, so every call requests the same list.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getJdActivity("1", "3"), new RxDataSubscriber<PromotionSaleBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Hands the Disposable to the base presenter together with apiType, after
                // super.onSubscribe has run; every fetch in this class does the same.
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(PromotionSaleBean bean) {
                // A null bean and an empty focus-context list are both treated as failure by
                // calling _onError directly, so the view sees ERROR_SALE1_LIST exactly as it would
                // for a network failure. Only the list, not the bean, reaches the view.
                if (bean != null && ListUtil.isNotEmpty(bean.getFocusContextDOS())) {
                    getView().getDataSuccess(bean.getFocusContextDOS(), apiType);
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

    //热销中的jd联合活动列表
    private void getSale2(final int apiType, final int errorType) {
        // Same flow as getJdActivity against a different endpoint with three fixed arguments;
        // success delivers the bean's focus-context list under TYPE_SALE2_LIST.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getJuHotProduct("2", "1", "3"), new RxDataSubscriber<PromotionSaleBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(PromotionSaleBean bean) {
                if (bean != null && ListUtil.isNotEmpty(bean.getFocusContextDOS())) {
                    getView().getDataSuccess(bean.getFocusContextDOS(), apiType);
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

    //秒杀活动列表
    private void getPromotionSecKill(final int apiType, final int errorType, final String promotionDate) {
        // promotionDate comes straight from getData's ids[0]. The response is a bare list, so the
        // only success condition is that it is non-empty.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getPromotionSecKill(promotionDate, "1"), new RxDataSubscriber<List<PromotionSecKillBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(List<PromotionSecKillBean> list) {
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

    //优惠中心tab分类
    private void getPromotionPrdTab(final int apiType, final int errorType) {
        // Takes no arguments; an empty tab list is reported as ERROR_PROMOTION_PRD_TAB rather than
        // as an empty success.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getPromotionPrdTab(), new RxDataSubscriber<List<PromotionPrdTabBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(List<PromotionPrdTabBean> list) {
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

    // banner图集合
    // 在解析时以JsonArray解析
    private void getPromotionActivityList(final int apiType, final int errorType) {
        // Banner data arrives as a plain list of PromotionBannerBean; emptiness is the only
        // condition checked before forwarding it.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getProtmotionActivityList(), new RxDataSubscriber<List<PromotionBannerBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(List<PromotionBannerBean> list) {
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

    //9*9活动列表
    public void getNinePiecesOfNineProductCommodity(final int apiType, final int errorType) {
        // Being public, this fetch can also be called without getData; the view then receives
        // whatever apiType and errorType the caller passed in. The three query arguments are fixed
        // strings.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getNinePiecesOfNineProductCommodity("0", "1", "10"), new RxDataSubscriber<Promotion9_9Bean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(Promotion9_9Bean promotion9_9Bean) {
                // As with the two sale fetches, only the focus-context list is forwarded, not the
                // whole bean.
                if (ListUtil.isNotEmpty(promotion9_9Bean.getFocusContextDOS())) {
                    getView().getDataSuccess(promotion9_9Bean.getFocusContextDOS(), apiType);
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
