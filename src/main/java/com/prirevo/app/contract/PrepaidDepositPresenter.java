/*
 * Queries the retail wallet and reports the result to the view. getData accepts only type 1 and
 * ignores its string arguments. queryRetailWallet subscribes through RxManager and keeps the
 * Disposable in mDisposables. It sends the wallet data tagged 1 when the reply has code 0 and
 * non-null data, and error -1 otherwise.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.mine.bean.RetailWalletBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

public class PrepaidDepositPresenter extends BaseMvpPresenter<IAppStringContract.IView>
    implements IAppStringContract.IPresenter {
  public static final int ERROR_QUERY_RETAIL_WALLET = -1;
  /** 查询零售钱包数据 */
  public static final int TYPE_QUERY_RETAIL_WALLET = 1;

  public PrepaidDepositPresenter(IAppStringContract.IView view) {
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
  public void getData(int type, String... args) {
    // Any other type is ignored, so the view gets no callback.
    if (type == TYPE_QUERY_RETAIL_WALLET) {
      queryRetailWallet();
    }
  }

  private void queryRetailWallet() {
    RxManager.getInstance()
        .doSubscribe(
            ApiService.getInstance().initService(MemberApiService.class).queryRetailWallet(),
            new RxSubscriber<RetailWalletBean>(true) {
              @Override
              public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
              }

              @Override
              protected void _onNext(RetailWalletBean bean) {
                // A reply with code 0 but null data is also treated as a failure and reported as
                // -1.
                if (bean.getCode() == 0 && bean.getData() != null) {
                  getView().getDataSuccess(bean.getData(), TYPE_QUERY_RETAIL_WALLET);
                } else {
                  _onError();
                }
              }

              @Override
              protected void _onError() {
                getView().onError(ERROR_QUERY_RETAIL_WALLET);
              }

              @Override
              protected int _onResultCode(RetailWalletBean bean) {
                // Exposes the reply's code to RxSubscriber, matching the code tested in _onNext.
                return bean.getCode();
              }
            });
  }
}
