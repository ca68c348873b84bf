/*
 * Places a recharge order by posting a hand-built JSON body to
 * ApiUploadFileService.yjgRechargeOrder, then reports the outcome to the view and by toast.
 * getData maps TYPE_YJG_SJ to yjgRechargeOrder, taking params in the order memberId, portion,
 * password, rechargeMethod. jsonValue turns each value into a JSON literal. When the response code
 * is 0, a success toast is shown and the data string goes to getDataSuccess. Any other code toasts
 * the server message, or a default failure text, and then reports ERROR_YJG_SJ through onError.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.ApiUploadFileService;
import com.prirevo.app.net.HttpResult;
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

public class YjgSjPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int ERROR_YJG_SJ = -1;

    public static final int TYPE_YJG_SJ = 1;

    public YjgSjPresenter(IAppStringContract.IView iView) {
        super(iView);
    }

    @Override
    public void getData(int apiType, String... params) {
        // Other apiType values are ignored: nothing is sent and no callback fires.
        if (apiType == TYPE_YJG_SJ) {
            // Param order matters: index 1 is portion and index 2 is password, although the JSON
            // writes password before portion.
            yjgRechargeOrder(apiType, ERROR_YJG_SJ,
                    StringUtil.getString(0, params),
                    StringUtil.getString(1, params),
                    StringUtil.getString(2, params),
                    StringUtil.getString(3, params));
        }
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    private void yjgRechargeOrder(final int apiType, final int errorType, final String memberId, final String portion, final String password, final String rechargeMethod) {
        // Example: memberId "1024", portion "5", password "007" and rechargeMethod "2" give
        // {"memberId":1024,"password":"007","portion":5,"rechargeMethod":2}. Number-shaped strings
        // go out unquoted, while "007" stays a quoted string.
        String param = "{\"memberId\":" + jsonValue(memberId) + ",\"password\":" + jsonValue(password) + ",\"portion\":" + jsonValue(portion) + ",\"rechargeMethod\":" + jsonValue(rechargeMethod) + "}";
        // The media type declares UTF-8 JSON, so the server reads the quoted text values as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class).yjgRechargeOrder(body), new RxSubscriber<HttpResult<String>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adds the subscription to the base presenter's mDisposables.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<String> res) {
                // Only code 0 counts as success, and the view then receives the inner data string
                // rather than the HttpResult wrapper.
                if (res.getCode() == 0) {
                    ToastUtils.getInstance().show("升级成功");
                    getView().getDataSuccess(res.getData(), apiType);
                } else {
                    // The server's message is preferred; when it is null or empty, the fixed
                    // failure text is shown instead.
                    if (!TextUtils.isEmpty(res.getMsg())) {
                        ToastUtils.getInstance().show(res.getMsg());
                    } else {
                        ToastUtils.getInstance().show("升级失败");
                    }
                    // A non-zero code also reaches the view as onError(errorType) after the toast.
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String errorMsg) {
                super.showErrorToast(errorMsg);
                // The error text is toasted after the base handling has run.
                ToastUtils.getInstance().show(errorMsg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<String> t) {
                // Exposes the response's own code to the base subscriber.
                return t.getCode();
            }
        });
    }

    /**
     * Turns a string into a JSON literal: null becomes the literal null, plain numbers such as
     * "-12", "3.5" or "1e3" pass through unquoted, anything else is quoted and escaped. A string
     * like "007" is quoted, so its leading zeros are kept.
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
