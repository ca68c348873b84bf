/*
 * Shows a pager of RedPacketZoneFragment pages under a fixed header title. initData builds a
 * one-entry tab list and hands it to setTopTab. setTopTab rebuilds the title and fragment lists,
 * attaches a BasePagerAdapter to the bound ViewPager, and records a page view through
 * LogStatisticsUtils.pageLog.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.prirevo.app.R;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.databinding.ActivityRedPacketZoneBinding;
import com.prirevo.app.ui.fragment.RedPacketZoneFragment;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RedPacketZoneActivity extends BaseActivity implements View.OnClickListener {
    private List<String> mTabList=new ArrayList<>();
    private List<TabStringBean> mApiTabs=new ArrayList<>();
    private List<RedPacketZoneFragment> lazyFragments=new ArrayList<>();
    private ActivityRedPacketZoneBinding mBinding;
    private BasePagerAdapter mSectionsPagerAdapter;
    public static void start(Context context){
        context.startActivity(new Intent(context,RedPacketZoneActivity.class));
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_red_packet_zone;
    }

    @Override
    protected void initView() {
        // mBinding is set here and later used by setTopTab, so this must run before initData
        // builds the tabs.
        mBinding= DataBindingUtil.setContentView(this,layoutRes);
        mBinding.includeHeader.tvHeaderTitle.setText("红包专区");
    }

    @Override
    protected void initData() {
        List<TabStringBean> list=new ArrayList<>();
        // Only one tab is created, so the pager holds a single page.
        list.add(new TabStringBean(1,"红包专区"));
        setTopTab(list);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_header_back) {
            finish();
        }
    }
    private void setTopTab(List<TabStringBean> results){
        // All three lists are cleared, then refilled from results, so a repeated call replaces the
        // pages instead of adding to them.
        lazyFragments.clear();
        mTabList.clear();
        mApiTabs.clear();
        mApiTabs.addAll(results);
        for (int i=0;i<mApiTabs.size();i++){
            TabStringBean productCategoryBean = mApiTabs.get(i);
            this.mTabList.add(productCategoryBean.getTitle());
            // Each fragment gets the same fixed argument, whatever the tab bean holds.
            lazyFragments.add(RedPacketZoneFragment.newInstance("343"));
        }
        mSectionsPagerAdapter=new BasePagerAdapter<>(getSupportFragmentManager(),lazyFragments);
        mBinding.viewPager.setAdapter(mSectionsPagerAdapter);
        // The limit equals the fragment count, keeping every page alive.
        mBinding.viewPager.setOffscreenPageLimit(lazyFragments.size());
        mBinding.viewPager.setCurrentItem(0);
        // The page view is logged once per setTopTab call, after the pager is set up.
        LogStatisticsUtils.pageLog("红包专区");
    }
}
