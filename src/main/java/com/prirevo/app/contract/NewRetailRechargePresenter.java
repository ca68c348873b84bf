/*
 * Drives the new-retail recharge screen. getData maps each request type to a private method, which
 * builds a JSON body or a plain call and sends it through RxManager. Results go back to the view
 * as getDataSuccess(data, TYPE_...) or onError(ERROR_...). The calculate, deduction-check and
 * recharge requests all send the same four-field NewRetailRechargeApiParams body, each to a
 * different OrderApiService endpoint. wxPay4WxSdk only updates a static flag in YgWxUtil and never
 * calls the view; its subscription goes through addDisposables, while the others go into
 * mDisposables.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.bean.CalculateNewRetailBean;
import com.prirevo.app.bean.NewRetailIsDeductionBean;
import com.prirevo.app.bean.NewRetailPayApiParams;
import com.prirevo.app.bean.NewRetailRechargeApiParams;
import com.prirevo.app.bean.NewRetailRechargeBean;
import com.prirevo.app.bean.NewRetailRuleListBean;
import com.prirevo.app.bean.PayTypeBean;
import com.prirevo.app.bean.UpdateBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.util.YgWxUtil;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewRetailRechargePresenter extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {
  /**
   * Request types accepted by getData. Type 12 has no matching ERROR_ constant because its request
   * never reports back to the view.
   */
  public static final int TYPE_NEW_RETAIL_RECHARGE = 1;
  public static final int TYPE_CALCULATE_NEW_RETAIL = 2;
  public static final int TYPE_NEW_RETAIL_PAY = 3;
  public static final int TYPE_NEW_RETAIL_RULE_LIST = 4;
  public static final int TYPE_IS_DEDUCTION = 5;
  public static final int TYPE_WX_PAY_4_WX_SDK = 12;
  /**
   * Each error code is the negated request type, so a failed calculation (type 2) reports -2 and
   * the view can switch on one integer for both outcomes.
   */
  public static final int ERROR_NEW_RETAIL_RECHARGE = -1;
  public static final int ERROR_CALCULATE_NEW_RETAIL = -2;
  public static final int ERROR_NEW_RETAIL_PAY = -3;
  public static final int ERROR_NEW_RETAIL_RULE_LIST = -4;
  public static final int ERROR_IS_DEDUCTION = -5;

  public NewRetailRechargePresenter(IAppStringContract.IView view) {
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
  public void getData(int type, String... params) {
    // A type value outside these cases falls through the switch without sending any request.
    switch (type){
      // Parameter order for this and the next two request types, as NewRetailRechargeActivity
      // passes them: isDeduction, levelId (the rule id), num, phone.
      case TYPE_CALCULATE_NEW_RETAIL:
        calculateNewRetailRecharge(
                StringUtil.getString(0, params),
                StringUtil.getString(1,params),
                StringUtil.getString(2,params),
                StringUtil.getString(3,params));
        break;
      case TYPE_NEW_RETAIL_RECHARGE:
        newRetailRecharge(
                StringUtil.getString(0, params),
                StringUtil.getString(1,params),
                StringUtil.getString(2,params),
                StringUtil.getString(3,params));
        break;
      case TYPE_NEW_RETAIL_PAY:
        // Payment reads only the first parameter, the order id.
        newRetailPay(
                StringUtil.getString(0, params));
        break;
      case TYPE_NEW_RETAIL_RULE_LIST:
        newRetailRuleList();
        break;
      case TYPE_IS_DEDUCTION:
        isDeduction(
                StringUtil.getString(0, params),
                StringUtil.getString(1,params),
                StringUtil.getString(2,params),
                StringUtil.getString(3,params));
        break;
      case TYPE_WX_PAY_4_WX_SDK:
        // The type is passed on so the subscription can be registered under it through
        // addDisposables.
        wxPay4WxSdk(type);
        break;
    }
  }

  private void calculateNewRetailRecharge(String memberId,String orderId, String openType, String rulesId) {
    // The first argument is parsed to a boolean before going into NewRetailRechargeApiParams, and
    // the other three go in as strings. The object is serialized with FastJson and sent as a UTF-8
    // JSON body.
    String params = FastJsonUtils.object2Json(new NewRetailRechargeApiParams(ParseUtil.parseBoolean(memberId),orderId,openType,rulesId));
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
    RxManager.getInstance()
            .doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                    .calculateNewRetailRecharge(body), new RxSubscriber<HttpResult<CalculateNewRetailBean>>(true) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // Recording the Disposable in mDisposables keeps this request with the presenter's other
        // subscriptions.
        mDisposables.add(d);
      }

      @Override
      public void showErrorToast(String msg) {
        // The base toast runs first, then ToastUtils shows the same message again.
        super.showErrorToast(msg);
        ToastUtils.getInstance().show(msg);
      }

      @Override
      protected void _onNext(HttpResult<CalculateNewRetailBean> t) {
        // Success needs both a zero code and a non-null payload, so a zero code with null data
        // still counts as a failure.
        if (t.getCode() == 0 && t.getData() != null) {
          getView().getDataSuccess(t.getData(), TYPE_CALCULATE_NEW_RETAIL);
        } else {
          // The view is told of the failure first, and the server message is toasted afterwards.
          _onError();
          ToastUtils.getInstance().showApiMsg(t.getMsg());
        }
      }

      @Override
      protected void _onError() {
        getView().onError(ERROR_CALCULATE_NEW_RETAIL);
      }

      @Override
      protected int _onResultCode(HttpResult<CalculateNewRetailBean> bean) {
        // Hands the server code back to RxSubscriber. The recharge and pay subscribers instead
        // return 0 whatever the server sent.
        return bean.getCode();
      }
    });
  }

  private void newRetailRecharge(String memberId, String orderId, String openType, String rulesId) {
    // Builds the same body as calculateNewRetailRecharge from the same four arguments and sends it
    // to the recharge endpoint.
    String params = FastJsonUtils.object2Json(new NewRetailRechargeApiParams(ParseUtil.parseBoolean(memberId),orderId,openType,rulesId));
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
    RxManager.getInstance()
            .doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                    .newRetailRecharge(body), new RxSubscriber<HttpResult<NewRetailRechargeBean>>(true) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        mDisposables.add(d);
      }

      @Override
      protected void _onNext(HttpResult<NewRetailRechargeBean> t) {
        if (t.getCode() == 0 && t.getData() != null) {
          getView().getDataSuccess(t.getData(), TYPE_NEW_RETAIL_RECHARGE);
        } else {
          _onError();
          ToastUtils.getInstance().showApiMsg(t.getMsg());
        }
      }

      @Override
      protected void _onError() {
        getView().onError(ERROR_NEW_RETAIL_RECHARGE);
      }

      @Override
      protected int _onResultCode(HttpResult<NewRetailRechargeBean> bean) {
        return 0;
      }
    });
  }

  private void isDeduction(String memberId, String orderId, String openType, String rulesId) {
    // Same body again, this time sent to the deduction check.
    String params = FastJsonUtils.object2Json(new NewRetailRechargeApiParams(ParseUtil.parseBoolean(memberId),orderId,openType,rulesId));
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
    RxManager.getInstance()
            .doSubscribeData(ApiService.getInstance().initService(OrderApiService.class)
                    .isDeduction(body), new RxDataSubscriber<NewRetailIsDeductionBean>(true){
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        mDisposables.add(d);
      }

      @Override
      protected void _onNext(NewRetailIsDeductionBean bean) {
        // Only an isDeduction value that ParseUtil reads as true counts as success. Any other
        // value reports ERROR_IS_DEDUCTION and shows no toast.
        if(ParseUtil.parseBoolean(bean.getIsDeduction())){
          getView().getDataSuccess(bean, TYPE_IS_DEDUCTION);
        }else {
          _onError();
        }
      }

      @Override
      protected void _onError() {
        getView().onError(ERROR_IS_DEDUCTION);
      }
    });
  }

  private void newRetailPay(String orderId) {
    // The channel values are fixed, so every payment is requested as WX_APP / WX, with only the
    // order id varying.
    String params = FastJsonUtils.object2Json(new NewRetailPayApiParams("WX_APP",orderId,"WX"));
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
    RxManager.getInstance()
            .doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                    .newRetailCharge(body), new RxSubscriber<HttpResult<PayTypeBean>>(true) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        mDisposables.add(d);
      }

      @Override
      protected void _onNext(HttpResult<PayTypeBean> t) {
        // A non-zero code or a missing payload only toasts the server message; the view is not
        // called from this branch.
        if (t.getCode() == 0 && t.getData()!=null) {
          getView().getDataSuccess(t.getData(), TYPE_NEW_RETAIL_PAY);
        }else {
          ToastUtils.getInstance().showApiMsg(t.getMsg());
        }
      }

      @Override
      public void showErrorToast(String msg) {
        // Replaces the base toast instead of adding to it, so the message appears once.
        ToastUtils.getInstance().show(msg);
      }

      @Override
      protected void _onError() {
        getView().onError(ERROR_NEW_RETAIL_PAY);
      }

      @Override
      protected int _onResultCode(HttpResult<PayTypeBean> bean) {
        return 0;
      }
    });
  }

  private void newRetailRuleList() {
    RxManager.getInstance()
            .doSubscribeData(ApiService.getInstance().initService(MemberApiService.class)
                    .newRetailRuleList(),new RxDataSubscriber<List<NewRetailRuleListBean>>(true){
              @Override
              public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
              }

              @Override
              public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
              }

              @Override
              protected void _onNext(List<NewRetailRuleListBean> list) {
                // An empty list is treated as an error, so the view is never given an empty rule
                // list under TYPE_NEW_RETAIL_RULE_LIST.
                if(!ListUtil.isEmpty(list)){
                  getView().getDataSuccess(list, TYPE_NEW_RETAIL_RULE_LIST);
                }else {
                  _onError();
                }
              }

              @Override
              protected void _onError() {
                getView().onError(ERROR_NEW_RETAIL_RULE_LIST);
              }
            });
  }

  private void wxPay4WxSdk(int apiType) {
    RxManager.getInstance()
            .doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                    .wxPay4WxSdk(), new RxSubscriber<HttpResult<UpdateBean>>(true) {
              @Override
              public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registered through addDisposables with the request type instead of being added
                // to mDisposables.
                addDisposables(d, apiType);
              }
              @Override
              protected void _onNext(HttpResult<UpdateBean> t) {
                UpdateBean bean = t.getData();
                // For example, state true sets isWxMiniPay to false and state false sets it to
                // true. A non-zero code or null data leaves the flag as it was.
                if (t.getCode() == 0 && bean != null) {
                  // Server flag decides whether payment goes through the WeChat mini program
                  YgWxUtil.isWxMiniPay = !bean.isState();
                }
              }
              @Override
              protected int _onResultCode(HttpResult<UpdateBean> bean) {
                return 0;
              }
              @Override
              protected void _onError() {
              }
            });
  }
}
