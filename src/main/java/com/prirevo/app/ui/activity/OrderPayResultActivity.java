/*
 * Shows the outcome of a payment passed in through the intent, then moves to the order list by
 * itself when a countdown ends. initBundleData stores the success flag and an optional failure
 * message. initView uses them to pick the success or failure image, text and button. initData
 * starts the countdown, and its finish calls goOrderList. The back button and the failure button
 * both cancel that countdown before leaving, and onDestroy cancels it again.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.PaySuccessOrderEvent;
import com.prirevo.app.util.ButtonUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果Activity
 */
public class OrderPayResultActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private TextView tvSubmitPayResult;
    private TextView tvGoOrderList;
    private AppCompatImageView ivPayResult;
    private TextView tvPayResult;
    /**
     * Defaults to false when the intent lacks the extra, so a missing flag is shown as a failed
     * payment.
     */
    private boolean isPaySuccess;
    /**
     * Optional text that replaces the failure button's label; it stays null when the intent does
     * not supply it.
     */
    private String resultDesc;
    private RxJavaCountDown rxJavaCountDown;
    /**
     * Countdown length handed to RxJavaCountDown; when it runs out, the screen jumps to the order
     * list.
     */
    private static final long STOP_TIME_MILLIS = 2000L;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_order_pay_result;
    }


    @Override
    public void initBundleData(Intent intent) {
        isPaySuccess = intent.getBooleanExtra("key_is_pay_success", false);
        resultDesc = intent.getStringExtra("key_pay_result_desc");
    }

    @Override
    protected void initView() {
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tvSubmitPayResult = (TextView) findViewById(R.id.tvSubmitPayResult);
        tvGoOrderList = (TextView) findViewById(R.id.tvGoOrderList);
        ivPayResult = (AppCompatImageView) findViewById(R.id.ivPayResult);
        ivPayResult = (AppCompatImageView) findViewById(R.id.ivPayResult);
        tvPayResult = (TextView) findViewById(R.id.tvPayResult);

        tv_header_title.setText("提交订单");
        // Reads the flag set in initBundleData, so it reflects the intent only if that method ran
        // first. A success also posts PaySuccessOrderEvent so that subscribers can refresh order
        // state.
        if (isPaySuccess) {
            //刷新订单状态
            EventBus.getDefault().post(new PaySuccessOrderEvent());

            tvPayResult.setText("支付成功");
            ivPayResult.setImageResource(R.drawable.img_pay_success);
            // On success the failure button is hidden, so its click branch can only be reached
            // after a failed payment.
            ViewUtil.goneViews(tvSubmitPayResult);
        } else {
            tvPayResult.setText("支付失败");
            ivPayResult.setImageResource(R.drawable.img_pay_failure);
            ViewUtil.showViews(tvSubmitPayResult);

            // An empty or missing description keeps the label from the layout.
            if (!TextUtils.isEmpty(resultDesc)) {
                tvSubmitPayResult.setText(resultDesc);
            }
        }
    }

    @Override
    protected void initData() {
        /**
         * 倒计时结束后，回调onTimerFinish方法
         */
        rxJavaCountDown = new RxJavaCountDown(STOP_TIME_MILLIS, new RxJavaCountDown.OnTimerListener() {

            @Override
            public void onTimerStart() {

            }


            @Override
            public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean countDownInfo) {
                tvGoOrderList.setText("1s 跳转到我的订单");
            }

            @Override
            public void onTimerFinish() {
                // Navigates and closes this screen, the same path as tapping the failure button.
                goOrderList();
            }
        });
        // Started only after initView has looked up tvGoOrderList, which the tick callback writes
        // to.
        rxJavaCountDown.startCountDown();
    }


    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvSubmitPayResult.setOnClickListener(this);
    }

    private void goOrderList() {
        ARouterUtils.navigation("/app/yyl/MyOrderActivity");
        finish();
    }

    @Override
    public void onClick(View v) {
        // A repeated tap on the same view within ButtonUtil's window is dropped, so one gesture
        // does not navigate or finish twice.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.fl_header_back:
                // Cancelled first so the timer does not open the order list after the user chose
                // to go back.
                rxJavaCountDown.cancelCountDown();
                finish();
                break;
            case R.id.tvSubmitPayResult:
                rxJavaCountDown.cancelCountDown();
                goOrderList();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers exits that skip the buttons, such as the system back key, so that goOrderList is
        // not called after the screen is destroyed.
        rxJavaCountDown.cancelCountDown();
    }

}
