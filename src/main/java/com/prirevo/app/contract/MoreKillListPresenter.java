/*
 * Fetches a page of flash-sale products for a view through MineApiService. getData starts the
 * request only for TYPE_GET_MORE_KILL_LIST and uses arguments 0 and 1 as page index and page size.
 * Unlike the envelope-based presenters, _onNext here receives the unwrapped List of
 * SearchPddPrdModel and passes it straight to the view. Failures reach _onError and are reported
 * as ERROR_GET_MORE_KILL_LIST.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MineApiService;
import com.prirevo.app.bean.model.SearchPddPrdModel;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MoreKillListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{
    public static final int TYPE_GET_MORE_KILL_LIST = 1;//更多秒杀
    public static final int ERROR_GET_MORE_KILL_LIST = -1;

    public MoreKillListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... args) {
        // Any other type does nothing.
        if (type == TYPE_GET_MORE_KILL_LIST){
            getMoreSkillList(StringUtil.getString(0, args), StringUtil.getString(1, args));
        }
    }

    private void getMoreSkillList(String pageIndex, String pageSize) {
        MineApiService apiService = ApiService.getInstance().initService(MineApiService.class);
        Observable<HttpResult<List<SearchPddPrdModel>>> observable = apiService.getMoreSkillList(pageIndex, pageSize);
        RxManager rxManager = RxManager.getInstance();
        // doSubscribeData and RxDataSubscriber are used: they check the result code themselves,
        // so there is no _onResultCode here.
        rxManager.doSubscribeData(observable, new RxDataSubscriber<List<SearchPddPrdModel>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Keeps the subscription in mDisposables, as the other presenters do.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(List<SearchPddPrdModel> searchJdPrdModelHttpResult) {
                // The list goes to the view exactly as received, with no null check here, tagged
                // 1.
                getView().getDataSuccess(searchJdPrdModelHttpResult, TYPE_GET_MORE_KILL_LIST);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_GET_MORE_KILL_LIST);
            }
        });
    }
}
