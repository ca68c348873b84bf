/*
 * Requests red packet wallet info from YylApiService and passes it to an IAppStringContract view.
 * getData forwards only TYPE_RED_PACKET_INFO and reads no params, while the public
 * getRedPacketWalletInfo lets a caller supply its own success and error codes. The request goes
 * through RxManager.doSubscribeData with an RxDataSubscriber, whose _onNext receives the
 * RedPacketInfoBean itself, so no response code is checked here.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.YylApiService;
import com.prirevo.app.bean.model.RedPacketInfoBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

public class RedPacketInfoPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_RED_PACKET_INFO = 5;
    public static final int ERROR_RED_PACKET_INFO = -5;
    public RedPacketInfoPresenter(IAppStringContract.IView view) {
        super(view);
    }
    @Override
    public void getData(int type, String... params) {
        // Other types do nothing, and params are never read.
        if (type == TYPE_RED_PACKET_INFO) getRedPacketWalletInfo(type, ERROR_RED_PACKET_INFO);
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
     * 获取红包钱包信息
     */
    public void getRedPacketWalletInfo(final int apiType, final int errorType) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(YylApiService.class)
                        .getRedPacketWalletInfo(),
                new RxDataSubscriber<RedPacketInfoBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is registered through addDisposables together with
                        // apiType, unlike the mDisposables.add used with RxSubscriber in the other
                        // presenters here.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(RedPacketInfoBean data) {
                        // A null payload is reported to the view as errorType instead of being
                        // passed on.
                        if (data != null) {
                            getView().getDataSuccess(data, apiType);
                        } else _onError();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }
}
