/*
 * Presenter for withdrawal screens that runs five MemberApiService requests for an
 * IAppStringContract view: two withdrawal applications taking an amount string, a settings query,
 * and two balance queries. getData maps each positive type code to a loader. Each loader pairs an
 * anonymous RxSubscriber with the service observable through RxManager and registers the
 * Disposable by type. Results go back through getDataSuccess with the request type, and failures
 * through onError with the matching negative code. The settings query also updates TCUserMgr and
 * posts a RefreshTutorEvent, and both applications show server messages as toasts.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.msg.RefreshTutorEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.mine.bean.WalletsDataBean;
import com.prirevo.app.mine.bean.WithdrawDepositBalanceBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请提现
 */
public class WithdrawPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter  {

  /**
   * Request types run from 1 to 5 and each error code is its negation; for example, a failed
   * settings query (3) reaches the view as -3.
   */
  public static final int TYPE_APPLY_WALLET_ORDER = 1;
  public static final int ERROR_APPLY_WALLET_ORDER = -1;
  public static final int TYPE_APPLY_OTHER = 2;
  public static final int ERROR_APPLY_OTHER = -2;
  public static final int TYPE_QUERY_SETTINGS = 3;
  public static final int ERROR_QUERY_SETTINGS = -3;

  /**
   * 钱包余额
   */
  public static final int TYPE_WALLETS_DATA = 4;
  public static final int ERROR_WALLETS_DATA = -4;

  /**
   * 公体余额
   */
  public static final int TYPE_OTHER_WALLETS_DATA = 5;
  public static final int ERROR_OTHER_WALLETS_DATA = -5;

  public WithdrawPresenter(IAppStringContract.IView withdrawContract) {
    super(withdrawContract);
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
    // Types 1 and 2 take the amount from args[0] as a string; types 3 to 5 ignore args, and
    // unknown types start nothing.
    switch (type) {
      case TYPE_APPLY_WALLET_ORDER:
        applyWalletOrder(type, ERROR_APPLY_WALLET_ORDER, StringUtil.getString(0, args));
        break;
      case TYPE_APPLY_OTHER:
        applyOther(type, ERROR_APPLY_OTHER, StringUtil.getString(0, args));
        break;
      case TYPE_QUERY_SETTINGS:
        querySettings(type, ERROR_QUERY_SETTINGS);
        break;
      case TYPE_WALLETS_DATA:
        walletsData(type, ERROR_WALLETS_DATA);
        break;
      case TYPE_OTHER_WALLETS_DATA:
        queryOtherWallet(type, ERROR_OTHER_WALLETS_DATA);
        break;
    }
  }

  /**
   * 钱包余额数据
   */
  private void walletsData(final int type, final int errorType) {
    // Sends the same queryWalletsFees request as WalletPresenter, but reports it under type 4 and
    // error -4.
    RxSubscriber<WithdrawDepositBalanceBean> subscriber = new RxSubscriber<WithdrawDepositBalanceBean>(true) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        addDisposables(d, type);
      }

      @Override
      protected void _onNext(WithdrawDepositBalanceBean bean) {
        if (bean.getCode() == 0 && bean.getData() != null) {
          getView().getDataSuccess(bean.getData(), type);
        } else {
          _onError();
        }
      }

      @Override
      protected int _onResultCode(WithdrawDepositBalanceBean bean) {
        return bean.getCode();
      }

