/*
 * Fetches a page of products in one fixed category through AlApiService.searchSelfPrdByCategory.
 * For TYPE_GET_MORE_KILL_LIST, getData passes arguments 0 and 1 as page index and page size, and
 * ParseUtil parses them to long before the call. The subscription is kept in mDisposables. The
 * SearchSelfPrdModel reaches the view only when its data is non-null and the code is 0; otherwise
 * the view gets ERROR_GET_MORE_KILL_LIST.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class MoreSelfSecKillListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{
    public static final int TYPE_GET_MORE_KILL_LIST = 1;//更多秒杀
    public static final int ERROR_GET_MORE_KILL_LIST = -1;

    public MoreSelfSecKillListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... args) {
        // Other types do nothing.
        if (type == TYPE_GET_MORE_KILL_LIST){
            getMoreSkillList(StringUtil.getString(0, args), StringUtil.getString(1, args));
        }
    }

    private void getMoreSkillList(String pageIndex, String pageSize) {
        AlApiService apiService = ApiService.getInstance().initService(AlApiService.class);
        // The category id is fixed here, so callers cannot choose it. The page values arrive as
        // Strings and are converted with ParseUtil.parseLong.
        Observable<HttpResult<SearchSelfPrdModel>> observable = apiService.searchSelfPrdByCategory("297", ParseUtil.parseLong(pageIndex), ParseUtil.parseLong(pageSize));
        RxManager rxManager = RxManager.getInstance();
        rxManager.doSubscribe(observable, new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<SearchSelfPrdModel> searchSelfPrdModelHttpResult) {
                // Code 0 with null data also ends in _onError, which reports -1.
                if (searchSelfPrdModelHttpResult.getData() != null && searchSelfPrdModelHttpResult.getCode() == 0){
                    getView().getDataSuccess(searchSelfPrdModelHttpResult.getData(), TYPE_GET_MORE_KILL_LIST);
                }else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_GET_MORE_KILL_LIST);
            }

            // Gives RxSubscriber the code from the envelope.
            @Override
            protected int _onResultCode(HttpResult<SearchSelfPrdModel> searchSelfPrdModelHttpResult) {
                return searchSelfPrdModelHttpResult.getCode();
            }
        });
    }


}
