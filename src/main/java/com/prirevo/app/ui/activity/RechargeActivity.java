/*
 * Runs a top-up screen where the user enters or receives a preset amount, picks WeChat or Alipay,
 * and pays. A submit tap builds a JSON order request whose request code depends on pay type and
 * recharge type. getDataSuccess then chains each created order into a follow-up request or
 * straight into the payment SDK. WeChat results come back as a WxPayResultEvent over EventBus and
 * Alipay results as a handler message, and both end in rechargeSuccess. Both channels are
 * registered in initView and released in onDestroy.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.HandbagRechargeParam;
import com.prirevo.app.bean.HandbagWxGetChargeParam;
import com.prirevo.app.bean.PayTypeBean;
import com.prirevo.app.bean.RechargeSubmitBean;
import com.prirevo.app.bean.UserChargePayTypeBean;
import com.prirevo.app.bean.WalletRechargeParam;
import com.prirevo.app.bean.msg.RechargeSuccessEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.RechargePresenter;
import com.prirevo.app.mine.UserChargePayTypePopup;
import com.prirevo.app.pay.ZfbPayResult;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.WxMiniProgramUtil;
import com.prirevo.app.util.YgWxUtil;
import com.prirevo.app.view.DrawableTextView;
import com.prirevo.app.view.MoneyEditText;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.wxapi.WxPayResultEvent;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

public class RechargeActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView,
        UserChargePayTypePopup.OnPayTypeCallBack, HandlerUtils.OnReceiveMessageListener {
    private static final boolean IS_ONLY_WX_PAY = true;

    private TextView tv_header_title;
    private FrameLayout fl_header_back;
    private TextView tv_header_btn;

    private MoneyEditText etRechargeAmount;
    private TextView tvRechargeAmountTip;

    private DrawableTextView tvChargePayType;
    private TextView tvRechargeTitle;
    private TextView tvRechargeBtn;

    private UserChargePayTypePopup mUserChargePayTypePopup;
    private List<UserChargePayTypeBean> payTypeBeanList;

    private IAppStringContract.IPresenter mRechargePresenter;

    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;

    // 0 = 支付宝, 1 = 微信
    private int payType;
    /**
     * Preset amount from the intent; when it parses above zero, for example "50", the input is
     * filled with 50 and locked.
     */
    private String floatAmount;
    private String mId;
    private String actTitle;
    /**
     * Chooses the pay-type list in initData: false offers only WeChat, and true offers Alipay
     * (preselected) plus WeChat.
     */
    private boolean showAliPay;

    /**
     * 用来判断是会员 还是挎包
     */
    private String rechargeType;

    /**
     * Order id saved from the order-creating responses (codes 1, 5, 7, 9) and passed into the
     * follow-up payment request or mini-program call.
     */
    private String mOrderId;

    /**
     * A missing extra leaves its field null, or showAliPay false. A null rechargeType matches
     * neither "MEMBER" nor "HANDBAG", so it takes the wallet branches with a null type.
     */
    @Override
    public void initBundleData(Intent intent) {
        floatAmount = intent.getStringExtra("key_recharge_amount");
        mId = intent.getStringExtra("key_id");
        actTitle = intent.getStringExtra("key_activity_title");
        showAliPay = intent.getBooleanExtra("key_boolean_value", false);
        rechargeType = intent.getStringExtra("key_recharge_type");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        // Registration lets onWxPayResultEvent receive WeChat results; it must be matched by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The handler holds this activity weakly and delivers Alipay results into handlerMessage.
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);
        mRechargePresenter = new RechargePresenter(this);
        findID();
        tv_header_title.setText("充值");
        if (!TextUtils.isEmpty(actTitle)) {
            tv_header_title.setText(actTitle);
        }
        // Only member top-ups show the header "记录" button, which opens the wallet recharge record.
        if ("MEMBER".equals(rechargeType)) {
            tv_header_btn.setVisibility(View.VISIBLE);
            tv_header_btn.setText("记录");
            tv_header_btn.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    PlatformUtil.goWalletRechargeRecord();
                }
            });
        }

        if (ParseUtil.parseDouble(floatAmount) > 0) {
            etRechargeAmount.setText(floatAmount);
            etRechargeAmount.setEnabled(false);
            tvRechargeAmountTip.setVisibility(View.INVISIBLE);
        }
        // Runs on every path and clears the tip text, whether or not a preset amount hid it.
        tvRechargeAmountTip.setText("");
    }

    private void findID() {
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_btn = findViewById(R.id.tv_header_btn);
        etRechargeAmount = findViewById(R.id.etRechargeAmount);
        tvRechargeAmountTip = findViewById(R.id.tvRechargeAmountTip);
        tvChargePayType = findViewById(R.id.tvChargePayType);
        tvRechargeTitle = findViewById(R.id.tvRechargeTitle);
        tvRechargeBtn = findViewById(R.id.tvRechargeBtn);
    }

    @Override
    protected void initData() {
        // Rebuilt here and read by the popup on each show, so its order decides which option
        // appears first.
        payTypeBeanList = new ArrayList<>();
        if (!showAliPay) {
            // Both helpers write tvChargePayType, so they rely on findID having run in initView
            // first.
            onlyWxPay();
        } else {
            zfb1WxPay();
        }
        mRechargePresenter.getData(12);
    }

    /**
     * Defaults payType to 1 and adds a single WeChat entry marked selected.
     */
    private void onlyWxPay() {
        payType = 1;
        tvChargePayType.setText("微信");
        tvChargePayType.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.ic_wx_pay));
        payTypeBeanList.add(new UserChargePayTypeBean(1, "微信", R.drawable.ic_wx_pay, true));
    }

    /**
     * Alipay is preselected (payType 0) and listed first; WeChat is added without the selected
     * flag.
     */
    private void zfb1WxPay() {
        payType = 0;
        tvChargePayType.setText("支付宝");
        tvChargePayType.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.ic_zfb_pay));
        payTypeBeanList.add(new UserChargePayTypeBean(0, "支付宝", R.drawable.ic_zfb_pay, true));
        payTypeBeanList.add(new UserChargePayTypeBean(1, "微信", R.drawable.ic_wx_pay));
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvRechargeBtn.setOnClickListener(this);
        tvChargePayType.setOnClickListener(this);
        tvRechargeTitle.setOnClickListener(this);
    }

    /**
     * The pay-type label and the recharge title both open the same pay-type popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finishActivity();
                break;
            case R.id.tvChargePayType:
            case R.id.tvRechargeTitle:
                showUserChargePayTypePopup();
                break;
            case R.id.tvRechargeBtn:
                // Input is checked before the fast-double-click guard; the loading dialog is shown
                // only once both pass.
                if (!checkInput()) {
                    return;
                }
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                showLoadingDialog();
                String money = etRechargeAmount.getText().toString();
                // Maps the choice to a request code: Alipay gives 9 for HANDBAG and 5 otherwise,
                // and WeChat gives 7 for HANDBAG and 1 otherwise. Only the wallet parameter
                // carries rechargeType.
                switch (payType) {
                    case 0:
                        if ("HANDBAG".equals(rechargeType)) {
                            String json = FastJsonUtils.object2Json(new HandbagRechargeParam(money, "zfb"));
                            mRechargePresenter.getData(9, json);
                        } else {
                            String json = FastJsonUtils.object2Json(new WalletRechargeParam(money, "zfb", rechargeType));
                            mRechargePresenter.getData(5, json);
                        }
                        break;
                    case 1:
                        if ("HANDBAG".equals(rechargeType)) {
                            String json = FastJsonUtils.object2Json(new HandbagRechargeParam(money, "wx"));
                            mRechargePresenter.getData(7, json);
                        } else {
                            String json = FastJsonUtils.object2Json(new WalletRechargeParam(money, "wx", rechargeType));
                            mRechargePresenter.getData(1, json);
                        }
                        break;
                    default:
                        break;
                }
                KeyboardUtil.hideKeyboard(fl_header_back);
                break;
            default:
                break;
        }
    }

    /**
     * Only emptiness is checked here, so an amount such as "0" passes and goes to the server.
     */
    private boolean checkInput() {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return false;
        }

        if (TextUtils.isEmpty(etRechargeAmount.getText().toString())) {
            ToastUtils.getInstance().show("请填写充值金额");
            return false;
        }
        return true;
    }

    private void finishActivity() {
        finish();
        KeyboardUtil.hideKeyboard(fl_header_back);
    }

    /**
     * Posts RechargeSuccessEvent so other subscribers can refresh, then closes this page.
     */
    private void rechargeSuccess() {
        ToastUtils.getInstance().show("充值成功");
        EventBus.getDefault().post(new RechargeSuccessEvent());
        finishActivity();
    }

    /**
     * Each order-creating code leads to a payment step: 1 leads to 2 or the mini program, 5 to 6,
     * 7 to 8 or the mini program, and 9 to 10. The casts for 1, 5, 7 and 9 assume the presenter
     * returns RechargeSubmitBean.DataBean, whereas 2, 6, 8 and 10 check the type first.
     */
    @Override
    public void getDataSuccess(Object data, int requestType) {
        // Dismissed for every response, so steps that chain a further request show the dialog
        // again.
        dismissLoadingDialog();
        switch (requestType) {
            case 1:
                RechargeSubmitBean.DataBean chargeWxBean = (RechargeSubmitBean.DataBean) data;
                mOrderId = chargeWxBean.getId();
                // In mini-program mode the order id is handed to the mini program and no further
                // request is sent.
                if (YgWxUtil.isWxMiniPay) {
                    WxMiniProgramUtil.wxMiniProgramPay4Charge(this, mOrderId);
                } else {
                    showLoadingDialog();
                    mRechargePresenter.getData(2, chargeWxBean.getId(), mOrderId);
                }
                break;
            case 2:
                if (data instanceof PayTypeBean) {
                    PayTypeBean payTypeBean = (PayTypeBean) data;
                    YgWxUtil.wxPay4Charge(payTypeBean);
                }
                break;
            case 5:
                RechargeSubmitBean.DataBean chargeBean = (RechargeSubmitBean.DataBean) data;
                mOrderId = chargeBean.getId();
                showLoadingDialog();
                mRechargePresenter.getData(6, chargeBean.getId(), mOrderId);
                break;
            case 6:
            // Alipay orders from both the wallet path (6) and the handbag path (10) launch here.
            // The handler is passed along so the result returns through handlerMessage.
            case 10:
                if (data instanceof String) {
                    YgWxUtil.zfbPay(this, mWeakReferenceHandler, (String) data);
                }
                break;
            case 7:
                RechargeSubmitBean.DataBean chargeHandBag = (RechargeSubmitBean.DataBean) data;
                mOrderId = chargeHandBag.getId();
                if (YgWxUtil.isWxMiniPay) {
                    WxMiniProgramUtil.wxMiniProgramPay4Charge(this, mOrderId);
                } else {
                    showLoadingDialog();
                    // Handbag WeChat orders need this extra charge request (code 8) to get
                    // PayTypeBean before launching WeChat pay.
                    String json = FastJsonUtils.object2Json(new HandbagWxGetChargeParam(mOrderId,
                            "newRetailChargeOrder", "WX_APP", "wx"));
                    mRechargePresenter.getData(8, json);
                }
                break;
            case 8:
                if (data instanceof PayTypeBean) {
                    PayTypeBean payTypeBean = (PayTypeBean) data;
                    YgWxUtil.wxPay4Charge(payTypeBean);
                }
                break;
            case 9:
                RechargeSubmitBean.DataBean bean = (RechargeSubmitBean.DataBean) data;
                mOrderId = bean.getId();
                showLoadingDialog();
                mRechargePresenter.getData(10, bean.getId(), mOrderId);
                break;
        }
    }

    /**
     * Only hides the loading dialog; payType and mOrderId keep their values, so the user can tap
     * recharge again.
     */
    @Override
    public void onError(int errorCode) {
        dismissLoadingDialog();
    }

    private void showUserChargePayTypePopup() {
        //设置弹窗动画
        Animation showAnimation = createTranslateAnimation(0, 0, 1, 0);
        Animation dismissAnimation = createTranslateAnimation(0, 0, 0, 1);
        // The popup is created once and reused, but its list and settings are reapplied on every
        // show.
        if (mUserChargePayTypePopup == null) {
            mUserChargePayTypePopup = new UserChargePayTypePopup(this, this);
        }

        mUserChargePayTypePopup.setUserChargePayTypeList(payTypeBeanList);
        mUserChargePayTypePopup.setBlurBackgroundEnable(false);
        mUserChargePayTypePopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        mUserChargePayTypePopup.setShowAnimation(showAnimation);
        mUserChargePayTypePopup.setDismissAnimation(dismissAnimation);
        mUserChargePayTypePopup.showPopupWindow();
    }

    /**
     * RELATIVE_TO_SELF makes each value a fraction of the view's own size; every animation lasts
     * 500 ms and decelerates.
     */
    private Animation createTranslateAnimation(float fromXValue, float toXValue, float fromYValue, float toYValue) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                fromXValue,
                Animation.RELATIVE_TO_SELF,
                toXValue,
                Animation.RELATIVE_TO_SELF,
                fromYValue,
                Animation.RELATIVE_TO_SELF,
                toYValue
        );
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /**
     * The selected bean's payType decides which request branch the next recharge tap uses.
     */
    @Override
    public void payTypeCallBack(UserChargePayTypeBean userChargePayTypeBean, int position) {
        payType = userChargePayTypeBean.getPayType();
        tvChargePayType.setText(userChargePayTypeBean.getName());
        tvChargePayType.setLeftDrawable(ResourceUtil.getDrawable(userChargePayTypeBean.getLogoRes()));
    }

    /**
     * 微信支付结果
     */
    @Subscribe
    public void onWxPayResultEvent(WxPayResultEvent wxPayResultEvent) {
        // Failed or cancelled WeChat payments are ignored, and the page stays open.
        if (wxPayResultEvent != null && wxPayResultEvent.isPaySuccess()) {
            rechargeSuccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != mWeakReferenceHandler) {
            // Clearing pending messages stops a late Alipay result from reaching handlerMessage
            // after this activity is destroyed.
            mWeakReferenceHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // 支付宝支付结果
        if (msg.what == 113) {
            try {
                // The cast is unchecked; any exception while reading the result is caught and
                // printed, so a bad result leaves the page as it is.
                ZfbPayResult payResult = new ZfbPayResult((Map<String, String>) msg.obj);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    EventBus.getDefault().post(new RechargeSuccessEvent());
                    rechargeSuccess();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
