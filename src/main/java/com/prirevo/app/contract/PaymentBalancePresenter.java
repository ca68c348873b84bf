/*
 * Fetches the member's payment balance and hands only its data payload to the view. getData
 * accepts only TYPE_QUERY_PAYMENT_BALANCE, and the query takes no arguments, so any params are
 * ignored. Success requires both a zero code and non-null data. Anything else goes down the same
 * _onError path as a failed request, so the view sees ERROR_QUERY_PAYMENT_BALANCE in either case.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.mine.bean.PaymentBalanceBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

public class PaymentBalancePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public PaymentBalancePresenter(IAppStringContract.IView iView) {
        super(iView);
    }

    public static final int TYPE_QUERY_PAYMENT_BALANCE = 1;
    public static final int ERROR_QUERY_PAYMENT_BALANCE = -1;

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
            case TYPE_QUERY_PAYMENT_BALANCE:
                queryPaymentBalance();
                break;
        }
    }

    private void queryPaymentBalance() {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).queryPaymentBalance(), new RxSubscriber<PaymentBalanceBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription goes straight into mDisposables rather than through
                // addDisposables, so it is not registered under a request type.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(PaymentBalanceBean baseBean) {
                if (baseBean.getCode() == 0 && baseBean.getData() != null) {
                    // Reports with the TYPE constant rather than an incoming type; this is the
                    // same value, since only that switch case reaches here.
                    getView().getDataSuccess(baseBean.getData(), TYPE_QUERY_PAYMENT_BALANCE);
                }else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_QUERY_PAYMENT_BALANCE);
            }

            @Override
            protected int _onResultCode(PaymentBalanceBean result) {
                return result.getCode();
            }
        });
    }
}
