/*
 * Fetches the detail of one red packet from MemberApiService by its serial string and passes it to
 * an IAppStringContract view. getData ignores its type argument, so every call, whatever the type,
 * sends the same request with params[0] as redPacketSn. The response arrives wrapped in
 * HttpResult. The subscriber reports success under TYPE_GET_RED_PACKET_DETAIL or failure under
 * ERROR_GET_RED_PACKET_DETAIL.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.LiveGetRedPacketBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class RedEnvelopeResultPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Codes used with the view: the success type and its negated error code.
     */
    public static final int TYPE_GET_RED_PACKET_DETAIL = 1;
    public static final int ERROR_GET_RED_PACKET_DETAIL = -1;

    public RedEnvelopeResultPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type, String... params) {
        // No type check happens here; params[0] is the only value read.
        getRedPacketDetail(StringUtil.getString(0, params));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    private void getRedPacketDetail(String redPacketSn) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                        .getRedPacketDetail(redPacketSn),
                new RxSubscriber<HttpResult<LiveGetRedPacketBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Runs the base handling first, then also shows msg through ToastUtils.
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onNext(HttpResult<LiveGetRedPacketBean> btBeans) {
                        // Success needs both non-null data and code 0; otherwise the server
                        // message goes to ToastUtils.showApiMsg before _onError tells the view
                        // ERROR_GET_RED_PACKET_DETAIL.
                        if (btBeans.getData() != null && btBeans.getCode() == 0) {
                            getView().getDataSuccess(btBeans.getData(), TYPE_GET_RED_PACKET_DETAIL);
                        } else {
                            ToastUtils.getInstance().showApiMsg(btBeans.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GET_RED_PACKET_DETAIL);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<LiveGetRedPacketBean> liveGetRedPacketBean) {
                        return 0;
                    }
                });
    }
}
