/*
 * A base RxJava observer that passes each non-null value to the subclass's _onNext. When login
 * checking is on, an HttpResult with code 401 first causes a ReLoginEvent to be posted. Errors are
 * turned into a message for showErrorToast, then _onError runs. The loading hooks are empty here.
 * showErrorToast is public and also empty, so subclasses can override it to show the text.
 */
package com.prirevo.app.net;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.ReLoginEvent;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Rx请求的订阅者
 */

public abstract class RxDataSubscriber<T> implements Observer<T> {

    private boolean mIsShowLoading;
    private boolean checkLogin;

    /**
     * This constructor turns login checking on by default.
     */
    public RxDataSubscriber(boolean isShowLoading) {
        this.mIsShowLoading = isShowLoading;
        this.checkLogin = true;
    }

    public RxDataSubscriber(boolean isShowLoading,boolean isCheckLogin) {
        this.mIsShowLoading = isShowLoading;
        this.checkLogin = isCheckLogin;
    }

    @Override
    public void onSubscribe(Disposable d) {
        showLoading();
    }

    @Override
    public void onNext(T t) {
        // The 401 check does not stop delivery. After the event is posted, the same value still
        // reaches _onNext.
        if(t instanceof HttpResult) {
            HttpResult result = (HttpResult) t;
            if(result.getCode() == 401 && checkLogin) {
                EventBus.getDefault().post(new ReLoginEvent());
            }
        }

        // A null value is only logged, and _onNext is not called.
        if (t != null) {
            _onNext(t);
        } else {
            LogUtils.e("OK_HTTP", "app 数据解析异常...........");
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("OK_HTTP","app 数据异常..........." + e.getMessage());

        // An IOException gets a fixed network-busy text, and a NullPointerException gets the
        // server_busy string resource. Any other error passes its own message, which may be null.
        if(e instanceof IOException) {
            showErrorToast( "网络繁忙，请稍后再试。");
        } else if(e instanceof NullPointerException) {
            showErrorToast(ResourceUtil.getString(R.string.server_busy));
        } else {
            showErrorToast(e.getMessage());
        }

        // _onError runs before cancelLoading. Under the Observer contract onComplete does not
        // follow onError, so the loading state has to end here on failure.
        _onError();
        cancelLoading();
    }

    @Override
    public void onComplete() {
        cancelLoading();
    }


    public void showErrorToast(String errorMessage) {

    }

    protected abstract void _onError();

    protected abstract void _onNext(T t);

    private void showLoading() {
    }

    private void cancelLoading() {
    }
}
