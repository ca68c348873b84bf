/*
 * Runs a countdown that reports the remaining time to a listener every 100 ms on the Android main
 * thread, and signals the end once the time reaches zero. startCountDown first cancels any earlier
 * run, calls onTimerStart at once on the calling thread, and then starts an Rx interval stream.
 * For each tick it computes the remaining milliseconds, wraps them in an RxCountDownBean and
 * passes the bean with its "HH:mm:ss.t" string to onTimerTick. cancelCountDown disposes the
 * stream, so onTimerFinish is never called.
 */
package com.calrolix.livelib;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 带毫秒位的倒计时：每 100 毫秒在主线程回调一次剩余时间（时:分:秒.十分之一秒），到 0 时回调结束
 */
public class RxJavaMillisCountDown {

    private static final long PERIOD_MILLIS = 100;

    /**
     * Total length in milliseconds; it is fixed at construction, so every startCountDown restarts
     * from this full value.
     */
    private final long millisInFuture;
    private final OnTimerListener onTimerListener;
    private Disposable disposable;

    /**
     * @param millisInFuture 倒计时总时长（毫秒）
     */
    public RxJavaMillisCountDown(long millisInFuture, OnTimerListener onTimerListener) {
        this.millisInFuture = millisInFuture;
        this.onTimerListener = onTimerListener;
    }

    public void startCountDown() {
        cancelCountDown();
        final long total = millisInFuture;
        final OnTimerListener listener = onTimerListener;
        if (listener != null) {
            listener.onTimerStart();
        }
        // Rounds up to whole periods. For example, 250 ms gives (250+99)/100 = 3, and 300 ms also
        // gives 3. take(tickCount + 1) then emits indices 0..3, which gives 250, 150, 50 and -50
        // (or 300, 200, 100 and 0). The last index, and only that one, is ≤ 0 and fires
        // onTimerFinish. A total ≤ 0 gives one tick that finishes at once.
        long tickCount = (total + PERIOD_MILLIS - 1) / PERIOD_MILLIS;
        // The initial delay of 0 makes the first tick carry the full total. take completes the
        // stream after the finish tick, so it ends without a cancel.
        disposable = Observable.interval(0, PERIOD_MILLIS, TimeUnit.MILLISECONDS)
                .take(tickCount + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long index) {
                        long millisUntilFinished = total - index * PERIOD_MILLIS;
                        if (listener == null) {
                            return;
                        }
                        if (millisUntilFinished > 0) {
                            RxCountDownBean bean = new RxCountDownBean(millisUntilFinished);
                            listener.onTimerTick(millisUntilFinished, bean, bean.timeHour + ":" + bean.timeMinute + ":"
                                    + bean.timeSecond + "." + bean.timeMilliSecond);
                        } else {
                            listener.onTimerFinish();
                        }
                    }
                });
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

        void onTimerTick(long millisUntilFinished, RxCountDownBean rxCountDownBean, String formatStr);

        void onTimerFinish();
    }

    /**
     * 剩余时间拆成时、分、秒（各两位）和十分之一秒（一位）
     */
    public static class RxCountDownBean {
        public String timeHour;
        public String timeMinute;
        public String timeSecond;
        public String timeMilliSecond;

        public RxCountDownBean(long millisUntilFinished) {
            // For example, 3725400 ms gives 3725 s, which becomes "01", "02", "05" and tenth digit
            // 400/100 = 4, so "01:02:05.4". Hours are not capped, so 100 h or more prints three
            // digits.
            long seconds = millisUntilFinished / 1000;
            timeHour = String.format(Locale.US, "%02d", seconds / 3600);
            timeMinute = String.format(Locale.US, "%02d", seconds % 3600 / 60);
            timeSecond = String.format(Locale.US, "%02d", seconds % 60);
            timeMilliSecond = String.valueOf(millisUntilFinished % 1000 / 100);
        }
    }
}
