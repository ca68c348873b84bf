/*
 * Builds a transformer that subscribes the upstream on the io scheduler and delivers results on
 * the Android main thread. It is meant to be applied through compose.
 */
package com.prirevo.app.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx线程切换
 */
public class RxUtils {

    /**
     * 在io线程执行，在主线程回调
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // A new transformer is made on each call. For example,
                // obs.compose(RxUtils.schedulersTransformer()) runs obs off the main thread and
                // delivers onNext on it.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
