/*
 * Loads three independent parts of the self-operated goods page: category tabs, the category
 * banner and the recommended product list. Each part comes from its own reactive request whose
 * callbacks report back to the view. getData maps a request type to one private loader and passes
 * it that type plus the matching negative error code. On success the view receives the payload
 * tagged with the type; on an empty or failed result it receives the error code. Each
 * subscription's Disposable is registered with the base presenter under its request type, and
 * types other than 1 to 3 are ignored.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.bean.PrdCategoryTabBean;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.bean.SelfSupportReCommend;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 自营商品一级页面
 */
public class SelfSupportPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public SelfSupportPresenter(IAppStringContract.IView view) {
        super(view);
    }

    /**
     * Request types accepted by getData; the same value comes back with the data in
     * getDataSuccess, so one view can tell the three responses apart.
     */
    public static final int TYPE_PRD_CATEGORY_TAB = 1;//商品分类Tab
    public static final int TYPE_PRD_CATEGORY_BANNER = 2;//专区Banner
    public static final int TYPE_RECOMMEND_LIST = 3;//专区商品推荐列表

    /**
     * Error codes sent to onError, each the negation of its request type; for example, a failed
     * banner load (type 2) reports -2.
     */
    public static final int ERROR_PRD_CATEGORY_TAB = -1;
    public static final int ERROR_PRD_CATEGORY_BANNER = -2;
    public static final int ERROR_RECOMMEND_LIST = -3;


    @Override
    public void getData(int type, String... params) {
        // No branch reads params; every request is built from fixed arguments.
        switch (type) {
            case TYPE_PRD_CATEGORY_TAB:
                getGoodsCategory(type, ERROR_PRD_CATEGORY_TAB);
                break;
            case TYPE_PRD_CATEGORY_BANNER:
                getSelfPrdCategoryBanner(type, ERROR_PRD_CATEGORY_BANNER);
                break;
            case TYPE_RECOMMEND_LIST:
                getCategoryProductListByCategoryId(type, ERROR_RECOMMEND_LIST);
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
        // Hands the base presenter the contract's shared emptyView constant.
        return IAppStringContract.emptyView;
    }

    /**
     * 获取自营商品分类Tab
     *
     * @param apiType   请求类型标识
     * @param errorType 错误类型标识
     */
    private void getGoodsCategory(final int apiType, final int errorType) {
        // Uses doSubscribe with an RxSubscriber over the whole HttpResult, so the code is read
        // through _onResultCode and the list is unwrapped by hand in _onNext.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                .getGoodsCategory(),
                new RxSubscriber<HttpResult<List<PrdCategoryTabBean>>>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Registers the subscription's Disposable with the base presenter, keyed
                        // by this request type.
                        SelfSupportPresenter.this.addDisposables(disposable, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<List<PrdCategoryTabBean>> listHttpResult) {
                        // A null or empty category list goes to _onError, so the view gets
                        // ERROR_PRD_CATEGORY_TAB instead of an empty success.
                        if (ListUtil.isNotEmpty(listHttpResult.getData())) {
                            SelfSupportPresenter.this.getView().getDataSuccess(listHttpResult.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        SelfSupportPresenter.this.getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<List<PrdCategoryTabBean>> listHttpResult) {
                        // Exposes the server code from the wrapper; the list itself is only
                        // checked for emptiness in _onNext.
                        return listHttpResult.getCode();
                    }
                });
    }

    /**
     * 获取自营商品分类Tab对应的Banner
     *
     * @param apiType   请求类型标识
     * @param errorType 错误类型标识
     */
    private void getSelfPrdCategoryBanner(final int apiType, final int errorType) {
        // Uses doSubscribeData with an RxDataSubscriber, so _onNext takes the banner list type
        // itself and there is no _onResultCode override; the fixed string "2" is passed as given.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class)
                .getSelfPrdCategoryBanner("2"),
                new RxDataSubscriber<List<PrdListTopBannerBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        SelfSupportPresenter.this.addDisposables(disposable, apiType);
                    }

                    @Override
                    protected void _onNext(List<PrdListTopBannerBean> datas) {
                        // An empty or null banner list counts as failure and reaches the view as
                        // ERROR_PRD_CATEGORY_BANNER.
                        if (ListUtil.isNotEmpty(datas)) {
                            SelfSupportPresenter.this.getView().getDataSuccess(datas, apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        SelfSupportPresenter.this.getView().onError(errorType);
                    }
                });
    }

    /**
     * 获取自营商品推荐列表
     *
     * @param apiType   请求类型标识
     * @param errorType 错误类型标识
     */
    private void getCategoryProductListByCategoryId(final int apiType, final int errorType) {

        // Asks GoodsApiService for the recommendation list with the fixed id string "310"; the id
        // is not taken from getData's params.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class)
                .getCategoryProductListByCategoryId("310"),
                new RxSubscriber<HttpResult<SelfSupportReCommend>>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        SelfSupportPresenter.this.addDisposables(disposable, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<SelfSupportReCommend> selfSupportReCommendHttpResult) {
                        // Returns 0 instead of the response code, so success is decided only by
                        // the checks in _onNext.
                        return 0;
                    }

                    @Override
                    protected void _onNext(HttpResult<SelfSupportReCommend> selfSupportReCommendHttpResult) {
                        // Success needs code 0, non-null data and a non-empty products list; for
                        // example, code 0 with an empty list still reports ERROR_RECOMMEND_LIST.
                        // The view receives the whole SelfSupportReCommend, not just the list.
                        if (selfSupportReCommendHttpResult.getCode() == 0 && selfSupportReCommendHttpResult.getData() != null
                                && ListUtil.isNotEmpty(selfSupportReCommendHttpResult.getData().getProductsList())) {
                            SelfSupportPresenter.this.getView().getDataSuccess(selfSupportReCommendHttpResult.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        SelfSupportPresenter.this.getView().onError(errorType);
                    }
                });
    }


}
