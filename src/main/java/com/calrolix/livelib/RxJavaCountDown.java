/*
 * Second-by-second countdown built on Observable.interval with callbacks on the Android main
 * thread. startCountDown reports start, then a tick for each remaining second with the time split
 * into hours, minutes and seconds, then finish. Only one stream runs per object, because starting
 * or restarting disposes the previous one. Cancelling stops the stream without a finish callback.
 */
package com.calrolix.livelib;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 按秒倒计时：每秒在主线程回调一次剩余时间，到 0 时回调结束
 */
public class RxJavaCountDown {

    private long millisInFuture;
    private OnTimerListener onTimerListener;
    /**
     * The running stream; null when no countdown is active.
     */
    private Disposable disposable;

    /**
     * @param millisInFuture 倒计时总时长（毫秒）
     */
    public RxJavaCountDown(long millisInFuture, OnTimerListener onTimerListener) {
        this.millisInFuture = millisInFuture;
        this.onTimerListener = onTimerListener;
    }

    /**
     * Ticks at once with the whole time, then every second with one second less; when less than
     * nothing is left it finishes instead of ticking, e.g. 3000 ms ticks 3 s, 2 s, 1 s and
     * finishes a second after the last tick.
     */
    public void startCountDown() {
        // Disposes any running stream first, so calling start twice never leaves two timers
        // ticking.
        cancelCountDown();
        // The stream works on these copies, so later changes to the fields don't reach a countdown
        // already running.
        final long total = millisInFuture;
        final OnTimerListener listener = onTimerListener;
        if (listener != null) {
            listener.onTimerStart();
        }
        // Rounds up to whole seconds: 2500 ms gives 3 and 3000 ms gives 3.
        long tickCount = (total + 999) / 1000;
        // interval emits 0 at once and then every second on RxJava's computation scheduler. The
        // one emission beyond tickCount is the finish, e.g. 2500 ms emits 2500, 1500, 500 and then
        // -500, which finishes.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(tickCount + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long index) {
                        long millisUntilFinished = total - index * 1000;
                        if (listener == null) {
                            return;
                        }
                        // With 0 ms total, the only emission is index 0, so the countdown finishes
                        // immediately with no tick.
                        if (millisUntilFinished > 0) {
                            listener.onTimerTick(millisUntilFinished, new RxCountDownBean(millisUntilFinished));
                        } else {
                            listener.onTimerFinish();
                        }
                    }
                });
    }

    /**
     * 用新的剩余时间和监听重新开始
     */
    public void reStartCountDown(long millisInFuture, OnTimerListener onTimerListener) {
        cancelCountDown();
        this.millisInFuture = millisInFuture;
        this.onTimerListener = onTimerListener;
        startCountDown();
    }

    /**
     * 停止倒计时，不回调结束
     */
    public void cancelCountDown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    public interface OnTimerListener {
        void onTimerStart();

        void onTimerTick(long millisUntilFinished, RxCountDownBean rxCountDownBean);

        void onTimerFinish();
    }

    /**
     * 剩余时间拆成时、分、秒，各两位，如 "01"、"05"、"59"
     */
    public static class RxCountDownBean {
        public String timeHour;
        public String timeMinute;
        public String timeSecond;

        public RxCountDownBean() {
        }

        public RxCountDownBean(long millisUntilFinished) {
            // Seconds are floored, so 1500 ms shows "00","00","01"; 3661000 ms shows
            // "01","01","01".
            long seconds = millisUntilFinished / 1000;
            timeHour = twoDigits(seconds / 3600);
            timeMinute = twoDigits(seconds % 3600 / 60);
            timeSecond = twoDigits(seconds % 60);
        }

        private static String twoDigits(long value) {
            // Pads to at least two digits, so 100 hours shows "100". Locale.US keeps the digits
            // ASCII.
            return String.format(Locale.US, "%02d", value);
        }
    }
}
