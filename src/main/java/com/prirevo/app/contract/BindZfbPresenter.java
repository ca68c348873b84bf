/*
 * Binds an Alipay account. getData with TYPE_BIND_ZFB takes the account name and account id from
 * args, and saveAliInfo posts them as a JSON object. The response reaches the view as
 * getDataSuccess with TYPE_BIND_ZFB or onError with ERROR_BIND_ZFB. Success needs server code 0
 * and non-null data.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.BindZfbBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 绑定支付宝 Presenter
 */
public class BindZfbPresenter extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {
    /**
     * 绑定支付宝
     */
    public static final int TYPE_BIND_ZFB = 1;
    /**
     * 绑定支付宝 错误提示
     */
    public static final int ERROR_BIND_ZFB = -1;

    public BindZfbPresenter(IAppStringContract.IView view) {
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
    public void getData(int apiType, String... args) {
        // A null varargs array stops here before any request. An apiType other than TYPE_BIND_ZFB
        // also falls out of the switch with no request and no callback.
        if (args == null) {
            return;
        }
        switch (apiType) {
            case TYPE_BIND_ZFB://绑定支付宝
                // args[0] is the account name and args[1] the account id, read by index through
                // StringUtil.getString.
                saveAliInfo(StringUtil.getString(0, args), StringUtil.getString(1, args));
                break;
        }
    }

    /**
     * 绑定支付宝
     *
     * @param payName   支付宝名称
     * @param payUserId 支付宝账号
     */
    private void saveAliInfo(String payName, String payUserId) {
        // 用 JsonObject 拼装，保证输入中的引号等字符被正确转义
        JsonObject jsonObject = new JsonObject();
        // payName and payUserId are the only two keys the request body carries.
        jsonObject.addProperty("payName", payName);
        jsonObject.addProperty("payUserId", payUserId);
        String json = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).saveAliInfo(body)
                , new RxSubscriber<BindZfbBean>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected int _onResultCode(BindZfbBean bindZfbBean) {
                        return bindZfbBean.getCode();
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Shows msg itself after the base handling, as the bank-card requests do.
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onNext(BindZfbBean bindZfbBean) {
                        // Both checks must pass. For example, code 0 with null data still takes
                        // the failure branch.
                        if (bindZfbBean.getCode() == 0 && bindZfbBean.getData() != null) {
                            getView().getDataSuccess(bindZfbBean.getData(), TYPE_BIND_ZFB);
                        } else {
                            ToastUtils.getInstance().show(bindZfbBean.getMsg());
                            // Routing a server rejection through _onError makes it end the same
                            // way as a transport failure, in ERROR_BIND_ZFB. The rejection
                            // additionally shows the server msg first.
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_BIND_ZFB);
                    }
                });
    }
}
