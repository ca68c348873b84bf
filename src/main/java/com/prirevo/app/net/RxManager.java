/*
 * Moves network Observables onto the io scheduler and hands results to the main thread.
 * doSubscribe passes values through unchanged, while both data variants go through subscribeData,
 * which unwraps an HttpResult into its data, turns any other code into an error carrying msg, and
 * may post a ReLoginEvent on EventBus first. One instance is created lazily by the holder class.
 */
package com.prirevo.app.net;

import com.prirevo.app.bean.msg.ReLoginEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络请求的订阅管理：在io线程请求，在主线程回调。
 */
public class RxManager {

    /**
     * The JVM initialises the holder on the first getInstance call, so the instance is made once,
     * without locks.
     */
    private static class SingletonHolder {
        private static final RxManager INSTANCE = new RxManager();
    }

    public static RxManager getInstance() {
        return RxManager.SingletonHolder.INSTANCE;
    }

    private RxManager() {

    }

    /**
     * 订阅原始结果，状态码由RxSubscriber自己判断
     */
    public <T> void doSubscribe(Observable<T> observable, RxSubscriber<? super T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 订阅HttpResult，成功时只把data交给订阅者；401时发出重新登录事件
     */
    public <T> void doSubscribeData(Observable<HttpResult<T>> observable, RxDataSubscriber<T> subscriber) {
        subscribeData(observable, subscriber, true);
    }

    /**
     * 同doSubscribeData，但401时不要求重新登录
     */
    public <T> void doSubscribeDataNoCheckLogin(Observable<HttpResult<T>> observable, RxDataSubscriber<T> subscriber) {
        subscribeData(observable, subscriber, false);
    }

    /**
     * code不为0时以msg作为错误交给订阅者的onError；data为空时map抛出NullPointerException，同样走onError
     */
    private <T> void subscribeData(Observable<HttpResult<T>> observable, RxDataSubscriber<T> subscriber, final boolean checkLogin) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<HttpResult<T>, T>() {
                    @Override
                    public T apply(HttpResult<T> result) {
                        if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                            return result.getData();
                        }
                        // Example: code 401 with checkLogin true posts ReLoginEvent and still
                        // throws, so the subscriber's onError runs as well; with checkLogin false
                        // only the error is raised.
                        if (result.getCode() == 401 && checkLogin) {
                            EventBus.getDefault().post(new ReLoginEvent());
                        }
                        throw new RuntimeException(result.getMsg());
                    }
                })
                .subscribe(subscriber);
    }
}
