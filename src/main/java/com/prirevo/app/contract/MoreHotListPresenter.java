/*
 * Fetches a page of hot-selling goods for a view. For TYPE_GET_MORE_HOT_LIST, getData passes
 * arguments 0 and 1 as page index and page size to getMoreVideoGoodsList. That method queries
 * MineApiService through RxManager and keeps the Disposable in mDisposables. The SearchJdPrdModel
 * data reaches the view only when the code is 0 and the data is non-null; every other outcome
 * reports ERROR_GET_MORE_HOT_LIST.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MineApiService;
import com.prirevo.app.bean.model.SearchJdPrdModel;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class MoreHotListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{
    public static final int TYPE_GET_MORE_HOT_LIST = 1;//更多热销
    public static final int ERROR_GET_MORE_HOT_LIST = -1;

    public MoreHotListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... args) {
        // Other types start no request.
        if (type == TYPE_GET_MORE_HOT_LIST){
            getMoreVideoGoodsList(StringUtil.getString(0, args), StringUtil.getString(1, args));
        }
    }

    private void getMoreVideoGoodsList(String pageIndex, String pageSize) {
        MineApiService apiService = ApiService.getInstance().initService(MineApiService.class);
        Observable<HttpResult<SearchJdPrdModel> > observable = apiService.getMoreVideoGoodsList(pageIndex, pageSize);
        RxManager rxManager = RxManager.getInstance();
        rxManager.doSubscribe(observable, new RxSubscriber<HttpResult<SearchJdPrdModel> >(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers the subscription with the presenter, as the other presenters do.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<SearchJdPrdModel> searchJdPrdModelHttpResult) {
                if (searchJdPrdModelHttpResult.getCode() == 0 && searchJdPrdModelHttpResult.getData() != null){
                    getView().getDataSuccess(searchJdPrdModelHttpResult.getData(), TYPE_GET_MORE_HOT_LIST);
                }else {
                    // Reports the same error as _onError but calls the view directly, so any
                    // handling added to _onError will not run on this path.
                    getView().onError(ERROR_GET_MORE_HOT_LIST);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_GET_MORE_HOT_LIST);
            }

            @Override
            protected int _onResultCode(HttpResult<SearchJdPrdModel> searchJdPrdModelHttpResult) {
                return searchJdPrdModelHttpResult.getCode();
            }
        });
    }
}
