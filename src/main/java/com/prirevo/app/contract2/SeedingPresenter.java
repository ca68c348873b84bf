/*
 * Loads a paged list of seeding entries and the list of their categories from GoodsApiService.
 * getData maps each TYPE_ code to a fetch that subscribes through RxManager.doSubscribe and
 * registers its Disposable with addDisposables under its apiType. The view then gets that apiType
 * on success or the negated ERROR_ code otherwise. Only an HttpResult with code 0 and usable data
 * counts as success.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.bean.SearchCategoryBean;
import com.prirevo.app.bean.model.SeedingListBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.IAppStringContract.IPresenter;
import com.prirevo.app.contract.IAppStringContract.IView;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SeedingPresenter extends BaseMvpPresenter<IView> implements IPresenter {

    /**
     * 秘笈列表
     */
    public final static int TYPE_GET_SEEDING_LIST = 1;
    public final static int ERROR_GET_SEEDING_LIST = -1;

    /**
     * 所有秘笈分类
     */
    public final static int TYPE_SEEDING_CATEGORY = 2;
    public final static int ERROR_SEEDING_CATEGORY = -2;

    public SeedingPresenter(IView view) {
        super(view);
    }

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
        // For the list, ids supplies key, category id, page and page size at positions 0 to 3, all
        // passed on as strings; the category fetch ignores ids.
        switch (apiType) {
            case TYPE_GET_SEEDING_LIST:
                //秘笈列表
                getSeedingList(apiType, ERROR_GET_SEEDING_LIST, StringUtil.getString(0, ids), StringUtil.getString(1, ids), StringUtil.getString(2, ids), StringUtil.getString(3, ids));
                break;
            case TYPE_SEEDING_CATEGORY:
                //搜索分类
                getSeedingCategoryList(apiType, ERROR_SEEDING_CATEGORY);
                break;
            default:
                break;
        }
    }

    //秘笈列表
    private void getSeedingList(final int apiType, final int errorType, String key, String categoryId, String page, String pageSize) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class).getSeedingList(key, categoryId, page, pageSize), new RxSubscriber<HttpResult<SeedingListBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected int _onResultCode(HttpResult<SeedingListBean> result) {
                // Reports the envelope's own code to RxSubscriber, unlike the category fetch
                // below, which returns a fixed 0.
                return result.getCode();
            }

            @Override
            protected void _onNext(HttpResult<SeedingListBean> result) {
                // The SeedingListBean itself goes to the view once it is non-null with code 0, so
                // an empty page still arrives as a success.
                if (result.getCode() == 0 && result.getData() != null) {
                    getView().getDataSuccess(result.getData(), apiType);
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

    //所有秘笈分类
    private void getSeedingCategoryList(final int apiType, final int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class).getSeedingCategoryList(), new RxSubscriber<HttpResult<List<SearchCategoryBean>>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected int _onResultCode(HttpResult<List<SearchCategoryBean>> result) {
                // Fixed 0 instead of the envelope code; _onNext still rejects a code other than 0.
                return 0;
            }

            @Override
            protected void _onNext(HttpResult<List<SearchCategoryBean>> result) {
                // The category list must be non-empty as well as carry code 0; an empty list
                // reaches the view as ERROR_SEEDING_CATEGORY.
                if (result.getCode() == 0 && ListUtil.isNotEmpty(result.getData())) {
                    getView().getDataSuccess(result.getData(), apiType);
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
