/*
 * A base RxJava observer like RxDataSubscriber, except the subclass reports each value's status
 * code through _onResultCode. A 401 posts a ReLoginEvent and calls _onError in place of _onNext.
 * Errors map to messages in the same way, and the loading hooks and showErrorToast are empty.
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

public abstract class RxSubscriber<T> implements Observer<T> {

    private boolean mIsShowLoading;

    public RxSubscriber(boolean isShowLoading) {
        this.mIsShowLoading = isShowLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        showLoading();
    }

    @Override
    public void onNext(T t) {
        // _onResultCode is called once for every value, so it has to cope with any value the
        // stream emits. On 401 the value never reaches _onNext, and cancelLoading is not called
        // from this path.
        if(_onResultCode(t) == 401) {
            EventBus.getDefault().post(new ReLoginEvent());
            _onError();
        } else {
            _onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("OK_HTTP","app 数据异常..........." + e.getMessage());

        // An IOException gets fixed network text, and a NullPointerException gets the server_busy
        // resource. Otherwise the exception's own message is used, which can be null.
        if(e instanceof IOException) {
            showErrorToast( "网络繁忙，请稍后再试。");
        } else if(e instanceof NullPointerException) {
            showErrorToast(ResourceUtil.getString(R.string.server_busy));
        } else {
            showErrorToast(e.getMessage());
        }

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

    /**
     * Should give the value's status. Any result other than 401 lets the value through to _onNext.
     */
    protected abstract int _onResultCode(T t);

    private void showLoading() {
    }

    private void cancelLoading() {
    }
}
