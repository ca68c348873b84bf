/*
 * Backs an order-detail screen with five calls on OrderApiService: loading the detail, cancelling,
 * confirming receipt, fetching refund reasons and changing the delivery address. getData picks the
 * call by type and passes its string parameters through. Each call reports to the view with its
 * TYPE_ code on success or the matching negative ERROR_ code on failure. The handlers hand over
 * different things: cancelOrder and updateLogistic pass the whole HttpResult, confirmReceipt
 * passes only its data, and the detail and reason calls pass the unwrapped payload.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.bean.OrderDetailBean;
import com.prirevo.app.bean.RefundReasonBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderDetailPresenter extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {

  /**
   * Type 3 is not used here, and each ERROR_ value is the negated type.
   */
  public static final int TYPE_CANCEL_ORDER = 1;
  public static final int TYPE_ORDER_DETAIL = 2;
  public static final int TYPE_CONFIRM_RECEIPT = 4;
  public static final int TYPE_RETURN_REASON = 5;
  public static final int TYPE_UPDATE_LOGISTIC = 6;
  public static final int ERROR_CANCEL_ORDER = -1;
  public static final int ERROR_ORDER_DETAIL = -2;
  public static final int ERROR_CONFIRM_RECEIPT = -4;
  public static final int ERROR_RETURN_REASON = -5;
  public static final int ERROR_UPDATE_LOGISTIC = -6;

  public OrderDetailPresenter(IAppStringContract.IView view) {
    super(view);
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override protected IAppStringContract.IView getEmptyView() {
    return IAppStringContract.emptyView;
  }

  @Override public void getData(int type, String... params) {
    // Types not listed, including 3, do nothing.
    switch (type){
      case TYPE_CANCEL_ORDER:
        cancelOrder(StringUtil.getString(0, params));
        break;
      case TYPE_ORDER_DETAIL:
        getOrderDetail(StringUtil.getString(0, params));
        break;
      case TYPE_CONFIRM_RECEIPT:
        confirmReceipt(StringUtil.getString(0, params));
        break;
      case TYPE_RETURN_REASON:
        returnReason();
        break;
      case TYPE_UPDATE_LOGISTIC:
        updateLogistic(StringUtil.getString(0, params),StringUtil.getString(1, params));
        break;
    }

  }

  private void getOrderDetail(String orderId) {
    RxManager.getInstance()
            .doSubscribe(ApiService.getInstance()
                    .initService(OrderApiService.class)
                    .getOrderDetail(orderId),new RxSubscriber<OrderDetailBean>(true) {
              @Override
              public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
              }

              @Override protected void _onNext(OrderDetailBean bean) {
                // Success needs code 0 and non-null data. On failure the server message is toasted
                // and then ERROR_ORDER_DETAIL is sent.
                if(bean.getCode() == 0 && bean.getData()!=null){
                  getView().getDataSuccess(bean.getData(),TYPE_ORDER_DETAIL);
                }else {
                  ToastUtils.getInstance().show(bean.getMsg());
                  _onError();
                }
              }

              // Overrides without calling super, so the message is shown only by ToastUtils.
              @Override public void showErrorToast(String msg) {
                ToastUtils.getInstance().show(msg);
              }

              @Override protected void _onError() {
                getView().onError(ERROR_ORDER_DETAIL);
              }

              @Override protected int _onResultCode(OrderDetailBean bean) {
                return bean.getCode();
              }
            });
  }

  private void cancelOrder(String orderId) {
    RxManager.getInstance()
            .doSubscribe(ApiService.getInstance()
                    .initService(OrderApiService.class)
                    .cancelOrder(orderId),new RxSubscriber<HttpResult>(true) {
              @Override public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
              }

              @Override protected void _onNext(HttpResult result) {
                // Only the code is checked, and the full HttpResult rather than its data is passed
                // to the view.
                if(result.getCode() == 0){
                  getView().getDataSuccess(result, TYPE_CANCEL_ORDER);
                }else {
                  ToastUtils.getInstance().show(result.getMsg());
                  _onError();
                }
              }

              @Override public void showErrorToast(String msg) {
                ToastUtils.getInstance().show(msg);
              }

              @Override protected void _onError() {
                getView().onError(ERROR_CANCEL_ORDER);
              }

              @Override protected int _onResultCode(HttpResult result) {
                return result.getCode();
              }
            });
  }

  private void confirmReceipt(String orderId) {
    RxManager.getInstance()
            .doSubscribe(ApiService.getInstance()
                    .initService(OrderApiService.class)
                    .confirmReceipt(orderId),new RxSubscriber<HttpResult>(true) {
              @Override public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
              }

              @Override protected void _onNext(HttpResult result) {
                if(result.getCode() == 0){
                  // Unlike cancelOrder, only result.getData() is passed, with no null check, so
                  // the view may receive null on success.
                  getView().getDataSuccess(result.getData(), TYPE_CONFIRM_RECEIPT);
                }else {
                  ToastUtils.getInstance().show(result.getMsg());
                  _onError();
                }
              }

              @Override public void showErrorToast(String msg) {
                ToastUtils.getInstance().show(msg);
              }

              @Override protected void _onError() {
                getView().onError(ERROR_CONFIRM_RECEIPT);
              }

              @Override protected int _onResultCode(HttpResult result) {
                return result.getCode();
              }
            });
  }

  private void returnReason() {
    RxManager.getInstance()
            .doSubscribe(ApiService.getInstance()
                    .initService(OrderApiService.class)
                    .returnReason(),new RxSubscriber<HttpResult<List<RefundReasonBean>>>(true) {
              @Override
              public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
              }

              @Override protected void _onNext(HttpResult<List<RefundReasonBean>> result) {
                // Success depends only on a non-empty reason list, not on the result code. Failure
                // sends ERROR_RETURN_REASON without a toast.
                if(!ListUtil.isEmpty(result.getData())){
                  getView().getDataSuccess(result.getData(),TYPE_RETURN_REASON);
                }else {
                  _onError();
                }
              }

              @Override protected void _onError() {
                getView().onError(ERROR_RETURN_REASON);
              }

              @Override protected int _onResultCode(HttpResult<List<RefundReasonBean>> httpResult) {
                return httpResult.getCode();
              }
            });
  }

  private void updateLogistic(String orderId,String addrId) {
    // Builds the JSON by string concatenation, with the address under the key addId. For example,
    // orderId "A1" and addrId "9" give {"orderId":"A1","addId":"9"}.
    String params = "{" +
            "\"orderId\":\"" + orderId + "\"" +
            ",\"addId\":\"" + addrId + "\"}";
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
    RxManager.getInstance()
            .doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                    .updateLogistic(body), new RxSubscriber<HttpResult>(true) {
              @Override
              public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
              }

              @Override
              protected void _onNext(HttpResult t) {
                if(t.getCode() == 0){
                  // The success toast is shown before the view is notified.
                  ToastUtils.getInstance().show("修改地址成功");
                  getView().getDataSuccess(t, TYPE_UPDATE_LOGISTIC);
                }else {
                  // A non-zero code goes through _onError, which shows its own failure toast, so
                  // the server message is not shown.
                  _onError();
                }
              }

              @Override
              protected void _onError() {
                ToastUtils.getInstance().show("修改地址失败");
                getView().onError(ERROR_UPDATE_LOGISTIC);
              }

              @Override
              protected int _onResultCode(HttpResult bean) {
                // Passes the server code through to RxSubscriber.
                return bean.getCode();
              }
            });
  }
 }
