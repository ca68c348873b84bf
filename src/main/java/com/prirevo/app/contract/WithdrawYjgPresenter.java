/*
 * Serves a withdrawal screen with three requests chosen by getData: a withdrawal application (1),
 * a settings query that loads member info (2) and an amount query from cloudsBuyCenter (3). Each
 * request reports success with its type and failure with the matching negative code. All three
 * subscriptions go into the shared mDisposables. The settings query also writes the returned
 * member fields into TCUserMgr and posts a RefreshTutorEvent on EventBus.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.msg.RefreshTutorEvent;
import com.prirevo.app.mine.bean.CloudsBuyCenterBean;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class WithdrawYjgPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Success and error codes pair up as 1/-1, 2/-2 and 3/-3.
     */
    public static final int ERROR_APPLY_WALLET_ORDER = -1;
    public static final int TYPE_APPLY_WALLET_ORDER = 1;

    public static final int ERROR_QUERY_SETTINGS = -2;
    public static final int TYPE_QUERY_SETTINGS = 2;

    public static final int ERROR_GET_INFO = -3;
    public static final int TYPE_GET_INFO = 3;

    public WithdrawYjgPresenter(IAppStringContract.IView view) {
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
        switch (apiType) {
            case TYPE_APPLY_WALLET_ORDER:
                // Only the withdrawal application reads a param, the first string. The other two
                // cases ignore params.
                applyYjgWalletOrder(apiType, ERROR_APPLY_WALLET_ORDER, StringUtil.getString(0, params));
                break;
            case TYPE_QUERY_SETTINGS:
                // querySettings takes no apiType or errorType and reports with the
                // TYPE_QUERY_SETTINGS and ERROR_QUERY_SETTINGS constants.
                querySettings();
                break;
            case TYPE_GET_INFO:
                getAmountInfo(apiType, ERROR_GET_INFO);
                break;

        }
    }

    /**
     * 获取用户信息
     */
    private void querySettings() {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).querySettings(), new RxSubscriber<MineInfoBean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(MineInfoBean bean) {
                if (bean.getCode() == 0 && bean.getData() != null) {
                    // The order of steps matters. The view is notified first, then TCUserMgr is
                    // updated, then the event is posted. EventBus handlers therefore run only
                    // after the stored user info has changed, while the view's getDataSuccess runs
                    // before it changes.
                    getView().getDataSuccess(bean.getData(), TYPE_QUERY_SETTINGS);
                    MineInfoBean.DataBean info = bean.getData();
                    // Five fields are copied into TCUserMgr. The referrer id stored here is the
                    // value TutorVisitCardPresenter later reads as its request id.
                    TCUserMgr.getInstance().updateUserInfo(info.getChannelId(), info.getSpecialId(), info.getNickname(), info.getMemberFeeRuleId(), info.getReferrerId());
                    RefreshTutorEvent event = new RefreshTutorEvent();
                    EventBus.getDefault().post(event);
                } else {
                    _onError();
                }

            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_QUERY_SETTINGS);
            }

            @Override
            protected int _onResultCode(MineInfoBean data) {
                return data.getCode();
            }

        });
    }

    /**
     * 一键购申请提现
     */
    private void applyYjgWalletOrder(final int apiType, final int errorType, String decParam) {
        // The response is a raw HttpResult, and only its code and message are read. The data it
        // carries is not inspected.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).applyYjgWalletOrder(decParam), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult httpResult) {

                // A non-zero code calls the view's onError directly instead of going through
                // _onError. Either way the view receives errorType.
                if (httpResult.getCode() == 0) {
                    getView().getDataSuccess(httpResult, apiType);
                } else {
                    getView().onError(errorType);
                }
                // The server's message is toasted after either branch, so the user sees it for
                // both success and rejection.
                ToastUtils.getInstance().show(httpResult.getMsg());
            }


            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult data) {
                return data.getCode();
            }
        });
    }


    private void getAmountInfo(final int apiType, final int errorType) {
        // Loads the amount details from cloudsBuyCenter. Success needs a zero code and non-null
        // data; anything else goes to onError with errorType.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).cloudsBuyCenter(), new RxSubscriber<CloudsBuyCenterBean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(CloudsBuyCenterBean bean) {
                if (bean.getCode() == 0 && bean.getData() != null) {
                    getView().getDataSuccess(bean.getData(), apiType);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                // Here the toast is shown before the base handling runs, the reverse of the order
                // in applyYjgWalletOrder.
                ToastUtils.getInstance().show(msg);
                super.showErrorToast(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(CloudsBuyCenterBean data) {
                return data.getCode();
            }

        });
    }

}
