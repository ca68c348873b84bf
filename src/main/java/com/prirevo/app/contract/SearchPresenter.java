/*
 * Fetches two lists for the search page, popular search keywords and a page of popular products,
 * and hands them to the view. getData chooses the request by type. Each subscriber adds its
 * subscription to the base presenter's mDisposables and passes a non-empty result to
 * getDataSuccess with the matching TYPE_ constant. Otherwise it calls onError with the matching
 * ERROR_ constant.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.HotPrdSearchBean;
import com.prirevo.app.bean.model.HomeStaggeredBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_HOT_WORD = 1;//热门选购
    public static final int TYPE_HOT_PRD_LIST = 2;//热门商品列表

    public static final int ERROR_HOT_WORD = -1;
    public static final int ERROR_HOT_PRD_LIST = -2;

    public SearchPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type, String... params) {
        // Unknown types do nothing, and TYPE_HOT_WORD ignores params entirely.
        switch (type) {
            case TYPE_HOT_WORD:
                productSearchRecommend();
                break;
            case TYPE_HOT_PRD_LIST:
                // params[0] and params[1] are passed on unchanged as page number and page size
                // strings, with no parsing.
                getHotCommodity(StringUtil.getString(0, params), StringUtil.getString(1, params));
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
     * 获取热门选购
     */
    private void productSearchRecommend() {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(GoodsApiService.class).productSearchRecommend(),
                new RxDataSubscriber<List<HotPrdSearchBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription goes straight into mDisposables, unlike the presenters
                        // that call addDisposables with a type.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(List<HotPrdSearchBean> hotPrdSearchBeans) {
                        // Only non-empty keywords are kept, in response order: keywords "a", "",
                        // null and "b" yield ["a", "b"], because TextUtils.isEmpty is true for
                        // both null and "".
                        List<String> data = new ArrayList<String>();
                        if (ListUtil.isNotEmpty(hotPrdSearchBeans)) {
                            for (int i = 0; i < hotPrdSearchBeans.size(); i++) {
                                if (!TextUtils.isEmpty(hotPrdSearchBeans.get(i).getKeyWord())) {
                                    data.add(hotPrdSearchBeans.get(i).getKeyWord());
                                }
                            }
                        }
                        // A response with items but no usable keyword still ends in
                        // ERROR_HOT_WORD, as does an empty or null response.
                        if (ListUtil.isNotEmpty(data)) {
                            getView().getDataSuccess(data, TYPE_HOT_WORD);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_HOT_WORD);
                    }
                });
    }

    /**
     * 热门商品
     */
    private void getHotCommodity(String pageNo, String pageSize) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getHotCommodity(pageNo, pageSize),
                new RxDataSubscriber<List<HomeStaggeredBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(List<HomeStaggeredBean> homeStaggeredBeans) {
                        // An empty or null product list is reported as ERROR_HOT_PRD_LIST rather
                        // than shown as an empty page.
                        if (ListUtil.isNotEmpty(homeStaggeredBeans)) {
                            getView().getDataSuccess(homeStaggeredBeans, TYPE_HOT_PRD_LIST);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_HOT_PRD_LIST);
                    }
                });
    }
}
