/*
 * Loads the list of short-video categories and hands it to the view. getData accepts only
 * TYPE_SHORT_VIDEO_CATEGORY (2). Its loader subscribes through RxManager and registers the
 * disposable under that type. It reports a non-empty list with code 0 through getDataSuccess, and
 * reports ERROR_SHORT_VIDEO_CATEGORY (-2) through onError for any other response or a stream
 * error.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.SearchCategoryBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class IconShortVideoPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public final static int TYPE_SHORT_VIDEO_CATEGORY = 2;
    public final static int ERROR_SHORT_VIDEO_CATEGORY = -2;

    public IconShortVideoPresenter(IAppStringContract.IView view) {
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
    public void getData(int apiType, String... params) {
        // Any type other than 2 is ignored, and params is never read.
        switch (apiType) {
            case TYPE_SHORT_VIDEO_CATEGORY:
                getVideoCategoryList(apiType, ERROR_SHORT_VIDEO_CATEGORY);
                break;
            default:
                break;
        }
    }

    private void getVideoCategoryList(final int apiType, final int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).getVideoCategoryList(),
                new RxSubscriber<HttpResult<List<SearchCategoryBean>>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription with the presenter under apiType.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<List<SearchCategoryBean>> result) {
                        // Returns 0 for every response. The code is checked in _onNext instead.
                        return 0;
                    }

                    @Override
                    protected void _onNext(HttpResult<List<SearchCategoryBean>> result) {
                        // Code 0 alone is not enough. An empty category list also takes the error
                        // branch, so the view gets onError(-2) rather than an empty success.
                        if (result.getCode() == 0 && ListUtil.isNotEmpty(result.getData())) {
                            getView().getDataSuccess(result.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }
                });
    }
}
