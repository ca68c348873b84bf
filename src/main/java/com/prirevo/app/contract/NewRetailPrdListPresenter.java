/*
 * Loads one page of new retail products and hands the parsed model to the view. getData forwards
 * its first three strings to getNewRetailList as current page, page size and shopTireId. That
 * method subscribes through RxManager and reports either TYPE_NEW_RETAIL_PRD_LIST (3) or
 * ERROR_NEW_RETAIL_PRD_LIST (-3).
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class NewRetailPrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_NEW_RETAIL_PRD_LIST = 3;
    //http常量
    public static final int ERROR_NEW_RETAIL_PRD_LIST = -3;

    public NewRetailPrdListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type, String... data) {
        // The type argument is ignored, so every call requests the list whatever its type. The
        // three strings go to the endpoint as given, without any number parsing here.
        getNewRetailList(StringUtil.getString(0,data), StringUtil.getString(1,data), StringUtil.getString(2,data));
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
     * 查询新零售产品列表
     * @param currentPage
     * @param pageSize
     * @param shopTireId
     */
    private void getNewRetailList(String currentPage, String pageSize, String shopTireId){
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).
                getNewRetailList(currentPage, pageSize, shopTireId), new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Stored in mDisposables with the presenter's other subscriptions.
                mDisposables.add(disposable);
            }

            @Override
            protected void _onNext(HttpResult<SearchSelfPrdModel> data) {
                // A null model is handled like a non-zero code, so the view receives a
                // SearchSelfPrdModel only when it exists and came with code 0. Success passes
                // data.getData(), not the HttpResult wrapper.
                if (data.getData() == null || data.getCode() != 0){
                    _onError();
                }else {
                    getView().getDataSuccess(data.getData(), TYPE_NEW_RETAIL_PRD_LIST);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_NEW_RETAIL_PRD_LIST);
            }

            @Override
            protected int _onResultCode(HttpResult<SearchSelfPrdModel> response) {
                return response.getCode();
            }
        });
    }
}
