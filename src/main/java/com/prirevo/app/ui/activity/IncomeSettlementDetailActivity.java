/*
 * Shows an income settlement screen with three pages of IncomeSettlementListFragment (all, not yet
 * credited, credited) inside a NoScrollViewPager, plus three earnings totals in header text views.
 * initView binds the views and registers with EventBus, and initData then builds the fragments and
 * the pager through initFragment and opens the all page. Tab clicks go through changeFragment,
 * which skips a page that is already current, and then through showFragment, which moves the pager
 * and can ask the page to re-check whether its list is empty. QueryAllEarningsInfoEvent posts fill
 * in the totals, and onDestroy unregisters the activity from EventBus.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.IncomeDetailBean;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.bean.msg.QueryAllEarningsInfoEvent;
import com.prirevo.app.ui.fragment.BaseCheckListEmptyFragment;
import com.prirevo.app.ui.fragment.IncomeSettlementListFragment;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.view.WithdrawTab;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Function:app收益结算列表
 */
public class IncomeSettlementDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Page indexes; they must match the order in which initFragment adds fragments to
     * lazyFragments, because showFragment looks fragments up by these numbers.
     */
    private static final int ALL_POSITION = 0;
    private static final int WAIT_POSITION = ALL_POSITION + 1;
    private static final int OK_POSITION = ALL_POSITION + 2;
    private BasePagerAdapter mSectionsPagerAdapter;//tab列表viewPager
    private NoScrollViewPager vpIncome;
    /**
     * Pager pages in index order; the adapter is built over this list, and showFragment reads from
     * it by position.
     */
    private List<BaseCheckListEmptyFragment> lazyFragments = new ArrayList<>();
    /**
     * Read from the launching intent's "platformParam" extra and passed to every list fragment; it
     * stays null if the extra is absent.
     */
    private String platformParam;
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    /**
     * The page last chosen through changeFragment; it starts null, so the first
     * changeFragment(ALL_POSITION, ...) call is not skipped.
     */
    private LazyFragment mCurrentShowingFragment;
    private IncomeSettlementListFragment fmIncomeAll;
    private IncomeSettlementListFragment fmIncomeWait;
    private IncomeSettlementListFragment fmIncomeIsOk;

    private WithdrawTab tabIncomeAll;
    private WithdrawTab tabIncomeWait;
    private WithdrawTab tabIncomeIsOk;

    private TextView tv_header_title;
    private TextView tvAllIncomeEarnings;
    private TextView tvNoIncomeEarnings;
    private TextView tvHasIncomeEarnings;

    @Override
    protected int initLayoutId() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_income_settlement_detail;
    }

    @Override
    public void initBundleData(Intent intent) {
        // Must run before initData, since initFragment hands this value to the fragments.
        platformParam = intent.getStringExtra("platformParam");
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        // Pairs with unregister in onDestroy; without this registration
        // onQueryAllEarningsInfoEvent never receives totals.
        EventBus.getDefault().register(this);
        tabIncomeAll = (WithdrawTab)findViewById(R.id.tabIncomeAll);
        tabIncomeIsOk = (WithdrawTab)findViewById(R.id.tabIncomeIsOk);
        tabIncomeWait = (WithdrawTab)findViewById(R.id.tabIncomeWait);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tvAllIncomeEarnings = (TextView)findViewById(R.id.tvAllIncomeEarnings);
        tvNoIncomeEarnings = (TextView)findViewById(R.id.tvNoIncomeEarnings);
        tvHasIncomeEarnings = (TextView)findViewById(R.id.tvHasIncomeEarnings);
        tv_header_title = (TextView)findViewById(R.id.tv_header_title);
        vpIncome = (NoScrollViewPager) findViewById(R.id.vpIncome);
        tv_header_title.setText("收益明细");

    }

    @Override
    protected void initData() {
        initFragment();
    }

    @Override
    public void initListener() {

    }

    private void initFragment() {
        // Titles are rebuilt from scratch on each call.
        mTitleIds.clear();
        mTitleStringList.clear();
        mTitleIds.add(new TabStringBean(ALL_POSITION,"全部"));
        mTitleIds.add(new TabStringBean(WAIT_POSITION,"未入账"));
        mTitleIds.add(new TabStringBean(OK_POSITION,"已入账"));
        // Each list fragment gets a different first argument ("" for all, "1" and "0" for the
        // other two), the same platform value, and a flag that is true only for the all page.
        fmIncomeAll = IncomeSettlementListFragment.newInstance("", platformParam, true);
        fmIncomeIsOk = IncomeSettlementListFragment.newInstance("1", platformParam, false);
        fmIncomeWait = IncomeSettlementListFragment.newInstance("0", platformParam, false);
        // The loop builds pages in title order: page 1 holds fmIncomeWait ("0") and page 2 holds
        // fmIncomeIsOk ("1"). The page a tab shows depends on this mapping, not on the tab's name.
        for (int pos = 0; pos < mTitleIds.size(); pos++) {
            TabStringBean idsBean = mTitleIds.get(pos);
            switch (pos) {
                case ALL_POSITION:
                    lazyFragments.add(fmIncomeAll);
                    break;

                case WAIT_POSITION:
                    lazyFragments.add(fmIncomeWait);
                    break;

                case OK_POSITION:
                    lazyFragments.add(fmIncomeIsOk);
                    break;

                default:
                    break;
            }

            mTitleStringList.add(idsBean.getTitle());
        }

        mSectionsPagerAdapter = new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);
        vpIncome.setAdapter(mSectionsPagerAdapter);
        // Keeps all pages alive off screen, so switching tabs does not recreate them; with three
        // pages the limit is 3.
        vpIncome.setOffscreenPageLimit(lazyFragments.size());
        // Passing false skips the empty check on first display; mCurrentShowingFragment becomes
        // fmIncomeAll and the pager moves to page 0.
        changeFragment(ALL_POSITION,false);
    }

    /**
     * Returns early when the requested page is already current, so a repeated tab click neither
     * moves the pager nor triggers checkListEmpty. A position outside the three constants matches
     * no case and does nothing.
     */
    private void changeFragment(int position, boolean isNeedCheckEmpty) {
        switch (position) {
            case ALL_POSITION:
                if (mCurrentShowingFragment == fmIncomeAll) {
                    return;
                }
                mCurrentShowingFragment = fmIncomeAll;
                showFragment(position, isNeedCheckEmpty);
                break;

            case WAIT_POSITION:
                if (mCurrentShowingFragment == fmIncomeWait) {
                    return;
                }
                mCurrentShowingFragment = fmIncomeWait;
                showFragment(position, isNeedCheckEmpty);
                break;

            case OK_POSITION:
                if (mCurrentShowingFragment == fmIncomeIsOk) {
                    return;
                }
                mCurrentShowingFragment = fmIncomeIsOk;
                showFragment(position, isNeedCheckEmpty);
                break;
        }
    }

    private void showFragment(int position, boolean isNeedCheckEmpty) {
        // If no fragment is found at this position, the null check leaves the pager unchanged.
        BaseCheckListEmptyFragment mFragment = ListUtil.getItem(lazyFragments, position);
        if (mFragment != null) {
            vpIncome.setCurrentItem(position);
            if(isNeedCheckEmpty){
                // Only tab clicks pass true, so a page re-checks its list each time the user
                // switches to it, but not on the initial display.
                mFragment.checkListEmpty();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab case switches the page first, then marks exactly one WithdrawTab selected and
        // clears the other two, so the highlight matches the visible page.
        switch (view.getId()) {
            case R.id.fl_header_back:
                finish();
                break;

            case R.id.tabIncomeAll:
                changeFragment(ALL_POSITION,true);
                tabIncomeIsOk.setItemSelected(false);
                tabIncomeAll.setItemSelected(true);
                tabIncomeWait.setItemSelected(false);
                break;

            case R.id.tabIncomeIsOk:
                changeFragment(OK_POSITION,true);
                tabIncomeIsOk.setItemSelected(true);
                tabIncomeAll.setItemSelected(false);
                tabIncomeWait.setItemSelected(false);
                break;

            case R.id.tabIncomeWait:
                changeFragment(WAIT_POSITION,true);
                tabIncomeIsOk.setItemSelected(false);
                tabIncomeAll.setItemSelected(false);
                tabIncomeWait.setItemSelected(true);
                break;

        }
    }

    @Subscribe
    public void onQueryAllEarningsInfoEvent(QueryAllEarningsInfoEvent event) {
        // A null event or missing info leaves the totals as they were.
        if (event != null && event.getIncomeDetailInfo() != null) {
            IncomeDetailBean.IncomeDetailInfo incomeDetailInfo = event.getIncomeDetailInfo();
            // All three totals go through ViewUtil.adaptPriceTextSize with the same sw_px_121
            // pixel value.
            ViewUtil.adaptPriceTextSize(tvAllIncomeEarnings, incomeDetailInfo.getAllEarnings(), ResourceUtil.getPx(R.dimen.sw_px_121));
            ViewUtil.adaptPriceTextSize(tvNoIncomeEarnings, incomeDetailInfo.getNoInAccountEarnings(), ResourceUtil.getPx(R.dimen.sw_px_121));
            ViewUtil.adaptPriceTextSize(tvHasIncomeEarnings, incomeDetailInfo.getHasInAccountEarnings(), ResourceUtil.getPx(R.dimen.sw_px_121));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery and drops the bus's reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
