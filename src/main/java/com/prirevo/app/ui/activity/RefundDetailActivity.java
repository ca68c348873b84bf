/*
 * Shows the detail of one refund request. The screen reads a refund id from the launching intent,
 * asks the presenter for the detail under tag 1, and fills the views and several cached fields
 * from the result. The refund status string picks one of three panels, and a pending request also
 * starts a countdown to the merchant deadline, which onDestroy cancels. The cached order and
 * product fields feed both the modify-request navigation and the chat setup, so they only hold
 * data after a tag-1 success. Cancelling sends tag 2; on success a refresh event is posted and the
 * screen closes.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.RefundDetailBean;
import com.prirevo.app.bean.msg.RefreshRefundDataEvent;
import com.prirevo.app.bean.msg.ResetV5CharEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.RefundDetailPresenter;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.SystemTimeUtil;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.calrolix.v5.V5CharUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RefundDetailActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private static final String TAG = "OrderDetailActivity";
    /**
     * Created in initData and shared by both requests: tag 1 loads the detail, tag 2 cancels the
     * refund.
     */
    private IAppStringContract.IPresenter mRefundDetailPresenter;
    private FrameLayout fl_header_back;
    private LinearLayout llRefundSuccess, llRefunding, llRefundFailure;
    private TextView tv_header_title, tvRefundDesc, tvModifyRefundBtn, tvFailureModifyRefundBtn, tvCancelRefundBtn, tvRefundFailureDesc,
            tvRefundEndTime, tvRefundFailureTitle, tvRefundCauseContext, tvRefundAmount, tvRefundPrdAmount,
            tvRefundPrdSku, tvRefundPrdName, tvRefundTime, tvRefundNum, tvRefundSn;
    private AppCompatImageView ivRefundPrdImage;
    private TextView tv_refund_ke_fu;
    /**
     * Filled by setData and read when a modify button is tapped; until the first successful load
     * they are null.
     */
    private String mId, mOrderId, mProductSku, mProductName, orderProductId, mFentanPrice, mProductImg;
    private LinearLayout llFailureModifyRefundBtn;
    /**
     * Set only when a pending refund still has time left; otherwise it stays null, which is why
     * onDestroy checks it.
     */
    private RxJavaCountDown mRxJavaCountDown;
    private V5CharUtil mV5CharUtil;
    /**
     * These three start as empty strings, so chat setup before or without a successful load passes
     * blanks rather than null.
     */
    private String mV5PicUrl = "";
    private String mV5Title = "";
    private String mOrderCreateTime = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    public void initBundleData(Intent bundle) {
        // The same id is sent for the tag-1 load and the tag-2 cancel; it is null if the extra is
        // absent.
        mId = bundle.getStringExtra("key_id");
    }

    @Override
    protected void initView() {
        mV5CharUtil = new V5CharUtil(this, 2);
        fl_header_back = findViewById(R.id.fl_header_back);
        llRefundSuccess = findViewById(R.id.llRefundSuccess);
        llRefunding = findViewById(R.id.llRefunding);
        llRefundFailure = findViewById(R.id.llRefundFailure);
        tv_header_title = findViewById(R.id.tv_header_title);
        tvRefundDesc = findViewById(R.id.tvRefundDesc);
        tvModifyRefundBtn = findViewById(R.id.tvModifyRefundBtn);
        tvFailureModifyRefundBtn = findViewById(R.id.tvFailureModifyRefundBtn);
        tvCancelRefundBtn = findViewById(R.id.tvCancelRefundBtn);
        tvRefundFailureDesc = findViewById(R.id.tvRefundFailureDesc);
        tvRefundEndTime = findViewById(R.id.tvRefundEndTime);
        tvRefundCauseContext = findViewById(R.id.tvRefundCauseContext);
        tvRefundAmount = findViewById(R.id.tvRefundAmount);
        tvRefundPrdAmount = findViewById(R.id.tvRefundPrdAmount);
        tvRefundPrdSku = findViewById(R.id.tvRefundPrdSku);
        tvRefundPrdName = findViewById(R.id.tvRefundPrdName);
        ivRefundPrdImage = findViewById(R.id.ivRefundPrdImage);
        tv_refund_ke_fu = findViewById(R.id.tv_refund_ke_fu);
        tvRefundTime = findViewById(R.id.tvRefundTime);
        tvRefundNum = findViewById(R.id.tvRefundNum);
        tvRefundSn = findViewById(R.id.tvRefundSn);
        tvRefundFailureTitle = findViewById(R.id.tvRefundFailureTitle);
        tvFailureModifyRefundBtn = findViewById(R.id.tvFailureModifyRefundBtn);
        llFailureModifyRefundBtn = findViewById(R.id.llFailureModifyRefundBtn);

        // The header text is fixed here; every other view is filled later by setData.
        tv_header_title.setText("退款/售后");
    }


    @Override
    protected void initData() {
        // The presenter must exist before getData; its answer arrives in getDataSuccess or
        // onError, and both dismiss the loading dialog shown here.
        mRefundDetailPresenter = new RefundDetailPresenter(this);
        showLoadingDialog();
        mRefundDetailPresenter.getData(1, mId);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvModifyRefundBtn.setOnClickListener(this);
        tvFailureModifyRefundBtn.setOnClickListener(this);
        tvCancelRefundBtn.setOnClickListener(this);
        tv_refund_ke_fu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            // Opens the chat that startInitV5Chat prepared with the product title, image and
            // position text.
            case R.id.tv_refund_ke_fu: //退款客服
                mV5CharUtil.startChatActivity();
                break;
            // Both modify buttons share this branch and forward the values cached by setData, with
            // the update flag true; if tapped before the load succeeds, the strings sent are null.
            case R.id.tvModifyRefundBtn://    修改申请
            case R.id.tvFailureModifyRefundBtn://  修改退款
                Bundle bundle = new Bundle();
                bundle.putString("key_activity_title", "修改申请");
                bundle.putString("key_order_id", mOrderId);//订单编号
                bundle.putString("key_prd_sku", mProductSku); //商品属性
                bundle.putString("key_prd_name", mProductName); //商品名称
                bundle.putString("key_prd_image", mProductImg);//商品图片
                bundle.putString("key_order_product_id", orderProductId); //订单商品编号
                bundle.putString("key_prd_refund_amount", mFentanPrice); //退款金额
                bundle.putBoolean("key_is_update_refund", true); //是否修改退款申请
                ARouterUtils.navigation("/app/yyl/ApplyRefundActivity", bundle);
                break;
            // Uses tag 2 with the same id; the result comes back through getDataSuccess.
            case R.id.tvCancelRefundBtn: //取消退款
                showLoadingDialog();
                mRefundDetailPresenter.getData(2, mId);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown only if one was started, so ticks no longer write to a view of a
        // destroyed screen.
        if (null != mRxJavaCountDown) {
            mRxJavaCountDown.cancelCountDown();
        }
    }

    @Override
    public void getDataSuccess(Object object, int tag) {
        dismissLoadingDialog();
        if (tag == 1) {
            if (object instanceof RefundDetailBean.RefundDetailInfo) {
                RefundDetailBean.RefundDetailInfo refundDetailInfo = (RefundDetailBean.RefundDetailInfo) object;
                setData(refundDetailInfo);
            }
            startInitV5Chat(false);
        } else if (tag == 2) {
            // Posting before finish lets subscribers reload their refund data after the cancel.
            EventBus.getDefault().post(new RefreshRefundDataEvent());
            finish();
        }
    }

    /**
     * Returns without a timer when the deadline is now or past, so the label keeps its layout
     * text.
     */
    private void startTimer(TextView tvTimer, long mMillisUntilFinished) {
        if (mMillisUntilFinished <= 0) {
            return;
        }
        mRxJavaCountDown = new RxJavaCountDown(mMillisUntilFinished, new RxJavaCountDown.OnTimerListener() {
            @Override
            public void onTimerTick(long l, RxJavaCountDown.RxCountDownBean rxCountDownBean) {
                // Each tick shows "还剩" followed by the remaining value l formatted by
                // DateUtil.secondToTime.
                String time = "还剩" + DateUtil.secondToTime(l);
                tvTimer.setText(time);
            }

            // The finish and start callbacks are empty, so the label keeps the last tick's text
            // once the countdown ends.
            @Override
            public void onTimerFinish() {

            }

            @Override
            public void onTimerStart() {

            }
        });
        mRxJavaCountDown.startCountDown();
    }

    /**
     * Writes the shared detail views first, then caches the fields used later, then picks a panel
     * by status: "0" pending, "20" success, "30" or "10" failure. Any other value leaves all three
     * panels as the layout set them.
     */
    private void setData(RefundDetailBean.RefundDetailInfo refundDetailInfo) {
        mV5PicUrl = refundDetailInfo.getProductImg();
        mV5Title = refundDetailInfo.getProductName();
        mOrderCreateTime = refundDetailInfo.getRefundSn();
        GlideUtil.load(this, refundDetailInfo.getProductImg(), ivRefundPrdImage, R.drawable.bg_image_default);

        ViewUtil.setText(tvRefundCauseContext, "退款原因：", refundDetailInfo.getCauseContext());
        ViewUtil.setText(tvRefundPrdName, refundDetailInfo.getProductName());
        ViewUtil.setText(tvRefundPrdSku, refundDetailInfo.getSkuName());
        ViewUtil.setText(tvRefundAmount, "¥ ", refundDetailInfo.getRefundAmount());
        ViewUtil.setText(tvRefundPrdAmount, "退款金额：¥ ", refundDetailInfo.getRefundAmount());
        ViewUtil.setText(tvRefundNum, "申请件数：", refundDetailInfo.getProductNumber());
        // Uses the refund time when present and falls back to the creation time when it is empty
        // or null.
        if (!TextUtils.isEmpty(refundDetailInfo.getRefundTime())) {
            ViewUtil.setText(tvRefundTime, "申请时间：", refundDetailInfo.getRefundTime());
        } else {
            ViewUtil.setText(tvRefundTime, "申请时间：", refundDetailInfo.getCreatedAt());
        }
        ViewUtil.setText(tvRefundSn, "退款编号：", refundDetailInfo.getRefundSn());

        mOrderId = refundDetailInfo.getOrderId();
        mProductSku = refundDetailInfo.getSkuName();
        mProductName = refundDetailInfo.getProductName();
        orderProductId = refundDetailInfo.getId();
        mFentanPrice = refundDetailInfo.getRefundAmount();
        mProductImg = refundDetailInfo.getProductImg();
        String refundStatus = refundDetailInfo.getRefundStatus();
        if ("0".equals(refundStatus)) { //申请中
            llRefunding.setVisibility(View.VISIBLE);
            ViewUtil.goneViews(llRefundFailure, llRefundSuccess);
            long currentTime = SystemTimeUtil.getLongCurrentTime(); //当前时间 ms
            // For example, a merchant end time 10 minutes after now gives 600000 ms, so the
            // countdown starts. An end time in the past gives a negative value, and startTimer
            // returns.
            long timeDifference = DateUtil.dateToMillis(refundDetailInfo.getMerchantEndTime()) - currentTime;
            startTimer(tvRefundEndTime, timeDifference);
        } else if ("20".equals(refundStatus)) { //申请成功
            ViewUtil.setText(tvRefundDesc, refundDetailInfo.getRefundDesc());
            llRefundSuccess.setVisibility(View.VISIBLE);
            // tvRefundEndTime is reused across states: it holds the countdown while pending, the
            // refund time on success, and the reject or end time on failure.
            ViewUtil.setText(tvRefundEndTime, refundDetailInfo.getRefundTime());
            ViewUtil.goneViews(llRefundFailure, llRefunding);
        } else if ("30".equals(refundStatus) || "10".equals(refundStatus)) { //申请失败
            // "10" shows the cause text as the rejection reason and reveals the modify button.
            // "30" uses the end cause as the title and hides both.
            if ("10".equals(refundStatus)) {
                ViewUtil.showViews(llFailureModifyRefundBtn, tvRefundFailureDesc);
                tvRefundFailureDesc.setText("拒绝理由：" + refundDetailInfo.getCauseContext());
                tvRefundFailureTitle.setText("商家拒绝您的退款申请");
                ViewUtil.setText(tvRefundEndTime, refundDetailInfo.getRejectTime());
            } else {
                tvRefundFailureTitle.setText(refundDetailInfo.getEndCause());
                ViewUtil.goneViews(llFailureModifyRefundBtn, tvRefundFailureDesc);
                ViewUtil.setText(tvRefundEndTime, refundDetailInfo.getEndTime());
            }
            // The description and the failure panel are set for both failure codes, and the other
            // two panels are hidden.
            ViewUtil.setText(tvRefundDesc, refundDetailInfo.getRefundDesc());
            llRefundFailure.setVisibility(View.VISIBLE);
            ViewUtil.goneViews(llRefundSuccess, llRefunding);
        }
    }

    @Override
    public void onError(int tag) {
        dismissLoadingDialog();
        if (tag == -1) {
            startInitV5Chat(false);
        }
    }

    private void startInitV5Chat(boolean isReset) {
        // Built from fields set by setData; before a successful load, mOrderId is null, so this
        // string contains the text "null" and an empty time.
        String position = "退款编号：" + mOrderId + " 申请时间：" + mOrderCreateTime;
        // Reset mode calls resetV5Chat and the other mode calls initV5Chat; both take the same
        // arguments. The user id, nickname, phone and avatar are read from the TCUserMgr singleton
        // at call time.
        if (isReset) {
            mV5CharUtil.resetV5Chat(mV5Title, mV5PicUrl, "", position, TCUserMgr.getInstance().getUserId(),
                    TCUserMgr.getInstance().getNickname(), TCUserMgr.getInstance().getUserPhone(), TCUserMgr.getInstance().getAvatar());
        } else {
            mV5CharUtil.initV5Chat(mV5Title, mV5PicUrl, "", position, TCUserMgr.getInstance().getUserId(),
                    TCUserMgr.getInstance().getNickname(), TCUserMgr.getInstance().getUserPhone(), TCUserMgr.getInstance().getAvatar());
        }
    }

    /**
     * Any non-null ResetV5CharEvent reruns chat setup in reset mode with the currently cached
     * title, image and position.
     */
    @Subscribe
    public void onEventResetV5Char(ResetV5CharEvent bean) {
        if (bean != null) {
            startInitV5Chat(true);
        }
    }
}
