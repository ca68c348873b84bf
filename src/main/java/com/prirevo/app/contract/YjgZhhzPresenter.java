/*
 * Serves three requests chosen by apiType: a member lookup by account number, amount info from
 * cloudsBuyCenter, and a consumption-point transfer. Each request has its own error code (-1, -2
 * or -3). Every success reaches getDataSuccess with the caller's apiType, which is how the view
 * tells the results apart. The transfer builds its JSON body by hand and reports success or
 * failure by toast as well as to the view.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.AccountNumberBean;
import com.prirevo.app.mine.bean.CloudsBuyCenterBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class YjgZhhzPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int ERROR_YJG_ZHHZ = -1;
    public static final int ERROR_YJG_NICK_NAME = -2;
    public static final int ERROR_GET_INFO = -3;

    public static final int TYPE_YJG_ZHHZ = 1;
    public static final int TYPE_YJG_NICK_NAME = 2;
    public static final int TYPE_GET_INFO = 3;

    public YjgZhhzPresenter(IAppStringContract.IView iView) {
        super(iView);
    }

    @Override
    public void getData(int apiType, String... params) {
        // Unknown types fall through the switch with no request and no callback. TYPE_GET_INFO
        // reads no params.
        switch (apiType) {
            case TYPE_YJG_ZHHZ:
                // Params in order: receiving account, amount, password.
                yjgConsumptionPointTransfer(apiType, ERROR_YJG_ZHHZ,
                        StringUtil.getString(0, params),
                        StringUtil.getString(1, params),
                        StringUtil.getString(2, params));
                break;
            case TYPE_YJG_NICK_NAME:
                getMemberByAccountNumber(apiType, ERROR_YJG_NICK_NAME,
                        StringUtil.getString(0, params));
                break;
            case TYPE_GET_INFO:
                getAmountInfo(apiType, ERROR_GET_INFO);
                break;
        }
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    private void getMemberByAccountNumber(final int apiType, final int errorType, final String accountNumber) {
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(AlApiService.class).getMemberByAccountNumber(accountNumber),
                new RxDataSubscriber<AccountNumberBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription with the base presenter along with apiType.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(AccountNumberBean model) {
                        // A null AccountNumberBean is reported as onError(ERROR_YJG_NICK_NAME)
                        // instead of being passed on.
                        if (model != null) {
                            getView().getDataSuccess(model, apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    private void getAmountInfo(final int apiType, final int errorType) {
        // Uses RxSubscriber rather than RxDataSubscriber, so the whole CloudsBuyCenterBean arrives
        // here and the code check is done in _onNext.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).cloudsBuyCenter(), new RxSubscriber<CloudsBuyCenterBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(CloudsBuyCenterBean res) {
                // Both code 0 and non-null data are required. The view gets only the inner data,
                // not the bean.
                if (res.getCode() == 0 && res.getData() != null) {
                    getView().getDataSuccess(res.getData(), apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            public void showErrorToast(String errorMsg) {
                // Here the toast is shown before the base handling, the reverse of the transfer
                // subscriber's order.
                ToastUtils.getInstance().show(errorMsg);
                super.showErrorToast(errorMsg);
            }

            @Override
            protected int _onResultCode(CloudsBuyCenterBean t) {
                return t.getCode();
            }
        });
    }

    private void yjgConsumptionPointTransfer(final int apiType, final int errorType, final String receiveMemberAccount, final String transferAmount, final String password) {
        // The password always goes through JSONObject.quote, so "123456" is sent as the string
        // "123456". Account and amount go through jsonValue instead: account "1380000" becomes the
        // number 1380000, and amount "10.5" becomes 10.5. An amount of "10." stays quoted, because
        // the pattern requires digits after the point.
        String param = "{\"password\":" + JSONObject.quote(password) + ",\"receiveMemberAccount\":" + jsonValue(receiveMemberAccount) + ",\"transferAmount\":" + jsonValue(transferAmount) + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(AlApiService.class).yjgConsumptionPointTransfer(body),
                new RxSubscriber<HttpResult<String>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<String> res) {
                        // Code 0 is the only success: a transfer-success toast is shown, then the
                        // data string goes to the view.
                        if (res.getCode() == 0) {
                            ToastUtils.getInstance().show("转送成功");
                            getView().getDataSuccess(res.getData(), apiType);
                        } else {
                            // The server message is shown if present; otherwise the fixed
                            // transfer-failure text is toasted.
                            if (!TextUtils.isEmpty(res.getMsg())) {
                                ToastUtils.getInstance().show(res.getMsg());
                            } else {
                                ToastUtils.getInstance().show("转送失败");
                            }
                            // After the toast, the view is also told through onError(errorType).
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String errorMsg) {
                        super.showErrorToast(errorMsg);
                        ToastUtils.getInstance().show(errorMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<String> t) {
                        // Exposes the response's code to the base subscriber.
                        return t.getCode();
                    }
                });
    }

    /**
     * Null becomes the JSON literal null. Strings that match JSON number syntax, such as "-0.25"
     * or "2E+3", are returned raw. Strings such as "+5", ".5" or "01" fail the pattern and are
     * quoted and escaped by JSONObject.quote.
     */
    private static String jsonValue(String value) {
        if (value == null) {
            return "null";
        }
        if (value.matches("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?")) {
            return value;
        }
        return JSONObject.quote(value);
    }
}
