/*
 * Fetches the fans ranking from MemberApiService and passes it to the view. getData starts the
 * request only for TYPE_FANS_TOP (1). The subscriber registers its disposable under that type and
 * sends a non-empty list to getDataSuccess. It reports ERROR_FANS_TOP (-1) for an empty list or a
 * failed stream.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.InviteRankListBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class InviteRankListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public final static int TYPE_FANS_TOP = 1;
    public final static int ERROR_FANS_TOP = -1;

    public InviteRankListPresenter(IAppStringContract.IView view) {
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
        // Other types do nothing, and params is never read.
        switch (apiType) {
            case TYPE_FANS_TOP:
                fansTop(apiType, ERROR_FANS_TOP);
                break;
            default:
                break;
        }
    }

    private void fansTop(final int apiType, final int errorType) {
        // doSubscribeData with an RxDataSubscriber hands _onNext the list itself, so no response
        // code is checked here.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class).fansTop(),
                new RxDataSubscriber<List<InviteRankListBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected void _onNext(List<InviteRankListBean> result) {
                        // An empty ranking counts as a failure: the view gets onError(-1), never
                        // an empty success list.
                        if (ListUtil.isNotEmpty(result)) {
                            getView().getDataSuccess(result, apiType);
                        } else {
                            _onError();
                        }
                    }
                });
    }
}
