/*
 * Sends two phone-based account requests and reports their outcome to the view: a password change
 * (TYPE_MODIFY_PWD) and an SMS verification code check (TYPE_SEND_PHONE_CODE). getData chooses the
 * request by type and passes along the type and its matching error code, so each callback is
 * tagged with the request that caused it. Both requests build a JSON body by hand, post it as
 * application/json through RxManager and register the Disposable through addDisposables keyed by
 * the type. On a non-zero code, the server's message is shown as a toast before the error code is
 * reported. Messages passed to showErrorToast are also shown as a toast.
 */
package com.prirevo.app.contract;

import com.prirevo.app.R;
import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.YylApiService;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ModifyPwdPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_MODIFY_PWD = 1;  //修改密码
    public static final int ERROR_MODIFY_PWD = -1;
    public static final int TYPE_SEND_PHONE_CODE = 3;  //发送短信验证码
    public static final int ERROR_SEND_PHONE_CODE = -3;

    public ModifyPwdPresenter(IAppStringContract.IView view) {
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
        // A null args array starts neither request and sends no callback. With a non-null array,
        // an unknown type also does nothing.
        if (args != null){
            switch (type){
                case TYPE_MODIFY_PWD:
                    // Argument order for a password change: phone, new password, SMS code.
                    updatePass(type, ERROR_MODIFY_PWD, StringUtil.getString(0, args), StringUtil.getString(1, args), StringUtil.getString(2, args));
                    break;
                case TYPE_SEND_PHONE_CODE:
                    // Argument order for the code check: phone, then code.
                    verifyCode(type, ERROR_SEND_PHONE_CODE, StringUtil.getString(0, args), StringUtil.getString(1, args));
                    break;
            }
        }
    }

    //转义 JSON 字符串中的反斜杠和引号
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private void updatePass(final int apiType, final int errorType, String phoneNum, String newPassword, String smsCode) {
        String formatString = "{\"phone\":\"%s\",\"pass\":\"%s\",\"code\":\"%s\"}";
        // Each value passes through escapeJson, so a quote or backslash inside the password cannot
        // end its JSON string early.
        String content = String.format(formatString, escapeJson(phoneNum), escapeJson(newPassword), escapeJson(smsCode));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),content);
        AlApiService apiService = ApiService.getInstance().initService(AlApiService.class);
        Observable<HttpResult> observable = apiService.updatePass(requestBody);
        RxManager rxManager = RxManager.getInstance();
        rxManager.doSubscribe(observable, new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult httpResult) {
                if (httpResult.getCode() == 0){
                    // The view receives only the envelope's data, which may be null, tagged
                    // TYPE_MODIFY_PWD.
                    getView().getDataSuccess(httpResult.getData(), apiType);
                }else {
                    // The server message is shown before _onError runs, so the user sees the
                    // reason while the view receives ERROR_MODIFY_PWD.
                    ToastUtils.getInstance().show(httpResult.getMsg());
                    _onError();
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

            @Override
            protected int _onResultCode(HttpResult httpResult) {
                return httpResult.getCode();
            }
        });
    }

    //用户注册、修改密码 验证码验证
    private void verifyCode(final int apiType, final int errorType, String phoneNum, String code) {
        // The JSON template comes from a string resource and is filled with the phone first and
        // the code second.
        String strJson = ResourceUtil.getString(R.string.verify_code_param_format);
        String content = String.format(strJson, phoneNum, code);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        YylApiService apiService = ApiService.getInstance().initService(YylApiService.class);
        Observable<HttpResult> observable = apiService.verifyCode4Register(requestBody);
        RxManager rxManager = RxManager.getInstance();
        rxManager.doSubscribe(observable, new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult getVerifyCodeResultBeanHttpResult) {
                if (getVerifyCodeResultBeanHttpResult.getCode() == 0){
                    // Unlike updatePass, this passes the whole HttpResult envelope to the view,
                    // not just its data.
                    getView().getDataSuccess(getVerifyCodeResultBeanHttpResult,apiType);
                }else {
                    ToastUtils.getInstance().show(getVerifyCodeResultBeanHttpResult.getMsg());
                    _onError();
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

            @Override
            protected int _onResultCode(HttpResult getVerifyCodeResultBeanHttpResult) {
                return getVerifyCodeResultBeanHttpResult.getCode();
            }
        });
    }
}
