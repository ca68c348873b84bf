/*
 * Loads the tab list for one category from YylApiService.getCategoryInfoById and hands it to the
 * view under TYPE_PRD_CATEGORY_TAB. getData takes the category id from the first string param and
 * passes the type and error codes along, so the subscriber reports with whatever codes it was
 * given. A missing or empty list is a failure and is reported with ERROR_PRD_CATEGORY_TAB.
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

public class CloudsBuyIndexPresenter extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {


    public final static int TYPE_PRD_CATEGORY_TAB = 1;

    public final static int ERROR_PRD_CATEGORY_TAB = -1;

    public CloudsBuyIndexPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_PRD_CATEGORY_TAB:
                // The id from StringUtil.getString is passed on without any check here.
                getCategoryInfoById(StringUtil.getString(0, params), type, ERROR_PRD_CATEGORY_TAB);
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

    private void getCategoryInfoById(final String categoryId, final int apiType, final int errType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(YylApiService.class)
                .getCategoryInfoById(categoryId), new RxSubscriber<HttpResult<List<TabStringBean>>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers the Disposable under apiType through addDisposables.
                addDisposables(d,apiType);
            }

            @Override
            protected void _onNext(HttpResult<List<TabStringBean>> listHttpResult) {
                // Only a list that ListUtil.isNotEmpty accepts reaches getDataSuccess. The result
                // code is not checked here; it is only exposed through _onResultCode.
                if (ListUtil.isNotEmpty(listHttpResult.getData())){
                    getView().getDataSuccess(listHttpResult.getData(), apiType);
                }else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errType);
            }

            @Override
            protected int _onResultCode(HttpResult<List<TabStringBean>> listHttpResult) {
                return listHttpResult.getCode();
            }
        });
    }

}
