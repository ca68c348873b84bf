/*
 * Presenter that loads one page of wallet bills for an IAppStringContract view. getData accepts
 * only TYPE_WALLET_BILL and reads four positional string args, which it passes to
 * selectWalletBill. That method subscribes an anonymous RxSubscriber to the OrderApiService call
 * through RxManager. The subscriber reports the bean's data under type 1 when the code is 0 and
 * data is present, and error -1 otherwise.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.mine.bean.WalletBillBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class WalletBillPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_WALLET_BILL = 1;
    public static final int ERROR_WALLET_BILL = -1;

    public WalletBillPresenter(IAppStringContract.IView walletBillContract) {
        super(walletBillContract);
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
    public void getData(int type, String... args) {
        // Any other type is ignored, with no callback to the view.
        switch (type) {
            case TYPE_WALLET_BILL:
                // Args are read by position, as WalletBillFragment passes them: month, page index,
                // page size, wallet type. Missing positions are left to StringUtil.getString.
                selectWalletBill(type, ERROR_WALLET_BILL, StringUtil.getString(0, args), StringUtil.getString(1, args), StringUtil.getString(2, args), StringUtil.getString(3, args));
                break;
        }
    }

    /**
     * 钱包账单查看
     */
    private void selectWalletBill(final int type, final int errorType, String month, String pageNo, String pageSize, String walletId) {
        // The page and wallet values stay strings and go to the service unchanged; no parsing or
        // range check happens here.
        RxSubscriber<WalletBillBean> subscriber = new RxSubscriber<WalletBillBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected int _onResultCode(WalletBillBean bean) {
                // Supplies the bean's own code to the subscriber base, since WalletBillBean is
                // used directly as the response type instead of an HttpResult wrapper.
                return bean.getCode();
            }

            @Override
            protected void _onNext(WalletBillBean result) {
                // A code 0 with null data still counts as failure, so the view receives -1 and
                // never a null payload.
                if (result.getCode() == 0 && result.getData() != null) {
                    getView().getDataSuccess(result.getData(), type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        };
        // The argument order must match the service method's parameter order; all four are passed
        // exactly as received from getData.
        Observable<WalletBillBean> observable = ApiService.getInstance().initService(OrderApiService.class).selectWalletBill(month, pageNo, pageSize, walletId);
        RxManager.getInstance().doSubscribe(observable, subscriber);
    }
}
