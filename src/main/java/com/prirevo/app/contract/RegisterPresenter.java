/*
 * Handles three YylApiService requests for registration: submitting a registration body,
 * requesting a verification code for a phone number, and querying settings through querySettings.
 * getData dispatches on the type constant. Each method posts its result to an IAppStringContract
 * view under its own TYPE_ code or the matching negative ERROR_ code. Registration sends a
 * caller-built JSON string as it is, while the code request builds its JSON from a string
 * resource. RegisterApiParams is a plain holder of registration fields with public access.
 */
package com.prirevo.app.contract;

import com.prirevo.app.R;
import com.prirevo.app.api.YylApiService;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.mine.bean.WxLoginBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.RegisterBean;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Each ERROR_ value is the negation of its TYPE_ value; the view receives them through
     * getDataSuccess and onError.
     */
    public static final int TYPE_REGISTER = 2;
    public static final int TYPE_SEND_PHONE_CODE = 3;
    public static final int TYPE_TOKEN_GET_USER_INFO = 4;
    public static final int ERROR_REGISTER = -2;
    public static final int ERROR_SEND_PHONE_CODE = -3;
    public static final int ERROR_TOKEN_GET_USER_INFO = -4;

    public RegisterPresenter(IAppStringContract.IView view) {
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
        // A call with no varargs gets a zero-length array, not null, so
        // getData(TYPE_TOKEN_GET_USER_INFO) still reaches getMineInfo; only an explicit null array
        // skips every case.
        if (params != null) {
            switch (type) {
                case TYPE_REGISTER:
                    // params[0] must already be the complete JSON body, and nothing here checks
                    // it.
                    registerChange(StringUtil.getString(0,params));
                    break;
                case TYPE_SEND_PHONE_CODE:
                    // Order matters here: params[0] is the country code and params[1] is the phone
                    // number.
                    verifyCode4Register(StringUtil.getString(0, params),
                            StringUtil.getString(1, params));
                    break;
                case TYPE_TOKEN_GET_USER_INFO:
                    getMineInfo();
                    break;
                default:
                    break;

            }
        }
    }

    private void registerChange(String jsonStr) {
        // The string is wrapped as a UTF-8 JSON body without being parsed or checked.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(YylApiService.class)
                .registerChange(requestBody), new RxSubscriber<RegisterBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(RegisterBean registerBean) {
                // Success needs code 0 and non-null data, and the data object, not the
                // RegisterBean, is passed on under TYPE_REGISTER.
                if (registerBean.getCode() == 0 && registerBean.getData() != null) {
                    getView().getDataSuccess(registerBean.getData(), TYPE_REGISTER);
                } else {
                    ToastUtils.getInstance().show(registerBean.getMsg());
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_REGISTER);
            }

            @Override
            protected int _onResultCode(RegisterBean o) {
                return o.getCode();
            }
        });
    }
    private void verifyCode4Register(String countryCode, String phone) {
        // The verify_code_param_format resource is filled with countryCode and then phone, so its
        // placeholders must expect them in that order.
        String jsonStr = String.format(ResourceUtil.getString(R.string.verify_code_param_format), countryCode, phone);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(YylApiService.class)
                .verifyCode4Register(requestBody), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult registerBean) {
                // Only the code is checked, and the whole HttpResult goes to the view, since no
                // data is read from it.
                if (registerBean.getCode() == 0) {
                    getView().getDataSuccess(registerBean, TYPE_SEND_PHONE_CODE);
                } else {
                    ToastUtils.getInstance().show(registerBean.getMsg());
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_SEND_PHONE_CODE);
            }

            @Override
            protected int _onResultCode(HttpResult o) {
                return o.getCode();
            }
        });
    }

    private void getMineInfo() {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(YylApiService.class)
                        .querySettings(),
                new RxSubscriber<MineInfoBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }


                    @Override
                    protected void _onNext(MineInfoBean data) {
                        // On failure the message goes to showApiMsg rather than show, and then
                        // ERROR_TOKEN_GET_USER_INFO is reported.
                        if (data.getCode() == 0 && data.getData() != null) {
                            getView().getDataSuccess(data.getData(), TYPE_TOKEN_GET_USER_INFO);
                        } else {
                            ToastUtils.getInstance().showApiMsg(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // The base handling runs first, then ToastUtils also shows msg.
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_TOKEN_GET_USER_INFO);
                    }

                    @Override
                    protected int _onResultCode(MineInfoBean o) {
                        return o.getCode();
                    }
                });
    }

    private void testLogin() {
        RegisterBean registerBean = FastJsonUtils.parseObject("{\"code\":0,\"msg\":\"响应成功\",\"data\":{\"phone\":\"00000000000\",\"sn\":\"459394\",\"memberFeeRuleId\":0,\"address\":\"示例市，示例区，示例路\"}}",
                RegisterBean.class);
        getView().getDataSuccess(registerBean, TYPE_REGISTER);
    }

    /**
     * The fields are public and mutable. The constructor takes phone, code, sn, address, wx and
     * countryCode in that order, which differs from the field order, so positional arguments must
     * follow the constructor.
     */
    public static class RegisterApiParams {
        public String address;
        public String code;
        public String phone;
        public String sn;
        public String countryCode;
        public WxLoginBean wxMpUser;

        public RegisterApiParams(String phone, String code, String sn, String address, WxLoginBean wx, String countryCode) {
            this.address = address;
            this.code = code;
            this.phone = phone;
            this.sn = sn;
            this.wxMpUser = wx;
            this.countryCode = countryCode;
        }
    }
}
