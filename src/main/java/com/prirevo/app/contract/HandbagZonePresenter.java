/*
 * Loads the icon links for the handbag tab, using the phone returned by TCUserMgr.getUserPhone as
 * the only request parameter. getData reacts only to type 3 and ignores args. The result goes to
 * the view with TYPE_HANDBAG_TAB, and a failure goes to onError with ERROR_HANDBAG_TAB (-3).
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.model.WphIndexIconBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.livelib.live.login.TCUserMgr;

import io.reactivex.disposables.Disposable;

public class HandbagZonePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_HANDBAG_TAB = 3;
    public static final int ERROR_HANDBAG_TAB = -3;

    public HandbagZonePresenter(IAppStringContract.IView baseMvpView) {
        super(baseMvpView);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... args) {
        switch (type) {
            case TYPE_HANDBAG_TAB:
                //手提包tab
                getWphIconLinks();
                break;
        }
    }

    /**
     * Uses the constants directly instead of a passed type, since getData passes none here.
     */
    private void getWphIconLinks() {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                        .getWphIconLinks(TCUserMgr.getInstance().getUserPhone()),
                new RxDataSubscriber<WphIndexIconBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Unlike the other presenters here, the subscription is added straight to
                        // the base mDisposables collection, with no request type attached.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(WphIndexIconBean wphIndexIconBean) {
                        // Whatever body arrives is forwarded as is; this presenter applies no null
                        // or emptiness test before the view.
                        getView().getDataSuccess(wphIndexIconBean, TYPE_HANDBAG_TAB);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_HANDBAG_TAB);
                    }
                });
    }
}
