/*
 * Loads a page of pickup stores for a view, choosing between two API calls depending on whether a
 * latitude is present. getData accepts only TYPE_PICK_STORES_LIST and reads longitude, latitude,
 * page number and page size by position. Both branches subscribe through the RxManager singleton
 * and register their subscription under the request type. After that they behave the same:
 * non-null data goes to getDataSuccess, otherwise ERROR_PICK_STORES_LIST goes to onError.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.SelfPickStoresListBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class PickStoresListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public PickStoresListPresenter(IAppStringContract.IView iView) {
        super(iView);
    }

    public static final int TYPE_PICK_STORES_LIST = 1;
    public static final int ERROR_PICK_STORES_LIST = -1;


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
        switch (type) {
            case TYPE_PICK_STORES_LIST:
                // Index 0 is longitude and index 1 is latitude; for example, params ("121.4", "",
                // "1", "10") take the branch that calls getPickStoresList2.
                getPickStoresList(type, ERROR_PICK_STORES_LIST, StringUtil.getString(0, params),
                        StringUtil.getString(1, params), StringUtil.getString(2, params), StringUtil.getString(3, params));
                break;
        }
    }

    /**
     * 获取自提点列表
     */
    private void getPickStoresList(int apiType, int apiErrorType, String longitude, String lantitude,
                                   String pageNo, String pageSize) {

        // TextUtils.isEmpty is true for both null and an empty string, so either one takes this
        // first branch. Only latitude is tested, and whatever longitude holds is still sent to
        // getPickStoresList2 along with the page values. The other branch passes latitude first,
        // then the fixed string "walking", then longitude, which reverses the order the params
        // arrive in.
        if (TextUtils.isEmpty(lantitude)) {
            //无经纬度
            RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                    .getPickStoresList2(longitude, pageNo, pageSize), new RxSubscriber<HttpResult<SelfPickStoresListBean>>(true) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addDisposables(d, apiType);

                }

                @Override
                protected void _onNext(HttpResult<SelfPickStoresListBean> selfPickStoresListBeanHttpResult) {
                    // In this method, only a null payload is an error; the response code is not
                    // checked, so a non-zero code that comes with data still reaches the view.
                    if (selfPickStoresListBeanHttpResult.getData() != null) {
                        getView().getDataSuccess(selfPickStoresListBeanHttpResult.getData(), apiType);
                    } else{
                        _onError();
                    }
                }

                @Override
                protected void _onError() {
                    getView().onError(apiErrorType);
                }

                @Override
                protected int _onResultCode(HttpResult<SelfPickStoresListBean> result) {
                    // Supplies the wrapper's response code to the RxSubscriber base class.
                    return result.getCode();
                }
            });
        } else {
            //有经纬度
            RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                    .getPickStoresList(lantitude, "walking", longitude, pageNo, pageSize), new RxSubscriber<HttpResult<SelfPickStoresListBean>>(true) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addDisposables(d, apiType);
                }

                @Override
                protected void _onNext(HttpResult<SelfPickStoresListBean> result) {
                    // Applies the same rule as the other branch: a null payload becomes
                    // ERROR_PICK_STORES_LIST.
                    if (result.getData() != null) {
                        getView().getDataSuccess(result.getData(), apiType);
                    } else{
                        _onError();
                    }
                }

                @Override
                protected void _onError() {
                    getView().onError(apiErrorType);
                }

                @Override
                protected int _onResultCode(HttpResult<SelfPickStoresListBean> result) {
                    return result.getCode();
                }
            });
        }

    }
}
