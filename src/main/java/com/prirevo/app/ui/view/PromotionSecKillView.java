/*
 * Shows flash-sale items in a horizontal list with an hours, minutes and seconds countdown to the
 * end of the current sale slot. setPromotionSecKill binds the adapter and then calls startTimer.
 * startTimer finds the slot from JsonData.getPromotionSecKillTab whose start and end times today
 * bracket the current time, stores its end in secKillEndTime, and starts an RxJavaCountDown. This
 * class is the timer's listener, so each tick writes the three text views. The host can call
 * stopTimer and resumeTimer to pause and restart the countdown.
 */
package com.prirevo.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PromotionSecKillTabBean;
import com.prirevo.app.bean.model.PromotionSecKillBean;
import com.prirevo.app.data.JsonData;
import com.prirevo.app.ui.adapter2.PromotionSecKillAdapter;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.SystemTimeUtil;
import com.prirevo.app.view.SingleClickListener;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;

import java.util.List;

public class PromotionSecKillView extends FrameLayout implements RxJavaCountDown.OnTimerListener {

    private RecyclerView rvPromotionSecKill;
    private LinearLayoutManager layoutManager;
    private PromotionSecKillAdapter mAdapter;
    private ConstraintLayout clPromotionSecKillTitle;
    private TextView tvSecKillHour;
    private TextView tvSecKillMinute;
    private TextView tvSecKillSecond;
    /**
     * Holds the end of the matched slot in milliseconds. It starts at 0 and keeps its old value
     * when no slot matches.
     */
    private long secKillEndTime;

    private RxJavaCountDown mRxJavaCountDown;

    public PromotionSecKillView(@NonNull Context context) {
        super(context);
        setView(context);
    }

    public PromotionSecKillView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }


    private void setView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_promotion_sec_kill, this, false);
        addView(view);
        rvPromotionSecKill = view.findViewById(R.id.rvPromotionSecKill);
        clPromotionSecKillTitle = view.findViewById(R.id.clPromotionSecKillTitle);
        tvSecKillHour = view.findViewById(R.id.tvSecKillHour);
        tvSecKillMinute = view.findViewById(R.id.tvSecKillMinute);
        tvSecKillSecond = view.findViewById(R.id.tvSecKillSecond);

        clPromotionSecKillTitle.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PROMOTION_SEC_KILL);
                ARouterUtils.navigation("/app/yyl/MorePromotionSecKillActivity");
            }
        });
    }


    public void setPromotionSecKill(List<PromotionSecKillBean> list) {
        if (ListUtil.isNotEmpty(list)) {
            mAdapter = new PromotionSecKillAdapter();
            mAdapter.setList(list);
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvPromotionSecKill.setLayoutManager(layoutManager);
            rvPromotionSecKill.setAdapter(mAdapter);
            startTimer();
            ViewUtil.showViews(this);
        } else {
            ViewUtil.goneViews(this);
        }
    }

    /**
     * 恢复倒计时
     */
    public void resumeTimer() {
        // This does nothing until startTimer has created a timer. The remaining time is recomputed
        // from secKillEndTime against the current time, so time that passed while stopped is not
        // counted again.
        if (mRxJavaCountDown != null) {
            long endTime = secKillEndTime;
            long currenTime = SystemTimeUtil.getLongCurrentTime();
            long allTime = endTime - currenTime;
            mRxJavaCountDown.reStartCountDown(allTime, this);
            LogUtils.d("秒杀倒计时", "resumeTimer......");
        }
    }

    /**
     * 停止倒计时
     */
    public void stopTimer() {
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            LogUtils.e("秒杀倒计时", "stopTimer......");
        }
    }

    /**
     * 开始秒杀倒计时
     */
    private void startTimer() {
        // Cancelling any earlier timer first stops a second setPromotionSecKill call from leaving
        // two countdowns writing the same text views.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            LogUtils.i("秒杀倒计时", "------  cancelCountDown......");
        }
        List<PromotionSecKillTabBean> list = JsonData.getPromotionSecKillTab();
        long currTime = SystemTimeUtil.getLongCurrentTime();
        // Slot times from JsonData are joined to today's date string with a space and then parsed
        // back to milliseconds by DateUtil.dateToMillis.
        String timMillis = DateUtil.millisToYmdDate(currTime);
        for (int i = 0; i < list.size(); i++) {
            PromotionSecKillTabBean bean = list.get(i);
            long startLong, endLong;
            String startTime;
            String endTime;
            startTime = timMillis + " " + bean.startTime;
            endTime = timMillis + " " + bean.endTime;
            bean.startTime = startTime;
            bean.endTime = endTime;
            startLong = DateUtil.dateToMillis(startTime);
            endLong = DateUtil.dateToMillis(endTime);
            // A slot matches when the current time is at or after its start and before its end.
            // The first match wins, is marked with secKillStatus 1, and stops the loop. For
            // example, a 10:00–12:00 slot at 11:30 sets the end to 12:00 today, which leaves 30
            // minutes.
            if (currTime >= startLong && currTime < endLong) {
                secKillEndTime = endLong;
                bean.secKillStatus = 1;
                break;
            }
        }
        // The current time is read again here instead of reusing currTime, so parsing time is not
        // counted in the countdown.
        long allTime = secKillEndTime - SystemTimeUtil.getLongCurrentTime();
        // With no matching slot, or with an end already passed, a new RxCountDownBean is shown and
        // no new timer is started.
        if (allTime <= 0) {
            RxJavaCountDown.RxCountDownBean countDownBean = new RxJavaCountDown.RxCountDownBean();
            setTimerText(countDownBean);
            return;
        }
        mRxJavaCountDown = new RxJavaCountDown(allTime, this);
        mRxJavaCountDown.startCountDown();
        LogUtils.i("秒杀倒计时", "startCountDown......");
    }


    /**
     * A null bean is ignored, so the text views keep whatever they last showed.
     */
    private void setTimerText(RxJavaCountDown.RxCountDownBean bean) {
        if (bean != null) {
            ViewUtil.setText(tvSecKillHour, bean.timeHour);
            ViewUtil.setText(tvSecKillMinute, bean.timeMinute);
            ViewUtil.setText(tvSecKillSecond, bean.timeSecond);
        }
    }

    /**
     * Nothing needs to happen at start, because the first tick fills in the text.
     */
    @Override
    public void onTimerStart() {

    }

    /**
     * Each tick copies the bean's hour, minute and second strings into the three text views;
     * allSecond is not used here.
     */
    @Override
    public void onTimerTick(long allSecond, RxJavaCountDown.RxCountDownBean countDownBean) {
        setTimerText(countDownBean);

    }

    /**
     * Finishing changes nothing here, so the text from the last tick stays on screen.
     */
    @Override
    public void onTimerFinish() {

    }
}
