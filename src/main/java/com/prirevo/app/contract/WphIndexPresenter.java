/*
 * Fetches the entry icon links for the phone number held by TCUserMgr and passes the bean to an
 * IAppStringContract view. Only TYPE_WPH_ICON_LINK_LIST (3) starts the request. Success is
 * reported with 3 and failure with ERROR_WPH_ICON_LINK_LIST (-3).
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

public class WphIndexPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int ERROR_WPH_ICON_LINK_LIST = -3;
    public static final int TYPE_WPH_ICON_LINK_LIST = 3;


    public WphIndexPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        switch (apiType) {
            case TYPE_WPH_ICON_LINK_LIST:
                // params are never read, and any other apiType does nothing.
                getWphIconLinks();
                break;
        }
    }



    /**
     * 唯品会入口图标列表
     */
    private void getWphIconLinks() {
        // The phone number is read from TCUserMgr when the request is built, so the request uses
        // whatever number is stored at that moment.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getWphIconLinks(TCUserMgr.getInstance().getUserPhone()), new RxDataSubscriber<WphIndexIconBean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(WphIndexIconBean bean) {
                // The bean goes to the view with no code or null check. This differs from the
                // RxSubscriber-based presenters, which check the code and data before calling
                // getDataSuccess.
                getView().getDataSuccess(bean,TYPE_WPH_ICON_LINK_LIST);
            }


            @Override
            protected void _onError() {
                getView().onError(ERROR_WPH_ICON_LINK_LIST);
            }
        });
    }



}
