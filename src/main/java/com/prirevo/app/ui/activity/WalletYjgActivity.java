/*
 * Shows the consumption-voucher wallet amount and opens its withdraw and detail screens with that
 * amount. The start launcher adds no extras, so the label first shows "0". The presenter's action
 * 1 result then fills the label. A RefreshYjgXfqApiEvent only sets a flag, and the next onResume
 * refetches once if the network is connected.
 */
package com.prirevo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.RefreshYjgXfqApiEvent;
import com.prirevo.app.contract.CloudsBuyCenterPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.mine.bean.CloudsBuyCenterBean;
import com.prirevo.app.ui.activity2.CloudsBuyXfqDetailActivity;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的 - 钱包界面（消费券）
 */
public class WalletYjgActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private TextView tv_header_btn;
    private ConstraintLayout cl_wallet_with_draw;
    private TextView tvCanWithDrawAmount;

    /**
     * Puts no "key_value" extra, so initBundleData reads null when launched this way.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WalletYjgActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent data) {
        canWithDrawAmount = data.getStringExtra("key_value");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_wallet_yjg;
    }

    @Override
    protected void initView() {

        LogStatisticsUtils.pageLog(this);
        // Unregistered in onDestroy; the refresh handler below only marks the flag.
        EventBus.getDefault().register(this);


        // getApiData uses this presenter without a null check, so it has to exist before the first
        // fetch.
        mCloudsBuyCenterPresenter = new CloudsBuyCenterPresenter(this);

        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_btn = findViewById(R.id.tv_header_btn);
        cl_wallet_with_draw = findViewById(R.id.cl_wallet_with_draw);

        tvCanWithDrawAmount = findViewById(R.id.tvCanWithDrawAmount);//可提现金额

        tv_header_btn.setVisibility(View.VISIBLE);

        tv_header_btn.setText("明细");

        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText("消费券");


        // When launched through start the intent amount is null, so this shows "0" until
        // getDataSuccess runs.
        ViewUtil.setText(tvCanWithDrawAmount, TextUtils.isEmpty(canWithDrawAmount) ? "0" : canWithDrawAmount);
    }

    @Override
    protected void initData() {
        getApiData();
    }

    private void getApiData() {
        showLoadingDialog();
        // The loading dialog is closed by getDataSuccess or onError.
        mCloudsBuyCenterPresenter.getData(1);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tv_header_btn.setOnClickListener(this);
        cl_wallet_with_draw.setOnClickListener(this);
    }

    private String canWithDrawAmount;
    /**
     * The server-side voucher amount stays null until a fetch succeeds with a non-null wallet, and
     * both buttons pass it on unchanged, so taps before loading pass null.
     */
    private String amount;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_wallet_with_draw:

                if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                    // The fast-click guard is keyed by this view id, so only repeated taps on the
                    // withdraw card are dropped.
                    WithdrawYjgActivity.start(this, amount);
                }
                break;
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tv_header_btn:
                // The detail header button has no fast-click guard, unlike the withdraw card.
                CloudsBuyXfqDetailActivity.start(this,amount);//消费券明细
                break;
            default:
                break;
        }
    }

    private IAppStringContract.IPresenter mCloudsBuyCenterPresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object result, int actionId) {

        dismissLoadingDialog();

        if (actionId == 1) {
            // The action 1 result is cast directly to the clouds buy center info.
            CloudsBuyCenterBean.CloudsBuyCenterInfo cloudsBuyCenterInfo = (CloudsBuyCenterBean.CloudsBuyCenterInfo) result;


            // When the wallet object is missing, both amount and the label keep their previous
            // values.
            if (cloudsBuyCenterInfo.getYjgConsumptionPointsWallets() != null) {
                amount = cloudsBuyCenterInfo.getYjgConsumptionPointsWallets().getAmount();
                ViewUtil.setText(tvCanWithDrawAmount,amount);
            }
        }
    }

    @Override
    public void onError(int errorCode) {

        dismissLoadingDialog();//关闭刷新

    }

    /**
     * Set by the refresh event and cleared in checkRefreshApis; repeated events before one resume
     * still cause a single fetch.
     */
    private boolean hasRefreshApis4RechargeSuccess;


    /**
     * 消费券刷新
     */
    @Subscribe
    public void onEventRefreshYjgXfq(RefreshYjgXfqApiEvent event) {
        if (event == null) {
            return;
        }
        hasRefreshApis4RechargeSuccess = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkRefreshApis();
    }

    private void checkRefreshApis() {
        if (hasRefreshApis4RechargeSuccess) {
            if (AliUtil.isNetworkConnected()) {
                // Cleared before fetching; while offline the flag stays set so a later onResume
                // retries.
                hasRefreshApis4RechargeSuccess = false;
                getApiData();
            }
        }
    }


}
