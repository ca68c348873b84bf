/*
 * Shows the user's earnings screen. On start, and whenever the platform tab changes, it shows one
 * loading dialog and sends five presenter requests, each tagged with a request code. Every reply
 * comes back through getDataSuccess, which switches on that code, casts the payload and fills the
 * matching text views. platformParam holds the selected tab ("alimall" or "other"). It is sent
 * with requests 1 to 3 and passed on to the withdrawal record and settlement detail screens. Codes
 * 3 and 6 fill the same two balance views, and the selected tab decides which of the two is
 * requested.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.StorePerformancePresenter;
import com.prirevo.app.mine.bean.CurrentWalletsBean;
import com.prirevo.app.mine.bean.SelfEarningsBean;
import com.prirevo.app.mine.bean.WalletsDataBean;
import com.prirevo.app.mine.bean.WithdrawDepositBalanceBean;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * 我的收益
 */
public class StorePerformanceActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title, tvWithdrawalRecordBtn, tvIncomeSettlementDetailsBtn;
    private LinearLayout llGoWithdrawBtn;
    private TextView tvToDayOrderCount, tvToDayForecastEarnings, tvToDaySaleroom;
    private TextView tvYesterdayOrderCount, tvYesterdayForecastEarnings, tvYesterdaySaleroom;
    private TextView tvLastMouthEarnings, tvTotalReferrerGrade, tvTermGrade, tvNoInWalletsEarnings, tvInWalletsEarnings;
    private TextView tvTotalReferrerGradeTitle;
    private TextView tvTermGradeTitle;
    private TextView tvAccumulatedSettlementIncome, tvWithdrawDepositBalance;
    private TextView wdtSelfWallet, wdtOtherWallet;

    private IAppStringContract.IPresenter mStorePerformancePresenter;

    /**
     * Starts as "alimall", which matches the self-operated tab, so the first load sends code 3.
     * Each tab click compares against this value and returns early when that tab is already
     * selected.
     */
    private String platformParam = "alimall";


    /**
     * Nothing is read from the intent, so the screen always opens on the field's default platform.
     */
    @Override
    public void initBundleData(Intent intent) {
    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_store_performance;
    }

    @Override
    protected void initView() {

        LogStatisticsUtils.pageLog(this);
        // The presenter gets this activity as its view, so replies arrive in getDataSuccess and
        // onError. It must exist before initData calls getData, or the calls throw
        // NullPointerException.
        mStorePerformancePresenter = new StorePerformancePresenter(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        wdtSelfWallet = findViewById(R.id.wdtSelfWallet);
        wdtOtherWallet = findViewById(R.id.wdtOtherWallet);

        tv_header_title = findViewById(R.id.tv_header_title);
        tvWithdrawalRecordBtn = findViewById(R.id.tvWithdrawalRecordBtn);
        tvIncomeSettlementDetailsBtn = findViewById(R.id.tvIncomeSettlementDetailsBtn);
        llGoWithdrawBtn = findViewById(R.id.llGoWithdrawBtn);

        tvToDayOrderCount = findViewById(R.id.tvToDayOrderCount);
        tvToDayForecastEarnings = findViewById(R.id.tvToDayForecastEarnings);
        tvToDaySaleroom = findViewById(R.id.tvToDaySaleroom);

        tvYesterdayOrderCount = findViewById(R.id.tvYesterdayOrderCount);
        tvYesterdayForecastEarnings = findViewById(R.id.tvYesterdayForecastEarnings);
        tvYesterdaySaleroom = findViewById(R.id.tvYesterdaySaleroom);

        tvLastMouthEarnings = findViewById(R.id.tvLastMouthEarnings);
        tvTotalReferrerGradeTitle = findViewById(R.id.tvTotalReferrerGradeTitle);
        tvTotalReferrerGrade = findViewById(R.id.tvTotalReferrerGrade);
        tvTermGradeTitle = findViewById(R.id.tvTermGradeTitle);
        tvTermGrade = findViewById(R.id.tvTermGrade);

        tvNoInWalletsEarnings = findViewById(R.id.tvNoInWalletsEarnings);
        tvInWalletsEarnings = findViewById(R.id.tvInWalletsEarnings);

        tvAccumulatedSettlementIncome = findViewById(R.id.tvAccumulatedSettlementIncome);
        tvWithdrawDepositBalance = findViewById(R.id.tvWithdrawDepositBalance);

        tv_header_title.setText("我的收益");
    }


    @Override
    protected void initData() {
        getData(false);
    }

    /**
     * The flag only picks the balance request. true sends code 6 with no platform, and false sends
     * code 3 with platformParam. Code 2 and code 1 always take platformParam, and codes 4 and 5
     * take none, so each tab switch reloads all five.
     */
    private void getData(final boolean isSelf) {
        // Only one dialog covers all five requests. Every success or error callback dismisses it,
        // so it hides at the first reply, not the last.
        showLoadingDialog();
        if (isSelf) {
            mStorePerformancePresenter.getData(6);
        } else {
            mStorePerformancePresenter.getData(3, platformParam);
        }
        mStorePerformancePresenter.getData(2, platformParam);
        mStorePerformancePresenter.getData(1, platformParam); // 当前钱包收益数据
        mStorePerformancePresenter.getData(4);
        mStorePerformancePresenter.getData(5);
    }


    @Override
    public void initListener() {
        // All eight views share this activity as listener and are told apart by id in onClick.
        fl_header_back.setOnClickListener(this);
        llGoWithdrawBtn.setOnClickListener(this);
        tvWithdrawalRecordBtn.setOnClickListener(this);
        tvIncomeSettlementDetailsBtn.setOnClickListener(this);

        wdtSelfWallet.setOnClickListener(this);
        wdtOtherWallet.setOnClickListener(this);
        tvTotalReferrerGradeTitle.setOnClickListener(this);
        tvTermGradeTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fl_header_back:
                StorePerformanceActivity.this.finish();
                KeyboardUtil.hideKeyboard(fl_header_back);
                break;

            case R.id.wdtSelfWallet:// 自营
                // A second tap on the active tab returns here, so it neither reloads nor recolors.
                if ("alimall".equals(platformParam)) {
                    return;
                }
                // Opaque red marks the selected tab and grey 0xFF666666 the other. The "other"
                // case swaps the two colors.
                wdtSelfWallet.setTextColor(0xFFff0000);
                wdtOtherWallet.setTextColor(0xFF666666);

                // The field is set before getData, so requests 2, 1 and 3 carry the new platform.
                platformParam = "alimall";
                getData(false);

                break;

            case R.id.wdtOtherWallet: // 其他
                if ("other".equals(platformParam)) {
                    return;
                }
                wdtSelfWallet.setTextColor(0xFF666666);
                wdtOtherWallet.setTextColor(0xFFff0000);
                platformParam = "other";
                // Selecting "other" passes true, which makes getData send code 6 instead of code
                // 3.
                getData(true);
                break;

            case R.id.llGoWithdrawBtn:
                // 双击过滤
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                ARouterUtils.navigation("/app/yyl/WithdrawActivity");
                break;

            case R.id.tvWithdrawalRecordBtn:
                // 双击过滤
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The record screen receives the platform of the tab shown, so its list matches
                // these figures.
                bundle.putString("platformParam", platformParam);
                ARouterUtils.navigation("/app/yyl/WithdrawRecordActivity", bundle);
                break;

            case R.id.tvIncomeSettlementDetailsBtn:
                // 双击过滤
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("platformParam", platformParam);
                ARouterUtils.navigation("/app/yyl/IncomeSettlementDetailActivity", bundle2);
                break;

            case R.id.tvTermGradeTitle:
                // 双击过滤
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }

                // This bundle and the one for the share-points title open the same list activity
                // with header type 1. They differ only in title and in key_activity_flag, 3 here
                // and 2 there.
                Bundle bundle3 = new Bundle();
                bundle3.putString("key_activity_title", "渠道积分");
                bundle3.putInt("key_header_type", 1);
                bundle3.putInt("key_activity_flag", 3);

                ARouterUtils.navigation("/app/yyl/CommonListFragmentActivity", bundle3);
                break;

            case R.id.tvTotalReferrerGradeTitle:
                // 双击过滤
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }

                Bundle bundle4 = new Bundle();
                bundle4.putString("key_activity_title", "分享积分");
                bundle4.putInt("key_header_type", 1);
                bundle4.putInt("key_activity_flag", 2);


                ARouterUtils.navigation("/app/yyl/CommonListFragmentActivity", bundle4);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Each code expects one payload type: 1 CurrentWalletsInfo, 2 SelfEarningsInfo, 3
     * WithdrawDepositBalanceBean.DataBean, 4 and 5 String, 6 WalletsDataInfo. Any other type
     * throws ClassCastException. An unknown code only dismisses the dialog.
     */
    @Override
    public void getDataSuccess(Object object, int requestCode) {
        dismissLoadingDialog();
        String totalEarnings;// 总结算收益
        String iAmount; // 可提现余额

        switch (requestCode) {
            case 1:
                // Order counts go through setText and money values through setPriceText, for
                // today's and yesterday's figures alike.
                CurrentWalletsBean.CurrentWalletsInfo list = (CurrentWalletsBean.CurrentWalletsInfo) object;

                ViewUtil.setText(tvToDayOrderCount, list.getTodayOrderCount());
                ViewUtil.setPriceText(tvToDayForecastEarnings, list.getTodayForecastEarnings());
                // 当日预估收益

                ViewUtil.setPriceText(tvToDaySaleroom, list.getTodaySalesAmount());

                ViewUtil.setText(tvYesterdayOrderCount, list.getYesterdayOrderCount());
                ViewUtil.setPriceText(tvYesterdayForecastEarnings, list.getYesterdayForecastEarnings());

                ViewUtil.setPriceText(tvYesterdaySaleroom, list.getYesterdaySalesAmount());

                break;

            case 2:
                SelfEarningsBean.SelfEarningsInfo info = (SelfEarningsBean.SelfEarningsInfo) object;

                ViewUtil.setPriceText(tvLastMouthEarnings, info.getLastMouthEarnings());
                ViewUtil.setPriceText(tvNoInWalletsEarnings, info.getNoInWalletsEarnings());
                ViewUtil.setPriceText(tvInWalletsEarnings, info.getInWalletsEarnings());
                break;

            case 3:
                WithdrawDepositBalanceBean.DataBean dataBean = (WithdrawDepositBalanceBean.DataBean) object;

                // totalEarning canApplyAmount
                totalEarnings = dataBean.getTotalEarning();
                iAmount = dataBean.getCanApplyAmount();

                // The three-argument overload puts the label text before the amount in the same
                // view.
                ViewUtil.setPriceText(tvAccumulatedSettlementIncome, "累计结算收益(元) :", totalEarnings);
                ViewUtil.setPriceText(tvWithdrawDepositBalance, iAmount);

                break;

            case 4:
                // Codes 4 and 5 deliver a bare String, which is shown through the price formatter
                // like the other amounts.
                String grade = (String) object;
                ViewUtil.setPriceText(tvTotalReferrerGrade, grade);
                break;
            case 5:
                String term = (String) object;
                ViewUtil.setPriceText(tvTermGrade, term);
                break;

            case 6:
                // The code 6 reply writes the same two views as code 3, so whichever arrives last
                // is what the user sees.
                WalletsDataBean.WalletsDataInfo walletsDataInfo = (WalletsDataBean.WalletsDataInfo) object;
                totalEarnings = walletsDataInfo.getTotalEarnings();
                iAmount = walletsDataInfo.getAmount();

                ViewUtil.setPriceText(tvAccumulatedSettlementIncome, "累计结算收益(元) :", totalEarnings);
                ViewUtil.setPriceText(tvWithdrawDepositBalance, iAmount);
                break;
        }
    }

    @Override
    public void onError(int requestCode) {
        // Only the dialog is dismissed. The views keep whatever they showed before, including
        // figures from the previously selected tab.
        dismissLoadingDialog();
    }


    private void clearTextData() {
    }

}
