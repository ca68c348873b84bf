/*
 * Repeats a main-thread callback at a fixed period, with at most one running per instance.
 * Starting again or calling cancel disposes the previous stream.
 */
package com.calrolix.livelib.live.common.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 周期定时器：每隔 milliseconds 毫秒在主线程回调一次，直到 cancel
 */
public class RxIntervalTimer {

    private Disposable disposable;

    /**
     * The first call comes one period after the start, with number 0, then 1, 2, ...; starting
     * again replaces the running timer.
     */
    public void interval(long milliseconds, final IRxNext next) {
        // Stops any running stream first, so two intervals never feed the same instance.
        cancel();
        disposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }
                });
    }

    public void cancel() {
        // Safe to call when idle or already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Clearing the field lets a later cancel skip straight past.
        disposable = null;
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