      @Override
      protected void _onError() {
        getView().onError(errorType);
      }
    };
    Observable<WithdrawDepositBalanceBean> observable = ApiService.getInstance().initService(MemberApiService.class).queryWalletsFees();
    RxManager.getInstance().doSubscribe(observable, subscriber);
  }

  /**
   * 公体余额
   */
  private void queryOtherWallet(final int type, final int errorType) {
    // Uses queryOtherWallet with WalletsDataBean; success is reported as type 5, and any nonzero
    // code or null data becomes -5.
    RxSubscriber<WalletsDataBean> subscriber = new RxSubscriber<WalletsDataBean>(true) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        addDisposables(d, type);
      }

      @Override
      protected void _onNext(WalletsDataBean bean) {
        if (bean.getCode() == 0 && bean.getData() != null) {
          getView().getDataSuccess(bean.getData(), type);
        } else {
          _onError();
        }
      }

      @Override
      protected int _onResultCode(WalletsDataBean bean) {
        return bean.getCode();
      }

      @Override
      protected void _onError() {
        getView().onError(errorType);
      }
    };
    Observable<WalletsDataBean> observable = ApiService.getInstance().initService(MemberApiService.class).queryOtherWallet();
    RxManager.getInstance().doSubscribe(observable, subscriber);
  }

  /**
   * 设置
   */
  private void querySettings(final int type, final int errorType) {
    RxSubscriber<MineInfoBean> subscriber = new RxSubscriber<MineInfoBean>(true) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        addDisposables(d, type);
      }

      @Override
      protected int _onResultCode(MineInfoBean bean) {
        return bean.getCode();
      }

      @Override
      protected void _onNext(MineInfoBean result) {
        if (result.getCode() == 0 && result.getData() != null) {
          // The view is notified before the shared user state is updated and the event posted, so
          // a view reading TCUserMgr inside getDataSuccess still sees the previous values.
          getView().getDataSuccess(result.getData(), type);

          MineInfoBean.DataBean mineInfo = result.getData();
          // Copies five profile fields into the TCUserMgr singleton so later readers see this
          // response; nothing is copied when the code is nonzero or the data is null.
          TCUserMgr.getInstance().updateUserInfo(mineInfo.getChannelId(), mineInfo.getSpecialId(), mineInfo.getNickname(), mineInfo.getMemberFeeRuleId(), mineInfo.getReferrerId());

          // A new RefreshTutorEvent is posted on the default EventBus after every successful
          // settings load, so subscribers elsewhere can react.
          EventBus.getDefault().post(new RefreshTutorEvent());
        } else {
          _onError();
        }
      }

      @Override
      protected void _onError() {
        getView().onError(errorType);
      }
    };
    Observable<MineInfoBean> observable = ApiService.getInstance().initService(MemberApiService.class).querySettings();
    RxManager.getInstance().doSubscribe(observable, subscriber);
  }

  /**
   * 钱包提现
   *
   * @param amount 提现金额
   */
  private void applyWalletOrder(final int type, final int errorType, String amount) {
    // A raw HttpResult is used because only its code and message are read here.
    RxSubscriber<HttpResult> subscriber = new RxSubscriber<HttpResult>(true) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        addDisposables(d, type);
      }

      @Override
      protected int _onResultCode(HttpResult result) {
        return result.getCode();
      }

      @Override
      protected void _onNext(HttpResult result) {
        // Every delivered result reaches getDataSuccess with type 1 and has its message toasted,
        // without the code test that applyOther performs in _onNext.
        getView().getDataSuccess(result, type);
        ToastUtils.getInstance().show(result.getMsg());
      }

      @Override
      public void showErrorToast(String msg) {
        // Keeps the base behaviour and also shows the message through ToastUtils.
        super.showErrorToast(msg);
        ToastUtils.getInstance().show(msg);
      }

      @Override
      protected void _onError() {
        getView().onError(errorType);
      }
    };
    Observable<HttpResult> observable = ApiService.getInstance().initService(MemberApiService.class).applyWalletOrder(amount);
    RxManager.getInstance().doSubscribe(observable, subscriber);
  }

  /**
   * 提取公体
   */
  private void applyOther(final int type, final int errorType, String amount) {
    RxSubscriber<HttpResult> subscriber = new RxSubscriber<HttpResult>(true) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        addDisposables(d, type);
      }

      @Override
      protected int _onResultCode(HttpResult result) {
        return result.getCode();
      }

      @Override
      protected void _onNext(HttpResult result) {
        // Code 0 succeeds with type 2; any other code still toasts the server message, then
        // reports -2 straight to the view rather than through _onError.
        if (result.getCode() == 0) {
          getView().getDataSuccess(result, type);
          ToastUtils.getInstance().show(result.getMsg());
        } else {
          ToastUtils.getInstance().show(result.getMsg());
          getView().onError(errorType);
        }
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
    };
    Observable<HttpResult> observable = ApiService.getInstance().initService(MemberApiService.class).applyOther(amount);
    RxManager.getInstance().doSubscribe(observable, subscriber);
  }
}
