/*
 * Registers a member for the new-retail flow. getData takes a JSON string built by the caller and
 * posts it unchanged to MemberApiService.saveMemberByRegister. The view then gets either
 * getDataSuccess(data, TYPE_REGISTER) or onError(ERROR_REGISTER). RegisterApiParams is a small
 * holder for a phone and address pair.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.RegisterBean;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewRetailRegisterPresenter extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {
  public static final int TYPE_REGISTER = 1;
  public static final int ERROR_REGISTER = -1;

  public NewRetailRegisterPresenter(IAppStringContract.IView view) {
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
    // Any type other than TYPE_REGISTER is ignored.
    switch (type){
      case TYPE_REGISTER:
        saveMemberByRegister(
                StringUtil.getString(0, params));
        break;
    }
  }

  private void saveMemberByRegister(String jsonStr) {
    // The string becomes the request body as it is; nothing here checks that it is valid JSON.
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
    RxManager.getInstance()
            .doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                    .saveMemberByRegister(body), new RxSubscriber<RegisterBean>(true) {
              @Override
              public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
              }

              @Override
              protected void _onNext(RegisterBean t) {
                // Success needs code 0 and non-null data. Otherwise the server message is toasted
                // before ERROR_REGISTER reaches the view.
                if (t.getCode() == 0 && t.getData()!=null) {
                  getView().getDataSuccess(t.getData(), TYPE_REGISTER);
                }else {
                  ToastUtils.getInstance().show(t.getMsg());
                  _onError();
                }
              }

              @Override
              public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                // Both the base handler and ToastUtils show the message.
                ToastUtils.getInstance().show(msg);
              }

              @Override
              protected void _onError() {
                getView().onError(ERROR_REGISTER);
              }

              @Override
              protected int _onResultCode(RegisterBean bean) {
                // Returns the server code carried in the RegisterBean.
                return bean.getCode();
              }
            });
  }

  /**
   * Only address has a getter and setter; phone is set once by the constructor and has no
   * accessor.
   */
  public static  class RegisterApiParams {
    private String phone;
    private String address;

    public RegisterApiParams(String phone, String address) {
      this.phone = phone;
      this.address = address;
    }

    public String getAddress() {
      return address;
    }

    public void setAddress(String address) {
      this.address = address;
    }
  }
}
