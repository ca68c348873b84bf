/*
 * Schedules one-shot main-thread callbacks after a delay. Several pending delays can run at the
 * same time, because each is added to one CompositeDisposable. cancel drops all that have not
 * fired.
 */
package com.calrolix.livelib.live.common.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 延时任务：milliseconds 毫秒后在主线程回调一次；cancel 取消所有还未执行的任务
 */
public class RxDelayedTimer {

    private CompositeDisposable disposables = new CompositeDisposable();

    public void postDelayed(long milliseconds, final IRxNext next) {
        disposables.add(Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) {
                        // RxJava's timer emits a single 0, so doNext always receives 0.
                        if (next != null) {
                            next.doNext(number);
                        }
                    }
                }));
    }

    public void cancel() {
        // clear rather than dispose leaves the container usable, so postDelayed still works after
        // a cancel.
        disposables.clear();
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
