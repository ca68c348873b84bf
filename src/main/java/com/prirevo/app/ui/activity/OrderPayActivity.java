/*
 * Runs a checkout screen for one order: it reads the order id, amount, payment deadline and
 * routing flags from the launching Intent, shows the enabled payment channels and counts down to
 * the deadline. Channels come either from an OrderSubmitBean handed over through FlashIntentUtils,
 * when arriving from order confirmation, or from presenter request 1. Pressing submit dispatches
 * on the selected pay type. WeChat and Alipay first ask the presenter for payment parameters and
 * pass them to their SDKs; every other channel asks for a password and then calls the presenter
 * directly. All outcomes meet in payResult, reached from getDataSuccess, the Alipay handler
 * message or a WxPayResultEvent, which opens a result screen and finishes.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.prirevo.app.R;
import com.prirevo.app.bean.HandbagInfoBean;
import com.prirevo.app.bean.OrderSubmitBean;
import com.prirevo.app.bean.PayChanelBean;
import com.prirevo.app.bean.PayTypeBean;
import com.prirevo.app.bean.model.PayChannelListBean;
import com.prirevo.app.bean.msg.RefreshMineApiEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.OrderPayPresenter;
import com.prirevo.app.pay.InputPayPwdDialog;
import com.prirevo.app.pay.ZfbPayResult;
import com.prirevo.app.ui.adapter2.PayChannelAdapter;
import com.prirevo.app.ui.view.PayChannelView;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.SystemTimeUtil;
import com.prirevo.app.util.WxMiniProgramUtil;
import com.prirevo.app.util.YgWxUtil;
import com.prirevo.app.util.api.GetNewBagInfoApi;
import com.prirevo.app.wxapi.WxPayResultEvent;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 自定义收银台
 */
public class OrderPayActivity extends BaseActivity implements PayChannelAdapter.ClickPayChannelCallBack, View.OnClickListener, IAppStringContract.IView, HandlerUtils.OnReceiveMessageListener {

    /**
     * Message.what value that tags the Alipay result posted from the worker thread; handlerMessage
     * acts on no other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    private FrameLayout fl_header_back;
    private TextView tv_header_title;

    private TextView tvSubmitPay;
    private TextView tvPayOrderPrice;
    private TextView tvPayTimer;
    private PayChannelView mPayChannelView;
    /**
     * Created only when the deadline is still in the future, so it can stay null; onDestroy checks
     * for that before cancelling.
     */
    private RxJavaCountDown mRxJavaCountDown;

    /**
     * Sent with every presenter payment request; on the confirmation path initData replaces the
     * Intent value with the cart order id from mOrderSubmitBean.
     */
    private String mOrderId;
    private String mOrderType;
    /**
     * Picks which code of each presenter request pair is used, for example 2 rather than 4 for
     * WeChat, and whether channels come from mOrderSubmitBean or from request 1.
     */
    private boolean isFromConfirmOrder = false;
    /**
     * Checked before isGrab in payResult, so an order flagged both ways goes to the group result
     * screen.
     */
    private boolean isGroup = false;
    private boolean isGrab = false;
    private OrderSubmitBean mOrderSubmitBean;
    private IAppStringContract.IPresenter mOrderPayPresenter;
    private String mPayAmount;
    private String mLatePayTime;
    private String payResultDesc;

    /**
     * Forwards messages to handlerMessage on this activity; it carries the Alipay result from its
     * worker thread back to this screen.
     */
    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;
    private List<PayChannelListBean> mPayChannelList = new ArrayList<>();
    /**
     * -1 means no channel chosen, and submit then only shows a toast; otherwise it holds the pay
     * type of the first listed channel or of the last tapped one.
     */
    private int mPayType = -1;
    /**
     * Replaced by each password-based payment, so only the newest dialog is referenced.
     */
    private InputPayPwdDialog inputPayPwdDialog;


    @Override
    protected int initLayoutId() {
        // Subscribes this activity to WxPayResultEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        return R.layout.activity_order_pay;
    }

