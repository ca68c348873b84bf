package com.calrolix.livelib;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.calrolix.livelib.live.common.utils.RxDelayedTimer;
import com.calrolix.livelib.live.common.utils.RxIntervalTimer;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The count-downs and timers run on a test clock: each second (or tenth) gives one tick with the
 * time left, then one finish.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownTest {

    private final TestScheduler clock = new TestScheduler();
    private final List<String> events = new ArrayList<>();

    @Before
    public void useTestClock() {
        RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return clock;
            }
        });
        RxAndroidPlugins.setMainThreadSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return Schedulers.trampoline();
            }
        });
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private RxJavaCountDown.OnTimerListener recorder(final String name) {
        return new RxJavaCountDown.OnTimerListener() {
            @Override
            public void onTimerStart() {
                events.add(name + " start");
            }

            @Override
            public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean bean) {
                events.add(name + " " + bean.timeHour + ":" + bean.timeMinute + ":" + bean.timeSecond);
            }

            @Override
            public void onTimerFinish() {
                events.add(name + " finish");
            }
        };
    }

    @Test
    public void secondCountDownTicksEverySecondThenFinishes() {
        RxJavaCountDown countDown = new RxJavaCountDown(3000, recorder("a"));
        countDown.startCountDown();
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        assertEquals("[a start, a 00:00:03, a 00:00:02, a 00:00:01, a finish]", events.toString());

        events.clear();
        RxJavaCountDown hours = new RxJavaCountDown(3725000, recorder("b"));
        hours.startCountDown();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        hours.cancelCountDown();
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        // Cancelling stops the ticks without a finish.
        assertEquals("[b start, b 01:02:05, b 01:02:04]", events.toString());

        events.clear();
        hours.reStartCountDown(2000, recorder("c"));
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        assertEquals("[c start, c 00:00:02, c 00:00:01, c finish]", events.toString());
    }

    @Test
    public void millisCountDownTicksEveryTenthOfASecond() {
        new RxJavaMillisCountDown(250, new RxJavaMillisCountDown.OnTimerListener() {
            @Override
            public void onTimerStart() {
                events.add("start");
            }

            @Override
            public void onTimerTick(long millisUntilFinished, RxJavaMillisCountDown.RxCountDownBean bean, String formatStr) {
                events.add(formatStr);
            }

            @Override
            public void onTimerFinish() {
                events.add("finish");
            }
        }).startCountDown();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals("[start, 00:00:00.2, 00:00:00.1, 00:00:00.0, finish]", events.toString());
    }

    @Test
    public void intervalAndDelayedTimersFireUntilCancelled() {
        RxIntervalTimer interval = new RxIntervalTimer();
        interval.interval(5000, new RxIntervalTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                events.add("interval " + number);
            }
        });
        RxDelayedTimer delayed = new RxDelayedTimer();
        delayed.postDelayed(6000, new RxDelayedTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                events.add("delayed");
            }
        });
        delayed.postDelayed(20000, new RxDelayedTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                events.add("late");
            }
        });
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        interval.cancel();
        delayed.cancel();
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        assertEquals("[interval 0, delayed, interval 1]", events.toString());
    }
}
