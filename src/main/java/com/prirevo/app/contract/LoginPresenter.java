/*
 * Turns login-screen requests into network calls. getData picks a private request method by task
 * id, and that method builds a JSON request body and subscribes through RxManager. The method then
 * reports back to the view: getDataSuccess with the same task id, or onError with the task's
 * negative error code. Each request method registers its Disposable with the base presenter under
 * its task id. Most handlers accept a response only when its code is 0 and its data is present;
 * otherwise they toast the server message and route into _onError. The WeChat login and
 * phone-binding calls treat codes differently, as noted at those methods.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.R;
import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.api.StringApiService;
import com.prirevo.app.api.YylApiService;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.mine.bean.WxLoginBean;
import com.prirevo.app.mine.bean.WxLoginJsonBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.LoginBean;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Error codes are the task ids with a minus sign (task 9 fails with -9), so the view can tell
     * which request failed from the onError value alone.
     */
    public final static int ERROR_PHONE_CODE_LOGIN = -1;//短信验证码登录
    public final static int ERROR_PWD_LOGIN = -2;
    public final static int ERROR_SEND_PHONE_CODE = -3;
    public final static int ERROR_WX_AUTH_LOGIN = -4;
    public final static int ERROR_TOKEN_GET_USER_INFO = -7;
    public final static int ERROR_XW_BIND_PHONE = -8;//App绑定手机号
    public final static int ERROR_ACCOUNT_LOGIN = -9;//账号登录

    public final static int TYPE_PHONE_CODE_LOGIN = 1;//短信验证码登录
    public final static int TYPE_PWD_LOGIN = 2;//密码登录
    public final static int TYPE_SEND_PHONE_CODE = 3;//发送短信验证码
    public final static int TYPE_WX_AUTH_LOGIN = 4;//微信授权登录
    public final static int TYPE_TOKEN_GET_USER_INFO = 7;//获取我的信息
    public final static int TYPE_XW_BIND_PHONE = 8;//App绑定手机号
    public final static int TYPE_ACCOUNT_LOGIN = 9;//账号登录

    public LoginPresenter(IAppStringContract.IView view) {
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
    public void getData(int taskId, String... params) {
        switch (taskId) {
            case TYPE_PHONE_CODE_LOGIN:
                // params[0] must already be the complete JSON login body; it is not built or
                // checked here.
                loginChange(taskId, ERROR_PHONE_CODE_LOGIN, StringUtil.getString(0, params));
                break;
            case TYPE_PWD_LOGIN:
                pwdLogin(taskId, ERROR_PWD_LOGIN, StringUtil.getString(0, params));
                break;
            case TYPE_SEND_PHONE_CODE:
                verifyCode(taskId, ERROR_SEND_PHONE_CODE, StringUtil.getString(0, params),
                        StringUtil.getString(1, params));
                break;
            case TYPE_WX_AUTH_LOGIN:
                appAuthLogin(taskId, ERROR_WX_AUTH_LOGIN, StringUtil.getString(0, params));
                break;
            case TYPE_TOKEN_GET_USER_INFO:
                getMineInfo(taskId, ERROR_TOKEN_GET_USER_INFO);
                break;
            case TYPE_XW_BIND_PHONE:
                appToWxBindPhone(taskId, ERROR_XW_BIND_PHONE, StringUtil.getString(0, params),
                        StringUtil.getString(1, params));
                break;
            case TYPE_ACCOUNT_LOGIN:
                accountLogin(taskId, ERROR_ACCOUNT_LOGIN, StringUtil.getString(0, params));
                break;
        }
    }

    /**
     * Sends a verification code. The JSON body is made by filling the verify_code_param_format
     * string resource positionally with phone and then type, so the resource's placeholders must
     * accept them in that order.
     */
    private void verifyCode(int taskId, int errorCode, String phone, String type) {
        String param = String.format(ResourceUtil.getString(R.string.verify_code_param_format), phone, type);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(YylApiService.class)
                        .verifyCode4Register(body),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Ties this subscription to taskId in the base presenter's disposable
                        // tracking; the other request methods in this class do the same.
                        addDisposables(d, taskId);
                    }

                    @Override
                    protected int _onResultCode(HttpResult result) {
                        return 0;
                    }


                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        // On success the whole HttpResult is forwarded, not its data, because this
                        // response is typed as the raw HttpResult.
                        if (httpResult.getCode() == 0) {
                            getView().getDataSuccess(httpResult, taskId);
                        } else {
                            ToastUtils.getInstance().show(httpResult.getMsg());
                            // A non-zero code first toasts the server message, then reaches the
                            // view as the task's error code through _onError.
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String s) {
                        super.showErrorToast(s);
                        ToastUtils.getInstance().show(s);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorCode);
                    }
                });
    }

    /**
     * 验证码登录
     */
    private void loginChange(int taskId, int errorCode, String param) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).loginChange(body),
                new RxSubscriber<HttpResult<LoginBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, taskId);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<LoginBean> loginBeanHttpResult) {
                        return 0;
                    }

                    @Override
                    protected void _onNext(HttpResult<LoginBean> loginBeanHttpResult) {
                        // Success needs both code 0 and non-null data. A code of 0 with null data
                        // still counts as a failure: it toasts the message and reports the error
                        // code.
                        if (loginBeanHttpResult.getCode() == 0 && loginBeanHttpResult.getData() != null) {
                            getView().getDataSuccess(loginBeanHttpResult.getData(), taskId);
                        } else {
                            ToastUtils.getInstance().show(loginBeanHttpResult.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String s) {
                        super.showErrorToast(s);
                        ToastUtils.getInstance().show(s);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorCode);
                    }
                });
    }

    /**
     * 密码登录
     */
    private void pwdLogin(int taskId, int errorCode, String param) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(YylApiService.class).passLogin(body),
                new RxSubscriber<HttpResult<LoginBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, taskId);
                    }

                    @Override
                    protected void _onNext(HttpResult<LoginBean> loginBeanHttpResult) {
                        if (loginBeanHttpResult.getCode() == 0 && loginBeanHttpResult.getData() != null) {
                            getView().getDataSuccess(loginBeanHttpResult.getData(), taskId);
                        } else {
                            ToastUtils.getInstance().show(loginBeanHttpResult.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String s) {
                        super.showErrorToast(s);
                        ToastUtils.getInstance().show(s);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorCode);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<LoginBean> loginBeanHttpResult) {
                        return 0;
                    }
                });
    }

    /**
     * 账号登录
     */
    private void accountLogin(int taskId, int errorCode, String param) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(YylApiService.class).yjgAccountLogin(body),
                new RxSubscriber<HttpResult<LoginBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, taskId);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<LoginBean> loginBeanHttpResult) {
                        return 0;
                    }


                    @Override
                    protected void _onNext(HttpResult<LoginBean> loginBeanHttpResult) {
                        if (loginBeanHttpResult.getCode() == 0 && loginBeanHttpResult.getData() != null) {
                            getView().getDataSuccess(loginBeanHttpResult.getData(), taskId);
                        } else {
                            ToastUtils.getInstance().show(loginBeanHttpResult.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String s) {
                        super.showErrorToast(s);
                        ToastUtils.getInstance().show(s);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorCode);
                    }

                });
    }

    /**
     * Holder for a phone, a code and a WeChat user object, kept in public fields that the
     * constructor sets.
     */
    public static class LoginApiParams {
        public String phone;
        public String code;
        public WxLoginBean wxMpUser;

        public LoginApiParams(String phone, String code, WxLoginBean wxMpUser) {
            this.phone = phone;
            this.code = code;
            this.wxMpUser = wxMpUser;
        }
    }

    /**
     * app 微信登录，返回码 403 也交给界面处理
     */
    private void appAuthLogin(int taskId, int errorCode, String param) {
        // Builds the body {code, type:"WX"} from the authorization code in params[0].
        String p = "{\"code\":\"" + param + "\",\"type\":\"WX\"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), p);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(StringApiService.class)
                .appAuthLogin(body), new RxSubscriber<String>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, taskId);
            }

            @Override
            protected int _onResultCode(String strData) {
                return 0;
            }

            @Override
            protected void _onNext(String strData) {
                // The response arrives as a raw String, so it is parsed here into WxLoginJsonBean
                // before any code check.
                WxLoginJsonBean responseData = FastJsonUtils.parseObject(strData, WxLoginJsonBean.class);
                if (responseData != null) {
                    // Codes 403 and 0 are both passed to getDataSuccess with the same bean, so the
                    // view must read getCode to tell them apart. Any other code shows the API
                    // message and fails.
                    if (responseData.getCode() == 403 || responseData.getCode() == 0) {
                        getView().getDataSuccess(responseData, taskId);
                    } else {
                        ToastUtils.getInstance().showApiMsg(responseData.getMsg());
                        _onError();
                    }
                } else {
                    // A null parse result is reported with the server-busy toast and then the
                    // task's error code.
                    ToastUtils.getInstance().showServerBusy();
                    _onError();
                }
            }

            // This subscriber does not override showErrorToast, so transport errors get only the
            // base class's handling.
            @Override
            protected void _onError() {
                getView().onError(errorCode);
            }
        });
    }

    /**
     * Links a phone-verified login token to a WeChat user. token becomes loginToken, and a
     * non-empty json is spliced in unquoted as the wxMpUser value, so json must itself be valid
     * JSON. A null or empty json sends only loginToken.
     */
    private void appToWxBindPhone(int taskId, int errorCode, String token, String json) {
        String param;
        if (!TextUtils.isEmpty(json)) {
            param = "{\"loginToken\": \"" + token + "\"," +
                    "\"wxMpUser\": " + json + "}";
        } else {
            param = "{\"loginToken\": \"" + token + "\"}";
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                        .appToWxBindPhone(body),
                new RxSubscriber<HttpResult<String>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, taskId);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<String> stringHttpResult) {
                        return 0;
                    }

                    @Override
                    protected void _onNext(HttpResult<String> stringHttpResult) {
                        // Every response is forwarded whole, whatever its code, so judging success
                        // is left to the view; this handler never calls _onError itself.
                        getView().getDataSuccess(stringHttpResult, taskId);
                    }

                    @Override
                    public void showErrorToast(String s) {
                        super.showErrorToast(s);
                        ToastUtils.getInstance().show(s);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorCode);
                    }
                });

    }

    /**
     * Calls MemberApiService.querySettings with no request body. Unlike the login calls,
     * _onResultCode hands the bean's own code to the base subscriber.
     */
    private void getMineInfo(int taskId, int errorCode) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                        .querySettings(),
                new RxSubscriber<MineInfoBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, taskId);
                    }

                    @Override
                    protected int _onResultCode(MineInfoBean bean) {
                        return bean.getCode();
                    }


                    @Override
                    protected void _onNext(MineInfoBean mineInfoBeanHttpResult) {
                        if (mineInfoBeanHttpResult.getCode() == 0 && mineInfoBeanHttpResult.getData() != null) {
                            getView().getDataSuccess(mineInfoBeanHttpResult.getData(), taskId);
                        } else {
                            // Failures use showApiMsg rather than show, and this subscriber adds
                            // no showErrorToast override.
                            ToastUtils.getInstance().showApiMsg(mineInfoBeanHttpResult.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorCode);
                    }
                });
    }


    private void testLogin() {
        String loginJson = "{\"phone\":\"13800000000\",\"member\":{\"id\":9362,\"nickname\":null,\"avatar\":null,\"phone\":\"13800000000\"" +
                ",\"parentId\":9355,\"roles\":null," +
                "\"sn\":\"734373\",\"consume\":null,\"ancestryDepth\":3,\"memberFeeRuleId\":null,\"isEnable\":0," +
                "\"isLive\":null,\"referrerId\":9355,\"createdBy\":null," +
                "\"createdAt\":null,\"updatedBy\":null,\"updatedAt\":null,\"roomId\":null,\"level\":0,\"address\":null," +
                "\"levelName\":null,\"weChatNum\":null},\"token\":" +
                "\"YOUR_TEST_TOKEN\"}";
        LoginBean loginBean = FastJsonUtils.parseObject(loginJson, LoginBean.class);
        getView().getDataSuccess(loginBean, TYPE_PHONE_CODE_LOGIN);
    }
}
