/*
 * Shows the wallet's withdrawable balance and opens the bill, withdraw and recharge screens. The
 * amount from the launching intent is shown at once. It is then replaced by the value the
 * presenter returns for action id 1. Recharge, WeChat pay and mine-refresh events only set a flag
 * while this screen may be in the background, and onResume turns that flag into one refetch when
 * the network is connected.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.RechargeSuccessEvent;
import com.prirevo.app.bean.msg.RefreshMineApiEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.WalletPresenter;
import com.prirevo.app.mine.bean.WithdrawDepositBalanceBean;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.wxapi.WxPayResultEvent;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的 - 钱包界面
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener,IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_btn;
    private ConstraintLayout cl_wallet_with_draw;
    private ConstraintLayout cl_wallet_recharge;
    private TextView tvCanWithDrawAmount;

    /**
     * Balance text from the launching intent; null or empty is shown as "0" until the fetch
     * answers.
     */
    private String canWithDrawAmount;


    @Override
    public void initBundleData(Intent data) {
        canWithDrawAmount = data.getStringExtra("key_value");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {

        LogStatisticsUtils.pageLog(this);

        // Registered here and unregistered in onDestroy, so the three @Subscribe handlers only
        // receive events while the activity exists.
        EventBus.getDefault().register(this);

        // getApiData calls this presenter without a null check, so it must be created before the
        // first fetch.
        mWalletPresenter=new WalletPresenter(this);

        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_btn = findViewById(R.id.tv_header_btn);
        cl_wallet_with_draw = findViewById(R.id.cl_wallet_with_draw);
        cl_wallet_recharge = findViewById(R.id.cl_wallet_recharge);
        tvCanWithDrawAmount = findViewById(R.id.tvCanWithDrawAmount);//可提现金额

        tv_header_btn.setVisibility(View.VISIBLE);
        tv_header_btn.setText("账单");
        // Example: launched without "key_value", canWithDrawAmount is null and the label reads "0"
        // until getDataSuccess overwrites it.
        ViewUtil.setText(tvCanWithDrawAmount, TextUtils.isEmpty(canWithDrawAmount) ? "0" : canWithDrawAmount);
    }

    @Override
    protected void initData() {
        getApiData();
    }

    private void getApiData() {
        // The dialog is closed by getDataSuccess or onError, whichever the presenter calls back.
        showLoadingDialog();
        // Action id 1 is the id getDataSuccess checks before casting the result to the balance
        // bean.
        mWalletPresenter.getData(1);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tv_header_btn.setOnClickListener(this);
        cl_wallet_with_draw.setOnClickListener(this);
        cl_wallet_recharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tv_header_btn:
                PlatformUtil.goWalletBill(v);
                break;
            case R.id.cl_wallet_with_draw://点击提现

                // isFastDoubleClick is keyed by the view id, so a quick second tap on the same
                // card is ignored while the other card still reacts.
                if(!ButtonUtil.isFastDoubleClick(v.getId())){
                    ARouterUtils.navigation("/app/yyl/WithdrawActivity");
                }
                break;
            case R.id.cl_wallet_recharge://点击充值余额
                if(!ButtonUtil.isFastDoubleClick(v.getId())) {//防止快速点击了2次

                    // The recharge screen receives type MEMBER, a true flag under
                    // key_boolean_value and the header title to show.
                    Bundle bundle = new Bundle();
                    bundle.putString("key_recharge_type",
                            "MEMBER");
                    bundle.putBoolean("key_boolean_value", true);
                    bundle.putString("key_activity_title", "钱包充值");
                    ARouterUtils.navigation("/app/yyl/RechargeActivity", bundle);

                }

                break;
            default:
                break;
        }
    }

    private IAppStringContract.IPresenter mWalletPresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object result, int actionId) {

        dismissLoadingDialog();

        if(actionId == 1){
            // The result of action 1 is cast directly; the label switches from the intent amount
            // to the server's can-apply amount, formatted without the currency sign.
            WithdrawDepositBalanceBean.DataBean walletInfoBean=(WithdrawDepositBalanceBean.DataBean)result;
            ViewUtil.setPriceTextNoRmb(tvCanWithDrawAmount,walletInfoBean.getCanApplyAmount());

        }
    }

    @Override
    public void onError(int errorCode) {

        dismissLoadingDialog();//关闭刷新

    }

    /**
     * Set by any of the three events below and cleared only in checkRefreshApis, so several events
     * before one resume still cause a single fetch.
     */
    private boolean hasRefreshApis4RechargeSuccess;


    /**
     * 收到微信支付的回调消息
     */
    @Subscribe
    public void onEventWxPayResult(WxPayResultEvent event) {
        if (event == null) {
            return;
        }

        hasRefreshApis4RechargeSuccess = true;
    }

    /**
     * 充值成功后的刷新界面逻辑
     *
     * @param event event
     */
    @Subscribe
    public void onEventRechargeSuccess(RechargeSuccessEvent event) {
        if (event == null) {
            return;
        }

        hasRefreshApis4RechargeSuccess = true;
    }

    /**
     * 刷新接口
     */
    @Subscribe
    public void onEventRefreshMineApi(RefreshMineApiEvent event) {
        if (event == null) {
            return;
        }

        hasRefreshApis4RechargeSuccess = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the recharge or withdraw screen resumes this activity, so a pending
        // refresh runs once the wallet is visible again.
        checkRefreshApis();
    }

    private void checkRefreshApis() {
        if (hasRefreshApis4RechargeSuccess) {
            if (AliUtil.isNetworkConnected()) {
                // Cleared just before fetching; when offline the flag stays set and the next
                // onResume tries again. Example: a recharge event arrives while offline, so the
                // return does not fetch, and a later resume after reconnecting does.
                hasRefreshApis4RechargeSuccess = false;
                getApiData();
            }
        }
    }


}
