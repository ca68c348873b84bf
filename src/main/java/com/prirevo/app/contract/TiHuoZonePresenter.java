/*
 * Fetches the category tabs for one id and passes them to an IAppStringContract view. getData
 * dispatches on apiType, and only TYPE_PRD_CATEGORY_TAB starts a request. The request is
 * subscribed through RxManager, and its Disposable is registered under that apiType. The response
 * counts as a success only when its list is non-empty; any other outcome reaches the view as
 * onError with ERROR_PRD_CATEGORY_TAB (-1).
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.YylApiService;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TiHuoZonePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int ERROR_PRD_CATEGORY_TAB = -1;
    public static final int TYPE_PRD_CATEGORY_TAB = 1;
    public TiHuoZonePresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }


    @Override
    public void getData(int apiType,String... params) {
        switch (apiType){
            case TYPE_PRD_CATEGORY_TAB:
                // The id is the first string param. Any apiType other than 1 falls through the
                // switch, so no request is made and the view gets no callback.
                getCategoryInfoById(StringUtil.getString(0,params),apiType, ERROR_PRD_CATEGORY_TAB);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }




    /**
     * 查询分类 tab
     */
    private void getCategoryInfoById(String elite,final int apiType, final int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(YylApiService.class).getCategoryInfoById(elite), new RxSubscriber<HttpResult<List<TabStringBean>>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Unlike the presenters that add to mDisposables directly, this one passes apiType
                // along with the Disposable to addDisposables.
                addDisposables(d,apiType);
            }

            @Override
            protected void _onNext(HttpResult<List<TabStringBean>> bean) {
                    List<TabStringBean> result = bean.getData();
                // A null or empty list is turned into a failure through _onError, so the view
                // never receives an empty tab list as a success.
                if(ListUtil.isNotEmpty(result)){
                    getView().getDataSuccess(bean.getData(),apiType);
                }else {
                    _onError();
                }

            }
            @Override
            protected void _onError() {
                    getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<List<TabStringBean>> data) {
                // Hands the server's result code from the HttpResult wrapper to RxSubscriber.
                return data.getCode();
            }

        });
    }


}
