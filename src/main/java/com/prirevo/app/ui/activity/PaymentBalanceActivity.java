/*
 * Shows the payment balance and two list tabs, income and expense details and recharge records,
 * and refreshes them all after a recharge. initView registers the activity on the default EventBus
 * and builds the presenter. initData shows a loading dialog, asks the presenter for request 1 and
 * places the two fragments in the pager. getDataSuccess and onError are the presenter's callbacks:
 * request 1 writes the balance amount, and both close the dialog. Tab clicks go through
 * changeFragment and then showFragment. A RechargeSuccessEvent reloads the amount and both lists,
 * and onDestroy unregisters the register call made in initView.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.bean.msg.RechargeSuccessEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.PaymentBalancePresenter;
import com.prirevo.app.mine.bean.PaymentBalanceBean;
import com.prirevo.app.ui.fragment.BalanceIncomeExpensesDetailFragment;
import com.prirevo.app.ui.fragment.BalanceRechargeRecordFragment;
import com.prirevo.app.ui.fragment.BaseCheckListEmptyFragment;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.view.PaymentBalanceTab;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PaymentBalanceActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private TextView tvPaymentBalanceAmount;
    private NoScrollViewPager vpPaymentBalance;
    private PaymentBalanceTab pbtIncomeExpenses;
    private PaymentBalanceTab pbtRechargeRecord;

    private BasePagerAdapter mSectionsPagerAdapter;
    private BalanceIncomeExpensesDetailFragment fmIncomeExpensesDetail;
    private BalanceRechargeRecordFragment fmRechargeRecord;
    /**
     * Page currently shown; it starts null so the first changeFragment(0, false) is not treated as
     * a repeat.
     */
    private LazyFragment mCurrentFragment;
    /**
     * Pager pages in tab order, with position 0 holding fmIncomeExpensesDetail and 1 holding
     * fmRechargeRecord. showFragment indexes it by tab position.
     */
    private List<BaseCheckListEmptyFragment> lazyFragments = new ArrayList<>();
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    private IAppStringContract.IPresenter mPaymentBalancePresenter;
    private TextView tvGoRechargeBtn;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_payment_balance;
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        // Registration here pairs with unregister in onDestroy; without it, onEventRechargeSuccess
        // would not be delivered.
        EventBus.getDefault().register(this);
        // Built before initData calls getData on it; its results come back through getDataSuccess
        // and onError.
        mPaymentBalancePresenter = new PaymentBalancePresenter(this);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        vpPaymentBalance = (NoScrollViewPager) findViewById(R.id.vpPaymentBalance);
        pbtIncomeExpenses = (PaymentBalanceTab) findViewById(R.id.pbtIncomeExpenses);
        pbtRechargeRecord = (PaymentBalanceTab) findViewById(R.id.pbtRechargeRecord);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tvPaymentBalanceAmount = (TextView) findViewById(R.id.tvPaymentBalanceAmount);
        tvGoRechargeBtn = (TextView) findViewById(R.id.tvGoRechargeBtn);

        tv_header_title.setText("货款余额");
    }

    @Override
    protected void initData() {
        // The dialog is closed by getDataSuccess or onError, whichever the presenter calls for
        // request 1.
        showLoadingDialog();
        mPaymentBalancePresenter.getData(1);
        initFragment();
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvGoRechargeBtn.setOnClickListener(this);
        pbtIncomeExpenses.setOnClickListener(this);
        pbtRechargeRecord.setOnClickListener(this);
    }

    private void initFragment() {
        fmIncomeExpensesDetail = BalanceIncomeExpensesDetailFragment.newInstance();
        fmRechargeRecord = BalanceRechargeRecordFragment.newInstance();

        // The title lists are cleared before filling so the two tabs are not listed twice.
        mTitleIds.clear();
        mTitleStringList.clear();
        mTitleIds.add(new TabStringBean(0, "收支明细"));
        mTitleIds.add(new TabStringBean(1, "充值记录"));

        //按标签顺序添加页面和标题
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean tabIntIdBean = mTitleIds.get(i);
            // The loop index picks the page. Index 0 adds the income and expenses fragment and
            // index 1 adds the recharge record fragment, keeping pages aligned with titles.
            switch (i) {
                case 0:
                    lazyFragments.add(fmIncomeExpensesDetail);
                    break;
                case 1:
                    lazyFragments.add(fmRechargeRecord);
                    break;
                default:
                    break;
            }
            mTitleStringList.add(tabIntIdBean.getTitle());
        }

        //初始化适配器
        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpPaymentBalance.setAdapter(mSectionsPagerAdapter);
        // The limit equals the page count, two, so neither page falls outside the pager's
        // offscreen limit when switching tabs.
        vpPaymentBalance.setOffscreenPageLimit(lazyFragments.size());

        // action is false for the initial page, so checkListEmpty is not called on startup; only
        // tab clicks pass true.
        changeFragment(0, false);
    }


    /**
     * Returns early when the requested page is already current, so a second tap on the selected
     * tab neither moves the pager nor calls checkListEmpty. Positions other than 0 and 1 are
     * ignored.
     */
    private void changeFragment(int position, boolean action) {
        switch (position) {
            case 0:
                if (mCurrentFragment == fmIncomeExpensesDetail) {
                    return;
                }
                mCurrentFragment = fmIncomeExpensesDetail;
                showFragment(position, action);
                break;
            case 1:
                if (mCurrentFragment == fmRechargeRecord) {
                    return;
                }
                mCurrentFragment = fmRechargeRecord;
                showFragment(position, action);
                break;
            default:
                break;
        }
    }

    private void showFragment(int position, boolean action) {
        // A null result from ListUtil.getItem skips both the page switch and the empty check.
        BaseCheckListEmptyFragment fragment = ListUtil.getItem(lazyFragments, position);
        if (fragment != null) {
            vpPaymentBalance.setCurrentItem(position);
            if (action) {
                fragment.checkListEmpty();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                // Closes the screen and then hides the soft keyboard, using the back button as the
                // view reference.
                finish();
                KeyboardUtil.hideKeyboard(fl_header_back);
                break;
            case R.id.tvGoRechargeBtn:
                // Only the recharge button is guarded against fast double taps, so a quick second
                // tap does not open another recharge screen.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }

                Bundle bundle = new Bundle();
                // Extras for the recharge screen: a boolean flag and the title shown there.
                bundle.putBoolean("key_boolean_value", true);
                bundle.putString("key_activity_title", "货款余额充值");

                ARouterUtils.navigation("/app/yyl/RechargeActivity", bundle);
                break;
            case R.id.pbtIncomeExpenses:
                changeFragment(0, true);
                // The tab highlight is updated even when changeFragment returned early, so the
                // selected state matches the tapped tab.
                pbtIncomeExpenses.setItemSelected(true);
                pbtRechargeRecord.setItemSelected(false);
                break;
            case R.id.pbtRechargeRecord:
                changeFragment(1, true);
                pbtIncomeExpenses.setItemSelected(false);
                pbtRechargeRecord.setItemSelected(true);
                break;
            default:
                break;
        }
    }


    /**
     * 充值成功,刷新收支明细,充值记录列表
     */
    @Subscribe
    public void onEventRechargeSuccess(RechargeSuccessEvent event) {
        // The balance is requested again regardless of network, while the two lists are refreshed
        // only when AliUtil reports a connection.
        if (event != null) {
            showLoadingDialog();
            mPaymentBalancePresenter.getData(1);
            if (AliUtil.isNetworkConnected()) {
                // The null checks cover an event arriving before initFragment has created the
                // fragments.
                if (fmRechargeRecord != null) {
                    fmRechargeRecord.refreshList(true);
                }

                if (fmIncomeExpensesDetail != null) {
                    fmIncomeExpensesDetail.refreshList(true);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object data, int apiId) {
        // Closes the dialog opened in initData or onEventRechargeSuccess before handling the
        // result.
        dismissLoadingDialog();
        switch (apiId) {
            case 1:
                // Request 1 returns a PaymentBalanceInfo, and its amount is written as text into
                // tvPaymentBalanceAmount.
                PaymentBalanceBean.PaymentBalanceInfo paymentBalanceInfo = (PaymentBalanceBean.PaymentBalanceInfo) data;
                ViewUtil.setText(tvPaymentBalanceAmount, paymentBalanceInfo.getAmount());
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int apiId) {
        // On failure only the dialog is closed, so the amount on screen keeps its previous value.
        dismissLoadingDialog();
    }

}
