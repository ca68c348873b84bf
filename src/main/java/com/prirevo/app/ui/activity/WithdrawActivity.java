/*
 * Hosts a two-page pager of withdrawal views with a SlidingTabLayout strip over it. initData pairs
 * each title with a fragment by index: 0 gets a WithdrawSelfFragment and 1 gets a
 * WithdrawOtherFragment. It then binds the pager to the strip. On each page selection it asks the
 * selected fragment to load its data through getApiData4Tab. Only the back button has a click
 * handler.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.prirevo.app.R;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.ui.fragment2.WithdrawOtherFragment;
import com.prirevo.app.ui.fragment2.WithdrawSelfFragment;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现中心
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {
    private FrameLayout fl_header_back;
    private SlidingTabLayout tabWithdraw;
    private CanScrollViewPager vpWithdraw;//Viewpager
    private BasePagerAdapter mSectionsPagerAdapter;//管理所有Fragment
    private List<LazyFragment> lazyFragments = new ArrayList<>();//所有Fragment
    private List<TabStringBean> mTitleIds = new ArrayList<>();//tab标题
    private List<String> mTitleStringList = new ArrayList<>();//所有Tab

    /**
     * Never assigned here, so it keeps Java's default of 0, and both the pager and the tab strip
     * start on the first page.
     */
    private int currentTabIndex;

    @Override
    public void initBundleData(Intent bundle) {

    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        tabWithdraw = findViewById(R.id.tabWithdraw);
        vpWithdraw = findViewById(R.id.vpWithdraw);
    }

    @Override
    protected void initData() {
        mTitleIds.clear();
        mTitleStringList.clear();
        mTitleIds.add(new TabStringBean(0, "悦月领收益"));
        mTitleIds.add(new TabStringBean(1, "其他收益"));
        // The index decides the fragment type, so the order of the mTitleIds entries must match
        // the order of the if branches. A third title would add a title but no fragment, and the
        // two lists would no longer line up.
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean stringBean = mTitleIds.get(i);
            if (i == 0) {
                //悦月领收益
                lazyFragments.add(new WithdrawSelfFragment());
            } else if (i == 1) {
                //其他收益
                lazyFragments.add(new WithdrawOtherFragment());
            }
            mTitleStringList.add(stringBean.getTitle());
        }
        mSectionsPagerAdapter = new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);
        vpWithdraw.setAdapter(mSectionsPagerAdapter);
        // The limit equals the page count, so both pages stay in memory after creation.
        vpWithdraw.setOffscreenPageLimit(lazyFragments.size());
        vpWithdraw.setCurrentItem(currentTabIndex);
        // Titles are passed as an array built from mTitleStringList, whose indexes line up with
        // lazyFragments.
        tabWithdraw.setViewPager(currentTabIndex, vpWithdraw, mTitleStringList.toArray(new String[mTitleStringList.size()]));
        tabWithdraw.setCurrentTab(currentTabIndex);
        tabWithdraw.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageScrolledEvent(int i, float v, int i1) {

            }

            @Override
            public void onPageSelectedEvent(int i) {
                // getApiData4Tab runs on every selection of a page, including a return to one
                // already loaded. If the lookup yields null, neither instanceof test matches and
                // nothing happens.
                final LazyFragment fragment = ListUtil.getItem(lazyFragments, i);
                if (fragment instanceof WithdrawSelfFragment) {
                    final WithdrawSelfFragment noticeFragment = (WithdrawSelfFragment) fragment;
                    noticeFragment.getApiData4Tab();
                } else if (fragment instanceof WithdrawOtherFragment) {
                    final WithdrawOtherFragment noticeFragment = (WithdrawOtherFragment) fragment;
                    noticeFragment.getApiData4Tab();
                }
            }

            @Override
            public void onPageScrollStateChangedEvent(int i) {

            }
        });
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
    }

    //点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.fl_header_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_withdraw;
    }

}
