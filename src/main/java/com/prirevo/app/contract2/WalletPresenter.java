/*
 * Presenter that loads the WithdrawDepositBalanceBean from MemberApiService.queryWalletsFees for
 * an IAppStringContract view. getData starts queryWalletsFees for TYPE_QUERY_WALLETS_FEES (1). The
 * subscriber reports the bean's data under type 1 when the code is 0 and data is present, and
 * error -1 otherwise.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.mine.bean.WithdrawDepositBalanceBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class WalletPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

  public static final int TYPE_QUERY_WALLETS_FEES = 1;
  public static final int ERROR_QUERY_WALLETS_FEES = -1;

  public WalletPresenter(IAppStringContract.IView walletContract) {
    super(walletContract);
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
    // Only type 1 is handled; other values return without any view callback.
    switch (type) {
      case TYPE_QUERY_WALLETS_FEES:
        queryWalletsFees(type, ERROR_QUERY_WALLETS_FEES);
        break;
    }
  }

  /**
   * 查询提现手续费、钱包余额
   */
  private void queryWalletsFees(final int requestType, final int errorType) {
    // The same MemberApiService call also serves WithdrawPresenter's wallet balance request,
    // reported there under a different type.
    Observable<WithdrawDepositBalanceBean> observable = ApiService.getInstance()
        .initService(MemberApiService.class).queryWalletsFees();
    RxSubscriber<WithdrawDepositBalanceBean> subscriber = new RxSubscriber<WithdrawDepositBalanceBean>(true) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        addDisposables(d, requestType);
        // The Disposable is registered twice: by request type through addDisposables and in the
        // inherited mDisposables collection.
        mDisposables.add(d);
      }

      @Override
      protected int _onResultCode(WithdrawDepositBalanceBean bean) {
        return bean.getCode();
      }

      @Override
      protected void _onNext(WithdrawDepositBalanceBean bean) {
        // Code 0 with null data is routed to _onError, so the view sees -1 rather than a null
        // payload.
        if (bean.getCode() == 0 && bean.getData() != null) {
          getView().getDataSuccess(bean.getData(), requestType);
        } else {
          _onError();
        }
      }

      @Override
      protected void _onError() {
        getView().onError(errorType);
      }
    };
    RxManager.getInstance().doSubscribe(observable, subscriber);
  }
}