    @Override
    public void initBundleData(Intent intent) {
        mOrderId = intent.getStringExtra("key_order_id");
        mOrderType = intent.getStringExtra("key_order_type");
        // May be null, which initData handles by passing a null channel bean and keeping the
        // Intent order id.
        mOrderSubmitBean = FlashIntentUtils.getInstance().getExtraData(OrderSubmitBean.class);
        isFromConfirmOrder = intent.getBooleanExtra("key_is_from_confirm_order", false);
        isGroup = intent.getBooleanExtra("key_is_group", false);
        isGrab = intent.getBooleanExtra("KEY_IS_GRAB", false);
        mPayAmount = intent.getStringExtra("key_pay_amount");
        mLatePayTime = intent.getStringExtra("key_late_pay_time");
    }

    @Override
    protected void initView() {
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);

        tvSubmitPay = findViewById(R.id.tvSubmitPay);
        tvPayOrderPrice = findViewById(R.id.tvPayOrderPrice);
        tvPayTimer = findViewById(R.id.tvPayTimer);
        mPayChannelView = findViewById(R.id.mPayChannelView);

        tv_header_title.setText("悦月领收银台");
    }

    @Override
    protected void initData() {
        // With an empty amount the button keeps its layout text and no price is shown; with
        // "99.00" the button reads 确认支付99.00元.
        if (!TextUtils.isEmpty(mPayAmount)) {
            payResultDesc = "确认支付".concat(mPayAmount).concat("元");
            tvSubmitPay.setText(payResultDesc);
            ViewUtil.setPriceText(tvPayOrderPrice, mPayAmount);
        }
        mOrderPayPresenter = new OrderPayPresenter(this);
        // Request 12 is sent on every entry; getDataSuccess leaves the loading dialog alone for it
        // and has no case for it.
        this.mOrderPayPresenter.getData(12);
        // The confirmation path builds channels at once from the submitted order; the other path
        // shows a loading dialog and builds them when request 1 returns in getDataSuccess.
        if (isFromConfirmOrder) {
            OrderSubmitBean.PayChanelBean payChanelBean = null;
            // If the bean or its cart order is missing, a null channel bean gives an empty channel
            // list and mOrderId keeps the Intent value.
            if (mOrderSubmitBean != null && mOrderSubmitBean.getCartOrderPO() != null) {
                payChanelBean = mOrderSubmitBean.getPayChanel();
                mOrderId = mOrderSubmitBean.getCartOrderPO().getId();
            }
            setPayChannelView(payChanelBean);
        } else {
            showLoadingDialog();
            mOrderPayPresenter.getData(1, mOrderId);
        }
        // Runs on both paths, independent of whether the channel list has loaded.
        startTimer();
    }

    /**
     * Rebuilds the list from the flags in a fixed order (member, Alipay, WeChat, cargo,
     * pre-stocked, balance, coupon, points); setPayChannelList then selects index 0, so member pay
     * becomes the default whenever it is enabled. A null bean yields an empty list.
     */
    private void setPayChannelView(OrderSubmitBean.PayChanelBean bean) {
        mPayChannelList.clear();
        boolean isHandbagPay = false;
        if (bean != null) {
            // 红包
            isHandbagPay = bean.isHandbag();
            if (isHandbagPay) {
                mPayChannelList.add(getHandbagPayChannel());
            }
            // 支付宝
            if (bean.isZFB()) {
                mPayChannelList.add(getZfbPayChannel());
            }
            // 微信
            if (bean.isWX()) {
                mPayChannelList.add(getWxPayChannel());
            }
            // 货款
            if (bean.isCARGO()) {
                mPayChannelList.add(getCargoPayChannel());
            }
            // 预存货量
            if (bean.isNewRetail()) {
                mPayChannelList.add(getNewRetailPayChannel());
            }
            // 余额支付
            if (bean.isBonus()) {
                mPayChannelList.add(getBonusPayChannel());
            }
            // 提货券
            if (bean.isYjgConsumptionCoupon()) {
                mPayChannelList.add(getYjgCouponPayChannel());
            }
            // 消费券
            if (bean.isYjgConsumptionPoints()) {
                mPayChannelList.add(getYjgPointPayChannel());
            }
        }
        setPayChannelList();
        // The member channel is always added first when enabled, which is why its packet count
        // goes to position 0; the count updates only on success with a non-null wallet, and errors
        // leave the row as it is.
        if (isHandbagPay) {
            // 先获取会员专享红包数量
            GetNewBagInfoApi.getNewBagInfo(this, new GetNewBagInfoApi.NewBagInfoApiCallBack() {
                @Override
                public void handbagApiSuccess(HandbagInfoBean data) {
                    HandbagInfoBean.NewBagWalletsPOBean newBagWalletsPO = data.getNewBagWalletsPO();
                    if (newBagWalletsPO != null) {
                        mPayChannelView.setRedPacketNum(0, ParseUtil.parseLong(newBagWalletsPO.getPackageNumber()));
                    }
                }

                @Override
                public void handbagApiError() {
                }
            });
        }
    }


    /**
     * Same rules as setPayChannelView, applied to the channel info returned by presenter request
     * 1: same order, same default and the same member-count lookup.
     */
    private void setPayChannelInfoView(PayChanelBean.PayChanelInfo bean) {
        mPayChannelList.clear();
        boolean isHandbagPay = false;
        if (bean != null) {
            // 红包
            if (bean.isHandbag()) {
                isHandbagPay = bean.isHandbag();
                mPayChannelList.add(getHandbagPayChannel());
            }
            // 支付宝
            if (bean.isZFB()) {
                mPayChannelList.add(getZfbPayChannel());
            }
            // 微信
            if (bean.isWX()) {
                mPayChannelList.add(getWxPayChannel());
            }
            // 货款
            if (bean.isCARGO()) {
                mPayChannelList.add(getCargoPayChannel());
            }
            // 预存货量
            if (bean.isNewRetail()) {
                mPayChannelList.add(getNewRetailPayChannel());
            }
            // 余额支付
            if (bean.isBonus()) {
                mPayChannelList.add(getBonusPayChannel());
            }
            // 提货券
            if (bean.isYjgConsumptionCoupon()) {
                mPayChannelList.add(getYjgCouponPayChannel());
            }
            // 消费券
            if (bean.isYjgConsumptionPoints()) {
                mPayChannelList.add(getYjgPointPayChannel());
            }
        }
        setPayChannelList();
        if (isHandbagPay) {
            // 先获取会员专享红包数量
            GetNewBagInfoApi.getNewBagInfo(this, new GetNewBagInfoApi.NewBagInfoApiCallBack() {
                @Override
                public void handbagApiSuccess(HandbagInfoBean data) {
                    HandbagInfoBean.NewBagWalletsPOBean newBagWalletsPO = data.getNewBagWalletsPO();
                    if (newBagWalletsPO != null) {
                        mPayChannelView.setRedPacketNum(0, ParseUtil.parseLong(newBagWalletsPO.getPackageNumber()));
                    }
                }

                @Override
                public void handbagApiError() {
                }
            });
        }
    }

    /**
     * Marks the first channel selected and adopts its type as mPayType; with an empty list
     * mPayType keeps its previous value (−1 on first load) and the view receives the empty list.
     */
    private void setPayChannelList() {
        if (ListUtil.isNotEmpty(mPayChannelList)) {
            PayChannelListBean payChannelListBean = mPayChannelList.get(0);
            payChannelListBean.setSelected(true);
            mPayType = payChannelListBean.getPayType();
        }
        mPayChannelView.setPayChannelList(mPayChannelList, this);
    }

    // 微信支付
    private PayChannelListBean getWxPayChannel() {
        // The first constructor argument is the pay type that submitPay switches on; the eight
        // factories use distinct values 0 to 7, so each case there matches one channel.
        return new PayChannelListBean(0, "微信", R.drawable.ic_wx_pay);
    }

    // 支付宝支付
    private PayChannelListBean getZfbPayChannel() {
        return new PayChannelListBean(1, "支付宝", R.drawable.ic_zfb_pay);
    }

    // 货款
    private PayChannelListBean getCargoPayChannel() {
        return new PayChannelListBean(2, "货款支付", R.drawable.ic_cargo_pay);
    }

    // 消费券
    private PayChannelListBean getYjgPointPayChannel() {
        return new PayChannelListBean(6, "消费券", R.drawable.ic_yjg_point_pay);
    }

    // 提货券
    private PayChannelListBean getYjgCouponPayChannel() {
        return new PayChannelListBean(7, "提货券", R.drawable.ic_yjg_coupon_pay);
    }

    // 预存货量
    private PayChannelListBean getNewRetailPayChannel() {
        return new PayChannelListBean(3, "预存货量支付", R.drawable.ic_pc_money);
    }

    // 余额
    private PayChannelListBean getBonusPayChannel() {
        return new PayChannelListBean(4, "余额支付", R.drawable.ic_balance_pay);
    }

    // 红包
    private PayChannelListBean getHandbagPayChannel() {
        return new PayChannelListBean(5, "会员支付", R.drawable.ic_pc_handbag);
    }

    /**
     * Remaining time is the deadline in milliseconds minus the current time; a deadline ten
     * minutes ahead gives 600000 ms. A zero or negative result shows all zeros and starts no
     * countdown.
     */
    private void startTimer() {
        long checkTime = DateUtil.dateToMillis(mLatePayTime) - SystemTimeUtil.getLongCurrentTime();
        if (checkTime <= 0) {
            tvPayTimer.setText("支付剩余时间00 00 00");
            return;
        }
        mRxJavaCountDown = new RxJavaCountDown(checkTime, new RxJavaCountDown.OnTimerListener() {
            @Override
            public void onTimerStart() {

            }

            @Override
            public void onTimerTick(long millUntilFinished, RxJavaCountDown.RxCountDownBean rxCountDownBean) {
                // Hour, minute and second fields are joined by single spaces, the same layout as
                // the zero text shown when the deadline has passed.
                String timeStr = "支付剩余时间 ".concat(rxCountDownBean.timeHour).concat(" ")
                        .concat(rxCountDownBean.timeMinute).concat(" ").concat(rxCountDownBean.timeSecond);
                tvPayTimer.setText(timeStr);
            }

            @Override
            public void onTimerFinish() {

            }
        });
        mRxJavaCountDown.startCountDown();
    }


    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvSubmitPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A quick repeated click on the same view is dropped, which keeps one tap from sending two
        // payment requests.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tvSubmitPay:
                if (mPayType == -1) {
                    ToastUtils.getInstance().show("请选择支付方式");
                    return;
                }
                submitPay();
                break;
            default:
                break;
        }
    }

    /**
     * Presenter codes come in pairs: the confirmation path uses 2, 3, 6, 8, 10, 13, 15, 17 and the
     * other path uses 4, 5, 7, 9, 11, 14, 16, 18. Only the non-confirmation WeChat and Alipay
     * calls also pass mOrderType.
     */
    private void submitPay() {
        switch (mPayType) {
            case 0:
                // When the mini-program flag is set, WeChat payment is handed off without a
                // loading dialog or presenter call, and this method returns early.
                if (YgWxUtil.isWxMiniPay) {
                    WxMiniProgramUtil.wxMiniProgramPay4GoodsOrder(this, isFromConfirmOrder, mOrderSubmitBean, mOrderId);
                    return;
                }
                showLoadingDialog();
                if (isFromConfirmOrder) {
                    mOrderPayPresenter.getData(2, mOrderId);
                } else {
                    mOrderPayPresenter.getData(4, mOrderId, mOrderType);
                }
                break;
            case 1:
                showLoadingDialog();
                if (isFromConfirmOrder) {
                    mOrderPayPresenter.getData(3, mOrderId);
                } else {
                    mOrderPayPresenter.getData(5, mOrderId, mOrderType);
                }
                break;
            case 2:
                cargoPay();
                break;
            case 3:
                newRetailPay();
                break;
            case 4:
                bonusPay();
                break;
            case 5:
                handbagPay();
                break;
            case 6:
                yjgPointPay();
                break;
            case 7:
                yjgCouponPay();
                break;
            default:
                break;
        }
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo
     */
    public void zfbPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result map is
        // posted to the handler so handlerMessage can act on it on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mWeakReferenceHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * WeChat results arrive later as an event, after YgWxUtil.wxPay4GoodsOrder has started the
     * payment; a null event is ignored.
     */
    @Subscribe
    public void onWxPayResultEvent(WxPayResultEvent event) {
        if (event == null) {
            return;
        }
        payResult(event.isPaySuccess());
    }

    /**
     * On success a group or grab order goes to its own result screen with the order id and
     * confirmation flag. Any other success and every failure, group orders included, go to the
     * generic result screen with the success flag and a description. Each branch finishes this
     * activity.
     */
    private void payResult(boolean isSuccess) {
        Bundle bundle = new Bundle();
        if (isSuccess) {
            bundle.putBoolean("key_is_pay_success", true);
            if (isGroup) {
                bundle.putString("key_id", mOrderId);
                bundle.putBoolean("key_is_from_confirm_order", isFromConfirmOrder);
                ARouterUtils.navigation("/app/yyl/GroupOrderPayResultActivity", bundle);
                finish();
                return;
            } else if (isGrab) {
                bundle.putString("key_id", mOrderId);
                bundle.putBoolean("key_is_from_confirm_order", isFromConfirmOrder);
                ARouterUtils.navigation("/app/yyl/GroupDbOrderPayResultActivity", bundle);
                finish();
                return;
            }
        } else {
            bundle.putBoolean("key_is_pay_success", false);
        }
        // The description is rebuilt from mPayAmount instead of reusing payResultDesc.
        bundle.putString("key_pay_result_desc", "确认支付" + mPayAmount + "元");
        ARouterUtils.navigation("/app/yyl/OrderPayResultActivity", bundle);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any pending Alipay result message so it does not reach this activity after it is
        // destroyed.
        if (mWeakReferenceHandler != null) {
            mWeakReferenceHandler.removeCallbacksAndMessages(null);
        }

        // Stops the countdown so its tick callback no longer updates tvPayTimer.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
        }
    }

    // 货款支付
    private void cargoPay() {
        inputPayPwdDialog = new InputPayPwdDialog(this);
        inputPayPwdDialog.setInputPasswordListener(new InputPayPwdDialog.PasswordListener() {
            @Override
            public void onSubmitPwd(String pwd) {
                showLoadingDialog();
                if (isFromConfirmOrder) {
                    mOrderPayPresenter.getData(6, mOrderId, pwd);
                } else {
                    mOrderPayPresenter.getData(7, mOrderId, pwd);
                }
            }
        });
        inputPayPwdDialog.show();
    }

    /**
     * Pre-stocked payment uses the same password flow as cargoPay, with requests 8 and 9.
     */
    private void newRetailPay() {
        inputPayPwdDialog = new InputPayPwdDialog(this);
        inputPayPwdDialog.setInputPasswordListener(new InputPayPwdDialog.PasswordListener() {
            @Override
            public void onSubmitPwd(String pwd) {
                showLoadingDialog();
                if (isFromConfirmOrder) {
                    mOrderPayPresenter.getData(8, mOrderId, pwd);
                } else {
                    mOrderPayPresenter.getData(9, mOrderId, pwd);
                }
            }
        });
        inputPayPwdDialog.show();
    }

    /**
     * Balance payment uses the same password flow, with requests 10 and 11.
     */
    private void bonusPay() {
        inputPayPwdDialog = new InputPayPwdDialog(this);
        inputPayPwdDialog.setInputPasswordListener(new InputPayPwdDialog.PasswordListener() {
            @Override
            public void onSubmitPwd(String pwd) {
                showLoadingDialog();
                if (isFromConfirmOrder) {
                    mOrderPayPresenter.getData(10, mOrderId, pwd);
                } else {
                    mOrderPayPresenter.getData(11, mOrderId, pwd);
                }
            }
        });
        inputPayPwdDialog.show();
    }

    /**
     * Points payment (type 6) uses the same password flow, with requests 15 and 16.
     */
    private void yjgPointPay() {
        inputPayPwdDialog = new InputPayPwdDialog(this);
        inputPayPwdDialog.setInputPasswordListener(new InputPayPwdDialog.PasswordListener() {
            @Override
            public void onSubmitPwd(String pwd) {
                showLoadingDialog();
                if (isFromConfirmOrder) {
                    mOrderPayPresenter.getData(15, mOrderId, pwd);
                } else {
                    mOrderPayPresenter.getData(16, mOrderId, pwd);
                }
            }
        });
        inputPayPwdDialog.show();
    }

    /**
     * Coupon payment (type 7) uses the same password flow, with requests 17 and 18.
     */
    private void yjgCouponPay() {
        inputPayPwdDialog = new InputPayPwdDialog(this);
        inputPayPwdDialog.setInputPasswordListener(new InputPayPwdDialog.PasswordListener() {
            @Override
            public void onSubmitPwd(String pwd) {
                showLoadingDialog();
                if (isFromConfirmOrder) {
                    mOrderPayPresenter.getData(17, mOrderId, pwd);
                } else {
                    mOrderPayPresenter.getData(18, mOrderId, pwd);
                }
            }
        });
        inputPayPwdDialog.show();
    }

    /**
     * Member payment (type 5) uses the same password flow, with requests 13 and 14.
     */
    private void handbagPay() {
        inputPayPwdDialog = new InputPayPwdDialog(this);
        inputPayPwdDialog.setInputPasswordListener(new InputPayPwdDialog.PasswordListener() {
            @Override
            public void onSubmitPwd(String pwd) {
                showLoadingDialog();
                if (isFromConfirmOrder) {
                    mOrderPayPresenter.getData(13, mOrderId, pwd);
                } else {
                    mOrderPayPresenter.getData(14, mOrderId, pwd);
                }
            }
        });
        inputPayPwdDialog.show();
    }

    @Override
    public void getDataSuccess(Object data, int apiType) {
        // Every response except request 12 hides the loading dialog before it is handled,
        // including the channel list and the WeChat and Alipay parameter requests.
        if (apiType != 12) {
            // 正常接口加载框自动隐藏
            dismissLoadingDialog();
        }
        switch (apiType) {
            case 1:
                // 选择支付方式
                if (data instanceof PayChanelBean.PayChanelInfo) {
                    setPayChannelInfoView((PayChanelBean.PayChanelInfo) data);
                }
                break;
            case 2:
            case 4:
                // 微信支付
                if (data instanceof PayTypeBean) {
                    PayTypeBean wxBean = (PayTypeBean) data;
                    // Only starts the WeChat payment; its outcome comes back through
                    // onWxPayResultEvent.
                    YgWxUtil.wxPay4GoodsOrder(wxBean);
                }
                break;
            case 3:
            case 5:
                // 支付宝支付
                if (data instanceof String) {
                    zfbPay((String) data);
                }
                break;

            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                // 其余方式跳支付成功
                payResult(true);
                EventBus.getDefault().post(new RefreshMineApiEvent());
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int type) {
        // Only hides the dialog; the list and the selection stay as they are, so the user can
        // submit again.
        dismissLoadingDialog();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handlerMessage(Message mes) {
        switch (mes.what) {
            case SDK_PAY_FLAG: {
                try {
                    // Any exception while reading the result, for example an obj that is not a
                    // map, is only printed, and the user stays on this screen with no navigation.
                    ZfbPayResult payResult = new ZfbPayResult((Map<String, String>) mes.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payResult(true);
                    } else {
                        payResult(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClickPayChannelItem(int position) {
        // A position past the end of the list, or any tap while the list is empty, is ignored.
        if (!ListUtil.isNotEmpty(mPayChannelList) || mPayChannelList.size() <= position) {
            return;
        }
        // Leaves exactly one entry selected and copies its pay type into mPayType, then resends
        // the list so the view redraws the selection.
        for (int i = 0; i < mPayChannelList.size(); i++) {
            PayChannelListBean payChannelListBean = mPayChannelList.get(i);
            if (position == i) {
                mPayType = payChannelListBean.getPayType();
                payChannelListBean.setSelected(true);
            } else {
                payChannelListBean.setSelected(false);
            }
        }
        mPayChannelView.setPayChannelList(mPayChannelList, this);
    }
}
