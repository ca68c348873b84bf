/*
 * Handles two red packet requests: paying for a red packet order with bonus funds, and sending a
 * red packet. getData takes the first string of params as a JSON body and dispatches by type;
 * other types do nothing. Both subscribers add their Disposable to the base presenter's
 * mDisposables. Each reports success to the view tagged with its type constant and failure through
 * onError with the matching negative code. When a response arrives but is rejected, the server
 * message is shown as a toast first.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.bean.LiveSendRedPacketBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/***
 * 导播端发红包
 */

public class SendRedEnvelopePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * The request types are 1 and 13, and each error code is the negated type (-1 and -13).
     */
    public static final int TYPE_RED_ENVELOPE_PAY = 1;//奖励金支付发红包
    public static final int TYPE_SEND_RED_PACKET = 13;//发送红包

    public static final int ERROR_RED_ENVELOPE_PAY = -1;//奖励金支付发红包
    public static final int ERROR_SEND_RED_PACKET = -13;//发送红包

    public SendRedEnvelopePresenter(IAppStringContract.IView baseView) {
        super(baseView);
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
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_RED_ENVELOPE_PAY://奖励金支付发红包
                // StringUtil.getString(0, params) supplies index 0 of params, which becomes the
                // JSON request body unchanged.
                redPacketOrderByBonusPayments(StringUtil.getString(0, params));
                break;
            case TYPE_SEND_RED_PACKET://发送红包
                sendRedPacket(StringUtil.getString(0, params));
                break;
            default:
                break;
        }
    }


    /**
     * 奖励金发红包
     *
     * @param prams 请求参数
     */
    private void redPacketOrderByBonusPayments(String prams) {
        // Wraps the caller's JSON text as-is in a UTF-8 JSON RequestBody; no field is added or
        // checked here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), prams);

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                .redPacketOrderByBonusPayments(body), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Adds the Disposable straight to mDisposables rather than calling addDisposables
                // with a type.
                mDisposables.add(disposable);
            }

            @Override
            protected int _onResultCode(HttpResult httpResult) {
                return httpResult.getCode();
            }

            @Override
            protected void _onNext(HttpResult httpResult) {
                // Only code 0 counts as success; the raw HttpResult goes to the view because no
                // typed payload is declared.
                if (httpResult.getCode() == 0) {
                    getView().getDataSuccess(httpResult, TYPE_RED_ENVELOPE_PAY);
                } else {
                    ToastUtils.getInstance().showApiMsg(httpResult.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                // Shows the message and then calls _onError, so the view also gets
                // ERROR_RED_ENVELOPE_PAY on this path.
                ToastUtils.getInstance().show(msg);
                _onError();
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_RED_ENVELOPE_PAY);
            }
        });
    }

    /**
     * 发送红包
     */
    private void sendRedPacket(String params) {

        // When the user is not logged in, the method returns before any request is made, so
        // neither getDataSuccess nor onError is called.
        if (!TCUserMgr.getInstance().isLogin()) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                .sendRedPacket(body),
                new RxSubscriber<HttpResult<LiveSendRedPacketBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(HttpResult<LiveSendRedPacketBean> httpResult) {
                        // Success depends on redPacketInfoVO being present, not on the result
                        // code, since _onResultCode returns 0. Only redPacketInfoVO is passed to
                        // the view. A missing data object and a missing redPacketInfoVO both toast
                        // the server message and report ERROR_SEND_RED_PACKET.
                        if (httpResult.getData() != null) {
                            LiveSendRedPacketBean.RedPacketInfoVOBean redPacketInfoVO = httpResult.getData().getRedPacketInfoVO();
                            if (redPacketInfoVO != null) {
                                getView().getDataSuccess(redPacketInfoVO, TYPE_SEND_RED_PACKET);
                            } else {
                                ToastUtils.getInstance().showApiMsg(httpResult.getMsg());
                                _onError();
                            }
                        } else {
                            ToastUtils.getInstance().showApiMsg(httpResult.getMsg());
                            _onError();
                        }

                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<LiveSendRedPacketBean> httpResult) {
                        return 0;
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_SEND_RED_PACKET);
                    }
                });
    }

}
