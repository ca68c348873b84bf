/*
 * Sends the two network calls of the password-recovery screen, a password reset and a
 * verification-code request, and reports each outcome to the view. getData picks the call from the
 * type constant and reads its arguments by position from params. Each call builds a JSON request
 * body, subscribes through RxManager and registers the subscription with the base presenter under
 * its type. A result code of 0 goes to getView().getDataSuccess with the request type, while a
 * non-zero code or a failure toasts a message and calls getView().onError with the matching
 * negative error constant.
 */
package com.prirevo.app.contract;

import com.prirevo.app.R;
import com.prirevo.app.api.AlApiServiceV2;
import com.prirevo.app.api.YylApiService;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 找回密码P层
 *
 */

public class RetrievePwdPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Request types double as the success tag passed to getDataSuccess, and each ERROR_ constant
     * is the negated type reported through onError, so TYPE_SEND_PHONE_CODE 3 pairs with
     * ERROR_SEND_PHONE_CODE -3.
     */
    public static final int TYPE_RETRIEVE_PWD = 1;//找回密码
    public static final int TYPE_SEND_PHONE_CODE = 3;//发送验证码

    public static final int ERROR_RETRIEVE_PWD = -1;//找回密码失败
    public static final int ERROR_SEND_PHONE_CODE = -3;//发送验证码

    public RetrievePwdPresenter(IAppStringContract.IView view) {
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
        // A null params array sends no request and gives the view no callback, and an unknown type
        // does the same.
        if (null != params) {
            switch (type) {
                case TYPE_RETRIEVE_PWD://找回密码
                    // Arguments are positional: params of ("p", "n", "c") become phone "p",
                    // newPass "n" and code "c" in the request.
                    resetPass(type, ERROR_RETRIEVE_PWD, StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params));
                    break;
                case TYPE_SEND_PHONE_CODE://发送验证码
                    // Here params[0] is the mobile number and params[1] the area code, in the
                    // order the format string takes them.
                    verifyCode(type, ERROR_SEND_PHONE_CODE, StringUtil.getString(0, params), StringUtil.getString(1, params));
                    break;
            }
        }
    }

    /**
     * 找回密码数据
     */
    private void resetPass(final int type, final int errorType, final String phone, final String newPass, final String code) {
        // The three values go in as JSON string properties named phone, newPass and code, and are
        // sent with a UTF-8 JSON media type.
        JsonObject json = new JsonObject();
        json.addProperty("phone", phone);
        json.addProperty("newPass", newPass);
        json.addProperty("code", code);
        String content = json.toString();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, content);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiServiceV2.class).resetPass(body),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult result) {
                        // Only code 0 counts as success, and the view then gets just the data
                        // payload, whereas verifyCode passes the whole HttpResult.
                        if (result.getCode() == 0) {
                            getView().getDataSuccess(result.getData(), type);
                        } else {
                            // A non-zero code shows the server message and then routes through
                            // _onError, so the view still receives ERROR_RETRIEVE_PWD.
                            ToastUtils.getInstance().show(result.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String errorText) {
                        // Runs the superclass handling first, then shows errorText through
                        // ToastUtils.
                        super.showErrorToast(errorText);
                        ToastUtils.getInstance().show(errorText);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult result) {
                        return result.getCode();
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void verifyCode(final int type, final int errorType, final String mobile, final String areaCode) {
        // The body text comes from the verify_code_param_format string resource filled with mobile
        // and then areaCode, so the request text is defined by that resource rather than built
        // here.
        String requestStr = String.format(ResourceUtil.getString(R.string.verify_code_param_format), mobile, areaCode);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, requestStr);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(YylApiService.class).verifyCode4Register(body),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult result) {
                        if (result.getCode() == 0) {
                            // Success hands over the full HttpResult rather than its data.
                            getView().getDataSuccess(result, type);
                        } else {
                            ToastUtils.getInstance().show(result.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String errorText) {
                        super.showErrorToast(errorText);
                        ToastUtils.getInstance().show(errorText);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult result) {
                        return result.getCode();
                    }
                });
    }
}
