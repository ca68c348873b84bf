/*
 * Loads a page of group products for a keyword and reports it to the view. getData ignores its
 * type and always calls getGroupPrdList with arguments 0 to 2 as keyword, start and rows. The call
 * goes through AlApiService and RxManager, and the subscription is kept in mDisposables. Success
 * requires non-null data and code 0; otherwise the view gets ERROR_GROUP_PRD_LIST.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.model.GroupPrdBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class MoreGroupPrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{
    /**
     * Success tag for group product results; the view sees 3 whatever type was given to getData.
     */
    public static final int TYPE_GROUP_PRD_LIST = 3;
    public static final int ERROR_GROUP_PRD_LIST = -3;

    public MoreGroupPrdListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type, String... args) {
        // The type is not checked, so every call starts this request.
        getGroupPrdList(StringUtil.getString(0, args), StringUtil.getString(1, args), StringUtil.getString(2, args));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    private void getGroupPrdList(String keyword, String start, String rows) {
        AlApiService apiService = ApiService.getInstance().initService(AlApiService.class);
        Observable<HttpResult<GroupPrdBean>> observable = apiService.getGroupPrdList(keyword, start, rows);
        RxManager rxManager = RxManager.getInstance();
        rxManager.doSubscribe(observable, new RxSubscriber<HttpResult<GroupPrdBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<GroupPrdBean> searchBaiCConfigHttpResult) {
                // Data is checked before the code, but both must hold: code 0 with null data
                // reports ERROR_GROUP_PRD_LIST (-3).
                if (searchBaiCConfigHttpResult.getData() != null && searchBaiCConfigHttpResult.getCode() == 0){
                    getView().getDataSuccess(searchBaiCConfigHttpResult.getData(), TYPE_GROUP_PRD_LIST);
                }else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_GROUP_PRD_LIST);
            }

            @Override
            protected int _onResultCode(HttpResult<GroupPrdBean> searchBaiCConfigHttpResult) {
                return searchBaiCConfigHttpResult.getCode();
            }
        });
    }
}
