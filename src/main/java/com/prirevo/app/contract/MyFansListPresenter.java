/*
 * Serves the fans list screen for three request types. getData picks one of four request methods,
 * and each subscribes to a MineApiService call through RxManager and registers its subscription
 * with addDisposables together with the request type. Every method treats a response as good only
 * when its code is 0 and its data is non-null, forwarding that data with the request type. Any
 * other response goes into the same _onError path used for request failures, which reports the
 * type's negative error constant. Search and update issue the same getAllFansList2 request as the
 * plain list, so the view tells them apart only by the apiType it receives.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.MineApiService;
import com.prirevo.app.bean.MyFansInfoBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class MyFansListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 获取粉丝信息列表
     */
    public static final int TYPE_GET_FANS_LIST = 1, ERROR_GET_FANS_LIST = -1;
    /**
     * 搜索框搜索
     */
    public static final int TYPE_SEARCH_FANS = 2, ERROR_SEARCH_FANS = -2;
    /**
     * 更新粉丝列表信息
     */
    public static final int TYPE_UPDATE_FANS = 3, ERROR_UPDATE_FANS = -3;


    public MyFansListPresenter(IAppStringContract.IView view) {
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
        // Each case reports failures with the negative of its own type, so type 2 fails as -2; an
        // apiType matching no case starts no request.
        switch (apiType) {
            case TYPE_GET_FANS_LIST:
                // A non-empty third parameter selects the per-user request: params ("1", "abc",
                // "42") go to getAllFansList2ById, while ("1", "abc") or an empty third value go
                // to getAllFansList2.
                if (TextUtils.isEmpty(StringUtil.getString(2, params))) {
                    getAllFansList2(apiType, ERROR_GET_FANS_LIST, StringUtil.getString(0, params),StringUtil.getString(1, params));
                } else {
                    getAllFansList2ById(apiType, ERROR_GET_FANS_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params),StringUtil.getString(2, params));
                }
                break;
            case TYPE_SEARCH_FANS:
                searchFans(apiType,ERROR_SEARCH_FANS,StringUtil.getString(0,params),StringUtil.getString(1,params));
                break;
            case TYPE_UPDATE_FANS:
                updateFans(apiType,ERROR_UPDATE_FANS,StringUtil.getString(0, params),StringUtil.getString(1, params));
                break;
        }

    }

    /**
     * 按用户获取粉丝列表，传参：page、searchText、uid
     */
    private void getAllFansList2ById(final int apiType, final int errorType, String page, String searchText, String uid) {
        // The service call takes the user id first, ahead of page and search text, unlike this
        // method's own parameter order.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class).getAllFansList2ById(uid,page, searchText), new RxSubscriber<HttpResult<MyFansInfoBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers the subscription with the presenter together with its request type.
                addDisposables(d,apiType);
            }

            @Override
            protected void _onNext(HttpResult<MyFansInfoBean> result) {
                if(result.getCode() == 0 && result.getData()!=null){
                    getView().getDataSuccess(result.getData(),apiType);
                }else{
                    // Calling _onError here makes a non-zero code or missing data look to the view
                    // exactly like a failed request, both reporting ERROR_GET_FANS_LIST.
                    this._onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<MyFansInfoBean> httpResult) {
                // Supplies the response code to the base subscriber.
                return httpResult.getCode();
            }

        });
    }


    /**
     * 获取粉丝列表，传参：page、searchText
     */
    private void getAllFansList2(final int apiType, final int errorType, String page, String searchText) {
        // This is the same endpoint that searchFans and updateFans call; only the reported type
        // and error code differ between the three.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class).getAllFansList2(page, searchText), new RxSubscriber<HttpResult<MyFansInfoBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d,apiType);
            }

            @Override
            protected void _onNext(HttpResult<MyFansInfoBean> result) {
                if(result.getCode() == 0 && result.getData()!=null){
                    getView().getDataSuccess(result.getData(),apiType);
                }else{
                    this._onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<MyFansInfoBean> httpResult) {
                return httpResult.getCode();
            }

        });
    }


    /**
     * Sends the page and search text to the same request as getAllFansList2, but results reach the
     * view tagged TYPE_SEARCH_FANS and failures as ERROR_SEARCH_FANS.
     */
    private void searchFans(final int apiType, final int errorType, String page, String searchText) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class).getAllFansList2(page, searchText), new RxSubscriber<HttpResult<MyFansInfoBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d,apiType);
            }

            @Override
            protected void _onNext(HttpResult<MyFansInfoBean> result) {
                if(result.getCode() == 0 && result.getData()!=null){
                    getView().getDataSuccess(result.getData(),apiType);
                }else{
                    this._onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<MyFansInfoBean> httpResult) {
                return httpResult.getCode();
            }
        });
    }

    /**
     * Also reuses getAllFansList2; successes reach the view tagged TYPE_UPDATE_FANS and failures
     * or rejected responses as ERROR_UPDATE_FANS.
     */
    private void updateFans(final int apiType, final int errorType, String page, String searchText) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class).getAllFansList2(page, searchText), new RxSubscriber<HttpResult<MyFansInfoBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d,apiType);
            }

            @Override
            protected void _onNext(HttpResult<MyFansInfoBean> result) {
                if(result.getCode() == 0 && result.getData()!=null){
                    getView().getDataSuccess(result.getData(),apiType);
                }else{
                    this._onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<MyFansInfoBean> httpResult) {
                return httpResult.getCode();
            }
        });
    }

}
