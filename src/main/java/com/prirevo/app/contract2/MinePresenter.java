/*
 * Loads several kinds of account data on demand: the caller passes a request type to getData,
 * which starts one network request for that type and reports back through the view's
 * getDataSuccess(data, type) or onError(code). Every request follows the same pattern: build an
 * Observable from a service obtained through ApiService, wrap it in an RxSubscriber whose _onNext
 * checks the response, and start it through RxManager. Each subscription's Disposable is handed to
 * the base presenter together with its request type. Beyond the view, the settings request writes
 * into UserInfoApi and posts EventBus events, and the store request writes into TCUserMgr.
 */
package com.prirevo.app.contract2;

import android.text.TextUtils;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.api.YylApiService;
import com.prirevo.app.bean.msg.RefreshTutorEvent;
import com.prirevo.app.bean.msg.UserUpdateSuccessEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.mine.bean.PaymentBalanceBean;
import com.prirevo.app.mine.bean.RetailWalletBean;
import com.prirevo.app.mine.bean.StoreCompanyBean;
import com.prirevo.app.mine.bean.StorePerformanceBean;
import com.prirevo.app.mine.bean.WithdrawDepositBalanceBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.util.api.UserInfoApi;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.livelib.live.login.TCUserMgr;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class MinePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Request types accepted by getData; they are all case labels in one switch, so two equal
     * values would fail to compile.
     */
    public static final int TYPE_MINE_INFO = 1;//我的信息
    public static final int TYPE_QUERY_WALLETS_FEES = 2;
    public static final int TYPE_QUERY_STORE_PERFORMANCE = 3;//门店当月累计
    public static final int TYPE_QUERY_PAYMENT_BALANCE = 4;//收款业绩
    public static final int TYPE_QUERY_RETAIL_WALLET = 5;//领取明细
    public static final int TYPE_STORE_INFO = 11;//门店信息

    /**
     * Error codes passed to view.onError; each is the negation of its TYPE_ constant, e.g.
     * TYPE_STORE_INFO 11 fails with -11, so a view can tell which request failed.
     */
    public static final int ERROR_MINE_INFO = -1;
    public static final int ERROR_QUERY_WALLETS_FEES = -2;
    public static final int ERROR_QUERY_STORE_PERFORMANCE = -3;
    public static final int ERROR_QUERY_PAYMENT_BALANCE = -4;//收款业绩
    public static final int ERROR_QUERY_RETAIL_WALLET = -5;//领取明细
    public static final int ERROR_STORE_INFO = -11;
    /**
     * Declared after the error codes but still distinct from 1 to 5 and 11, with -6 as its paired
     * error.
     */
    public static final int TYPE_GET_TUTOR = 6;//获取老师信息
    public static final int ERROR_GET_TUTOR = -6;//获取老师信息

    public MinePresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... strings) {
        // Dispatches on type; an unmatched type such as 7 starts nothing, so the view gets neither
        // callback. Only TYPE_MINE_INFO reads strings, taking index 0 as payStatus; the other
        // requests ignore it.
        switch (type) {
            case TYPE_MINE_INFO:
                getMineInfo(TYPE_MINE_INFO, ERROR_MINE_INFO, StringUtil.getString(0, strings));
                break;
            case TYPE_QUERY_WALLETS_FEES:
                queryWalletsFees(TYPE_QUERY_WALLETS_FEES, ERROR_QUERY_WALLETS_FEES);
                break;
            case TYPE_QUERY_STORE_PERFORMANCE:
                queryStorePerformance(TYPE_QUERY_STORE_PERFORMANCE, ERROR_QUERY_STORE_PERFORMANCE);
                break;
            case TYPE_QUERY_PAYMENT_BALANCE:
                queryPaymentBalance(TYPE_QUERY_PAYMENT_BALANCE, ERROR_QUERY_PAYMENT_BALANCE);
                break;
            case TYPE_QUERY_RETAIL_WALLET:
                queryRetailWallet(TYPE_QUERY_RETAIL_WALLET, ERROR_QUERY_RETAIL_WALLET);
                break;
            case TYPE_STORE_INFO:
                getStoreInfo(TYPE_STORE_INFO, ERROR_STORE_INFO);
                break;
            case TYPE_GET_TUTOR:
                getTutorMember(TYPE_GET_TUTOR, ERROR_GET_TUTOR);
                break;
        }
    }

    private void getMineInfo(final int type, final int code, final String payStatus) {
        // Fetches settings via querySettings(). Success needs code 0 and non-null data; then the
        // data goes, in this order, to UserInfoApi.updateUserInfo, to the view under type, and to
        // a posted RefreshTutorEvent. Any other response routes to _onError.
        Observable<MineInfoBean> observable = ApiService.getInstance().initService(MemberApiService.class).querySettings();
        RxSubscriber<MineInfoBean> subscription = new RxSubscriber<MineInfoBean>(true) {
            @Override
            protected void _onNext(MineInfoBean bean) {
                if (bean.getCode() == 0 && bean.getData() != null) {
                    MineInfoBean.DataBean data = bean.getData();
                    UserInfoApi.updateUserInfo(data);
                    getView().getDataSuccess(data, type);
                    EventBus.getDefault().post(new RefreshTutorEvent());
                    // The constant is on the left, so a null payStatus just yields false;
                    // getData(1, "1") posts both events, getData(1, "0") posts only
                    // RefreshTutorEvent.
                    if ("1".equals(payStatus)) {
                        EventBus.getDefault().post(new UserUpdateSuccessEvent());
                    }
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(code);
            }

            @Override
            protected int _onResultCode(MineInfoBean mineInfoBean) {
                // Hands the response's own code to RxSubscriber; the store request in this class
                // instead always returns 0.
                return mineInfoBean.getCode();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers this request's Disposable with the base presenter under its type
                // before any result arrives; every subscriber below does the same.
                addDisposables(d, type);
            }
        };
        RxManager.getInstance().doSubscribe(observable, subscription);
    }

    /*获取门店信息*/
    private void getStoreInfo(final int type, final int code) {
        // Loads store/company info. Unlike the other requests, _onNext checks only that data is
        // non-null, not the response code. On success label, isFirstShop, isSetUpShop,
        // newBagStoreRulesLevelName and newBagRulesLevelName are written to TCUserMgr before the
        // view is notified.
        Observable<StoreCompanyBean> observable = ApiService.getInstance()
                .initService(YylApiService.class).getStoreCompanyInfo();
        // Constructed with false, where every other subscriber in this class passes true.
        RxSubscriber<StoreCompanyBean> subscription = new RxSubscriber<StoreCompanyBean>(false) {
            @Override
            protected void _onNext(StoreCompanyBean bean) {
                StoreCompanyBean.DataBean data = bean.getData();
                if (data != null) {
                    TCUserMgr.getInstance()
                            .updateStoreCompanyInfo(data.getLabel(), data.getIsFirstShop(), data.getIsSetUpShop(),
                                    data.getNewBagStoreRulesLevelName(), data.getNewBagRulesLevelName());
                    getView().getDataSuccess(data, type);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
            }

            @Override
            protected void _onError() {
                // Like every other request here, this reports its ERROR_ constant to onError.
                getView().onError(code);
            }

            @Override
            protected int _onResultCode(StoreCompanyBean bean) {
                // Always 0 whatever the response holds, so no code from this bean reaches
                // RxSubscriber.
                return 0;
            }


            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }
        };
        RxManager.getInstance().doSubscribe(observable, subscription);
    }

    /*查询可提现金*/
    private void queryWalletsFees(final int type, final int code) {
        // Fetches withdrawable wallet fees; with code 0 and data present the view gets the data
        // under type 2, otherwise onError(-2).
        Observable<WithdrawDepositBalanceBean> observable =
                ApiService.getInstance().initService(MemberApiService.class).queryWalletsFees();
        RxSubscriber<WithdrawDepositBalanceBean> subscription = new RxSubscriber<WithdrawDepositBalanceBean>(true) {
            @Override
            protected void _onNext(WithdrawDepositBalanceBean walletInfo) {
                if (walletInfo.getCode() == 0 &&
                        walletInfo.getData() != null) {
                    getView().getDataSuccess(walletInfo.getData(), type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(code);
            }

            @Override
            protected int _onResultCode(WithdrawDepositBalanceBean withdrawDepositBalanceBean) {
                return withdrawDepositBalanceBean.getCode();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }
        };
        RxManager.getInstance().doSubscribe(observable, subscription);
    }

    private void queryStorePerformance(final int type, final int code) {
        // Same check as the other queries; e.g. a response with code 0 but null data still ends in
        // onError(-3).
        Observable<StorePerformanceBean> observable =
                ApiService.getInstance().initService(MemberApiService.class).queryStorePerformance();
        RxSubscriber<StorePerformanceBean> subscription = new RxSubscriber<StorePerformanceBean>(true) {
            @Override
            protected void _onNext(StorePerformanceBean bean) {
                if (bean.getCode() == 0 &&
                        bean.getData() != null) {
                    getView().getDataSuccess(bean.getData(), type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(code);
            }

            @Override
            protected int _onResultCode(StorePerformanceBean bean) {
                return bean.getCode();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }
        };
        RxManager.getInstance().doSubscribe(observable, subscription);
    }

    /*查询收款业绩*/
    private void queryPaymentBalance(final int type, final int code) {
        // Reports payment balance data under type 4 or onError(-4); only the view is touched, no
        // shared state.
        Observable<PaymentBalanceBean> observable =
                ApiService.getInstance().initService(MemberApiService.class).queryPaymentBalance();
        RxSubscriber<PaymentBalanceBean> subscription = new RxSubscriber<PaymentBalanceBean>(true) {
            @Override
            protected void _onNext(PaymentBalanceBean bean) {
                if (bean.getCode() == 0 &&
                        bean.getData() != null) {
                    getView().getDataSuccess(bean.getData(), type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(code);
            }

            @Override
            protected int _onResultCode(PaymentBalanceBean bean) {
                return bean.getCode();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }
        };
        RxManager.getInstance().doSubscribe(observable, subscription);
    }

    /*查询领取明细*/
    private void queryRetailWallet(final int type, final int code) {
        // Reports retail wallet data under type 5 or onError(-5), using the same code-and-data
        // check.
        Observable<RetailWalletBean> observable =
                ApiService.getInstance().initService(MemberApiService.class).queryRetailWallet();
        RxSubscriber<RetailWalletBean> subscription = new RxSubscriber<RetailWalletBean>(true) {
            @Override
            protected void _onNext(RetailWalletBean bean) {
                if (bean.getCode() == 0 &&
                        bean.getData() != null) {
                    getView().getDataSuccess(bean.getData(), type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(code);
            }

            @Override
            protected int _onResultCode(RetailWalletBean bean) {
                return bean.getCode();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }
        };
        RxManager.getInstance().doSubscribe(observable, subscription);
    }

    /*获取老师信息*/
    private void getTutorMember(final int type, final int code) {
        // Uses the referrer id held by TCUserMgr as the tutor id.
        String tutorId = TCUserMgr.getInstance().getReferrerId();
        // TextUtils.isEmpty covers both null and "", and in either case the method returns before
        // any request, so the view receives neither getDataSuccess nor onError.
        if (TextUtils.isEmpty(tutorId)) {
            return;
        }
        Observable<MineInfoBean> observable =
                ApiService.getInstance().initService(MemberApiService.class).getTutorMember(tutorId);
        RxSubscriber<MineInfoBean> subscription = new RxSubscriber<MineInfoBean>(true) {
            @Override
            protected void _onNext(MineInfoBean bean) {
                if (bean.getCode() == 0 &&
                        bean.getData() != null) {
                    // The tutor's data arrives as a MineInfoBean, but unlike getMineInfo it only
                    // goes to the view; UserInfoApi and EventBus are left alone.
                    getView().getDataSuccess(bean.getData(), type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(code);
            }

            @Override
            protected int _onResultCode(MineInfoBean bean) {
                return bean.getCode();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }
        };
        RxManager.getInstance().doSubscribe(observable, subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
