/*
 * Loads the red packet wallet information for the "mine" page. getData routes type 5 to
 * getRedPacketWalletInfo, which subscribes through RxManager.doSubscribeData with an
 * RxDataSubscriber, so _onNext receives the RedPacketInfoBean itself rather than a wrapped
 * response. A non-null bean goes to the view with the request type; null data or a failed request
 * reports ERROR_RED_PACKET_INFO.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.YylApiService;
import com.prirevo.app.bean.model.RedPacketInfoBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

/**
 * Description: 我的-红包页
 */

public class MyRedPacketPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 我的 红包信息
     */
    public static final int TYPE_RED_PACKET_INFO = 5, ERROR_RED_PACKET_INFO = -5;

    public MyRedPacketPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int apiType, String... params) {
        // Only type 5 is handled, with -5 as its error code; other types start no request and
        // params are ignored.
        switch (apiType) {
            case TYPE_RED_PACKET_INFO:
                getRedPacketWalletInfo(apiType, ERROR_RED_PACKET_INFO);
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


    /**
     * 我的 红包信息
     */

    public void getRedPacketWalletInfo(final int apiType, final int errorType) {
        // The method is public, so a caller can invoke it directly with any type and error pair,
        // bypassing getData.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(YylApiService.class).getRedPacketWalletInfo(), new RxDataSubscriber<RedPacketInfoBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d,apiType);
            }

            @Override
            protected void _onNext(RedPacketInfoBean datas) {
                // Null data is sent through _onError so the view gets one error signal for both an
                // empty result and a failed request.
                if (datas != null) {
                    getView().getDataSuccess(datas, apiType);
                } else {
                    this._onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

        });
    }
}
