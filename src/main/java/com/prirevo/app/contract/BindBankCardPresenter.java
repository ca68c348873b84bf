/*
 * Drives the bank-card screen's four network calls: loading the list of bindable banks, sending a
 * verification code to the phone on file, binding a card and unbinding it. The view calls getData
 * with one of the TYPE_ constants, and getData dispatches to a private request method. Each
 * request collects its Disposable in mDisposables. Each reports back through getView(), either
 * getDataSuccess with the same TYPE_ constant or onError with the matching negative ERROR_
 * constant. A response counts as success only when the server code is 0, and the bank list also
 * needs a non-empty data list.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.BankListInfoBean;
import com.prirevo.app.bean.BindBankParam;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 绑定银行卡 相关Presenter
 */
public class BindBankCardPresenter extends BaseMvpPresenter<IBindBankContract.IView>
        implements IBindBankContract.IPresenter {
    /**
     * 获取银行可绑卡列表
     */
    public static final int TYPE_GET_BANK_LIST = 1;
    /**
     * 绑定银行卡
     */
    public static final int TYPE_BIND_BANK = 2;
    /**
     * 给当前绑定手机号发送验证码
     */
    public static final int TYPE_SENDS_CODE_CURRENT_PHONE = 3;
    /**
     * 解绑银行卡
     */
    public static final int TYPE_DELETE_BIND_BANK = 4;

    /**
     * 获取银行可绑卡列表错误
     */
    public static final int ERROR_GET_BANK_LIST = -1;
    /**
     * 绑定银行卡错误
     */
    public static final int ERROR_BIND_BANK = -2;
    /**
     * 给当前绑定手机号发送验证码错误
     */
    public static final int ERROR_SENDS_CODE_CURRENT_PHONE = -3;
    /**
     * 解绑银行卡错误
     */
    public static final int ERROR_DELETE_BIND_BANK = -4;

    public BindBankCardPresenter(IBindBankContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hands the base presenter the bank-card contract's shared emptyView, typed to this contract
     * rather than the generic app contracts the other presenters use.
     */
    @Override
    protected IBindBankContract.IView getEmptyView() {
        return IBindBankContract.emptyView;
    }

    /**
     * 获取银行可绑卡列表
     */
    private void getBanks() {
        // Requests the bank list with no arguments. The subscriber gives RxSubscriber the server
        // code through _onResultCode, takes the body in _onNext and a failure in _onError.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).getBanks()
                , new RxSubscriber<BankListInfoBean>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Collected in mDisposables with every other request of this presenter;
                        // the same registration repeats in each request below.
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected int _onResultCode(BankListInfoBean bankListInfoBean) {
                        return bankListInfoBean.getCode();
                    }

                    @Override
                    protected void _onNext(BankListInfoBean bankListInfoBean) {
                        // Both conditions are required. For example, a response with code 0 but an
                        // empty data list still shows the server msg and reports
                        // ERROR_GET_BANK_LIST.
                        if (bankListInfoBean.getCode() == 0 && !ListUtil.isEmpty(bankListInfoBean.getData())) {
                            getView().getDataSuccess(bankListInfoBean.getData(), TYPE_GET_BANK_LIST);
                        } else {
                            ToastUtils.getInstance().show(bankListInfoBean.getMsg());
                            getView().onError(ERROR_GET_BANK_LIST);
                        }
                    }

                    @Override
                    protected void _onError() {
                        // _onError receives no argument, so the view learns only
                        // ERROR_GET_BANK_LIST, with no server message attached.
                        getView().onError(ERROR_GET_BANK_LIST);
                    }
                });
    }

    /**
     * 给当前绑定手机号发送验证码
     */
    private void sendsTheCodeToCurrentPhone() {
        // The request takes no arguments, so the target phone number is not chosen by this
        // presenter.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).sendsTheCodeToCurrentPhone()
                , new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected int _onResultCode(HttpResult httpResult) {
                        return httpResult.getCode();
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Shows msg itself after the base handling. The bind and unbind requests
                        // repeat this override, while getBanks keeps only the base behaviour.
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 0) {
                            // The data is passed on unchanged and is not null-checked here, so the
                            // view must accept whatever object the server returned for this type.
                            getView().getDataSuccess(httpResult.getData(), TYPE_SENDS_CODE_CURRENT_PHONE);
                        } else {
                            ToastUtils.getInstance().show(httpResult.getMsg());
                            getView().onError(ERROR_SENDS_CODE_CURRENT_PHONE);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_SENDS_CODE_CURRENT_PHONE);
                    }
                });
    }

    /**
     * 绑定银行卡
     *
     * @param bindBankParam 银行卡信息
     */
    private void saveBank(BindBankParam bindBankParam) {
        // Gson serializes the fields of the param object into the body, so the server receives
        // BindBankParam's field names as JSON keys. Under Gson's default settings, fields that are
        // null are left out.
        String json = new Gson().toJson(bindBankParam);
        // The body is sent as UTF-8 JSON, the same media type every body-posting request in these
        // presenters uses.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).saveBank(body)
                , new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected int _onResultCode(HttpResult httpResult) {
                        return httpResult.getCode();
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 0) {
                            // On success the view receives the server's data, not the param that
                            // was sent, under TYPE_BIND_BANK.
                            getView().getDataSuccess(httpResult.getData(), TYPE_BIND_BANK);
                        } else {
                            ToastUtils.getInstance().show(httpResult.getMsg());
                            getView().onError(ERROR_BIND_BANK);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_BIND_BANK);
                    }
                });
    }

    /**
     * 解绑银行卡
     */
    private void deleteMemberBank() {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).deleteMemberBank()
                , new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected int _onResultCode(HttpResult httpResult) {
                        return httpResult.getCode();
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 0) {
                            // The view is notified before the fixed toast, which reads "unbind
                            // succeeded". A failure shows the server's msg instead and reports
                            // ERROR_DELETE_BIND_BANK.
                            getView().getDataSuccess(httpResult.getData(), TYPE_DELETE_BIND_BANK);
                            ToastUtils.getInstance().show("解绑成功");
                        } else {
                            ToastUtils.getInstance().show(httpResult.getMsg());
                            getView().onError(ERROR_DELETE_BIND_BANK);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_DELETE_BIND_BANK);
                    }
                });
    }

    @Override
    public void getData(int type, BindBankParam param) {
        // param is read only by TYPE_BIND_BANK and may be anything for the other three types. An
        // unknown type falls to default and sends no request.
        switch (type) {
            case TYPE_GET_BANK_LIST://获取银行可绑卡列表
                getBanks();
                break;
            case TYPE_BIND_BANK://绑定银行卡
                saveBank(param);
                break;
            case TYPE_SENDS_CODE_CURRENT_PHONE://给当前绑定手机号发送验证码
                sendsTheCodeToCurrentPhone();
                break;
            case TYPE_DELETE_BIND_BANK://解绑银行卡
                deleteMemberBank();
                break;
            default:
                break;
        }
    }
}
