/*
 * Searches short videos for an IAppStringContract view, taking string parameters instead of an
 * ApiParams object. getData reads keyword, sort type and category from the varargs and calls
 * searchVideoList, which subscribes through RxManager and registers the Disposable under apiType.
 * A non-null response with code 0 goes to getDataSuccess, unless AliUtil.isHideData4AppReview() is
 * true; in that case, and on any failure, the view gets onError(ERROR_SEARCH_SHORT_VIDEO).
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.ShortVideoBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class LiveShortVideoPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /***********************api接口处理*******************************************/

    /**
     * 搜索短视频列表
     */
    public static final int TYPE_SEARCH_SHORT_VIDEO = 2;
    /**
     * Matches the convention of negating the type to get its error code.
     */
    public static final int ERROR_SEARCH_SHORT_VIDEO = -2;

    public LiveShortVideoPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        // Hands the base presenter the contract's shared emptyView instance.
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        switch (apiType){
            // Positions 0, 1 and 2 of params are keyword, sortType and categoryId. Each is read
            // with StringUtil.getString, so a caller may pass fewer values.
            case TYPE_SEARCH_SHORT_VIDEO:
                //（搜索内容，排序方式，品类ID）
                searchVideoList(apiType,ERROR_SEARCH_SHORT_VIDEO,StringUtil.getString(0,params),
                         StringUtil.getString(1,params),StringUtil.getString(2,params));
                break;
        }
    }

    //原数据接口
    private void searchVideoList(final int apiType, final int errorType, String keyword, String sortType, String categoryId){
        // The argument order differs from getData's: categoryId comes first, then keyword and
        // sortType, followed by the fixed values "1" and "".
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(AlApiService.class).
                        searchVideoList(categoryId,keyword,sortType,"1",""),
                new RxSubscriber<HttpResult<ShortVideoBean>>(true) {

                    @Override
                    protected int _onResultCode(HttpResult<ShortVideoBean> shortVideoBeanHttpResult) {
                        // Returns 0 regardless of the response; _onNext checks the code itself.
                        return 0;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<ShortVideoBean> httpResult) {
                        // When this flag is set, even a valid response is turned into an error, so
                        // the view shows no video data.
                        if (AliUtil.isHideData4AppReview()) {
                            _onError();
                            return;
                        }

                        // Requires both non-null data and code 0 before calling getDataSuccess.
                        if(httpResult.getData()!=null && httpResult.getCode()== 0){
                            //返回的入参
                            getView().getDataSuccess(httpResult.getData(),apiType);
                        }else{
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
