/*
 * Loads the store-performance figures: personal wallet, this period's earnings, wallet fee list,
 * supplier transfer wallet, total referrer points and this period's points. getData maps each
 * TYPE_ constant to one request, and every request runs on its own. The view receives each result
 * tagged with its TYPE_ value, or each failure with the matching ERROR_ value, which is always the
 * negated type. Four requests return a response bean checked for code 0 and non-null data. The two
 * points requests go through doSubscribeData and deliver a String that is rejected when empty.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.mine.bean.CurrentWalletsBean;
import com.prirevo.app.mine.bean.SelfEarningsBean;
import com.prirevo.app.mine.bean.WalletsDataBean;
import com.prirevo.app.mine.bean.WithdrawDepositBalanceBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

/**
 * 门店业绩 Presenter
 */
public class StorePerformancePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Request selectors for getData, reused as the tag in getDataSuccess so one view can route six
     * different results.
     */
    public static final int TYPE_QUERY_CURRENT_WALLETS = 1;
    public static final int TYPE_QUERY_EARNINGS = 2;
    public static final int TYPE_WALLETS_DATA = 3;
    public static final int TYPE_TOTAL_REFERRER_GRADE = 4;
    public static final int TYPE_TERM_GRADE = 5;
    public static final int TYPE_QUERY_OTHER_WALLET = 6;

    /**
     * Failure tags sent to onError, each the negative of its type; for example TYPE_WALLETS_DATA 3
     * fails as -3.
     */
    public static final int ERROR_QUERY_CURRENT_WALLETS = -1;
    public static final int ERROR_QUERY_EARNINGS = -2;
    public static final int ERROR_WALLETS_DATA = -3;
    public static final int ERROR_TOTAL_REFERRER_GRADE = -4;
    public static final int ERROR_TERM_GRADE = -5;
    public static final int ERROR_QUERY_OTHER_WALLET = -6;

    public StorePerformancePresenter(IAppStringContract.IView mView) {
        super(mView);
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
    public void getData(int apiType, String... args) {
        switch (apiType) {
            case TYPE_QUERY_CURRENT_WALLETS:
                // Only the wallet and earnings requests read args, both from position 0; the other
                // four take no arguments.
                queryCurrentWallets(StringUtil.getString(0, args));
                break;
            case TYPE_QUERY_EARNINGS:
                queryEarnings(StringUtil.getString(0, args));
                break;
            case TYPE_WALLETS_DATA:
                walletsData();
                break;
            case TYPE_TOTAL_REFERRER_GRADE:
                totalReferrerGrade();
                break;
            case TYPE_TERM_GRADE:
                termGrade();
                break;
            case TYPE_QUERY_OTHER_WALLET:
                queryOtherWallet();
                break;
            // Unknown types are dropped without calling the view.
            default:
                break;
        }
    }

    /**
     * 个人钱包
     */
    private void queryCurrentWallets(String businessScope) {
        // The business scope is passed straight through to the wallet query.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).queryCurrentWallets(businessScope),
                new RxSubscriber<CurrentWalletsBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept in the inherited disposable collection, as every request in this
                        // class is.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(CurrentWalletsBean t) {
                        // A non-zero code or missing data falls into the same onError path as a
                        // network failure.
                        if (t.getCode() != 0 || t.getData() == null) {
                            _onError();
                        } else getView().getDataSuccess(t.getData(), TYPE_QUERY_CURRENT_WALLETS);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_QUERY_CURRENT_WALLETS);
                    }

                    @Override
                    protected int _onResultCode(CurrentWalletsBean t) {
                        // Exposes the bean's own code to the subscriber base class.
                        return t.getCode();
                    }
                });
    }
    //供应商转让钱包
    private void queryOtherWallet() {
        // Same pattern as queryCurrentWallets, but with no parameters and its own bean type,
        // WalletsDataBean.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).queryOtherWallet(),
                new RxSubscriber<WalletsDataBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(WalletsDataBean t) {
                        // Only code 0 with data reaches the view, as TYPE_QUERY_OTHER_WALLET. This
                        // request shares no state with the personal wallet request.
                        if (t.getCode() != 0 || t.getData() == null) {
                            _onError();
                        } else getView().getDataSuccess(t.getData(), TYPE_QUERY_OTHER_WALLET);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_QUERY_OTHER_WALLET);
                    }

                    @Override
                    protected int _onResultCode(WalletsDataBean t) {
                        return t.getCode();
                    }
                });
    }

    /**
     * 本期收益
     */
    private void queryEarnings(String businessScope) {
        // Earnings for the given business scope; a success is tagged TYPE_QUERY_EARNINGS.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).queryEarnings(businessScope),
                new RxSubscriber<SelfEarningsBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(SelfEarningsBean t) {
                        if (t.getCode() != 0 || t.getData() == null) {
                            _onError();
                        } else getView().getDataSuccess(t.getData(), TYPE_QUERY_EARNINGS);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_QUERY_EARNINGS);
                    }

                    @Override
                    protected int _onResultCode(SelfEarningsBean t) {
                        return t.getCode();
                    }
                });
    }

    /**
     * 钱包列表（规则说明，提现金额，余额，实时资金）
     */
    private void walletsData() {
        // The endpoint is queryWalletsFees while results are tagged TYPE_WALLETS_DATA, so callers
        // must look for that tag.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).queryWalletsFees(),
                new RxSubscriber<WithdrawDepositBalanceBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(WithdrawDepositBalanceBean t) {
                        if (t.getCode() != 0 || t.getData() == null) {
                            _onError();
                        } else getView().getDataSuccess(t.getData(), TYPE_WALLETS_DATA);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_WALLETS_DATA);
                    }

                    @Override
                    protected int _onResultCode(WithdrawDepositBalanceBean t) {
                        return t.getCode();
                    }
                });
    }

    /**
     * 总推荐积分
     */
    private void totalReferrerGrade() {
        // RxDataSubscriber is typed on the payload itself, here String. _onNext therefore has no
        // code to check, and there is no _onResultCode override.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class).totalReferrerGrade(),
                new RxDataSubscriber<String>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(String s) {
                        // An empty or null string counts as failure and is reported as
                        // ERROR_TOTAL_REFERRER_GRADE.
                        if (!TextUtils.isEmpty(s)) {
                            getView().getDataSuccess(s, TYPE_TOTAL_REFERRER_GRADE);
                        } else _onError();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_TOTAL_REFERRER_GRADE);
                    }
                });
    }

    /**
     * 本期商城积分、本期流量积分、本期门票收益
     */
    private void termGrade() {
        // Same String flow as totalReferrerGrade; the view receives the raw string unparsed.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class).termGrade(),
                new RxDataSubscriber<String>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(String s) {
                        // An empty or null string is treated as failure, the same as a transport
                        // error.
                        if (!TextUtils.isEmpty(s)) {
                            getView().getDataSuccess(s, TYPE_TERM_GRADE);
                        } else _onError();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_TERM_GRADE);
                    }
                });
    }
}
