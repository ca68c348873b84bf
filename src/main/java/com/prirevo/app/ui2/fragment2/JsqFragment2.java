/*
 * Hosts the promotional-materials page in a pager that has one page, with two tab views that
 * switch the page and log a page-view event. The base class's setup hooks run in this order:
 * initViews looks up the views, initData gives the pager its adapter, and initListener attaches
 * the tab clicks. The adapter creates child pages lazily and records them in fragments,
 * materialsFragment, mGoodPrdFragment and curFragment. onClick reads those fields to ignore a tap
 * on the page already shown. Hiding or showing this fragment ends or starts analytics timing.
 */
package com.prirevo.app.ui2.fragment2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prirevo.app.R;
import com.prirevo.app.ui.fragment2.GoodPrdFragment;
import com.prirevo.app.ui.fragment2.PublicityMaterialsFragment;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.JAnalyticsUtils;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.SystemTimeUtil;
import com.prirevo.app.view.JsqTab333;
import com.calrolix.lib.base.fragment.AbstractLazyPageFragment;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class JsqFragment2 extends AbstractLazyPageFragment implements View.OnClickListener {

    /**
     * Page the adapter marked as current. Only getItem assigns it, when it creates the materials
     * page, so onClick's early return compares against that value.
     */
    private Fragment curFragment;
    private PublicityMaterialsFragment materialsFragment;
    private GoodPrdFragment mGoodPrdFragment;
    private NoScrollViewPager viewPager;
    private List<String> tabList = new ArrayList<>();
    /**
     * Child pages in the order they were created. getItem appends to this list and then reads it
     * back by position, so list index and page position match only while pages are created in
     * ascending order from 0.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private JsqTab333 tabGoodPrd, tabPromotionMaterial;

    public static JsqFragment2 newInstance() {
        Bundle bundle = new Bundle();
        JsqFragment2 jsqFragment2 = new JsqFragment2();
        jsqFragment2.setArguments(bundle);
        return jsqFragment2;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_jsq;
    }

    @Override
    protected void initViews(View mainView) {
        viewPager = mainView.findViewById(R.id.viewPager);
        tabGoodPrd = mainView.findViewById(R.id.tabGoodPrd);
        tabPromotionMaterial = mainView.findViewById(R.id.tabPromotionMaterial);
    }

    @Override
    protected void initData() {
        initFragment();
    }

    @Override
    protected void initListener() {
        tabGoodPrd.setOnClickListener(this);
        tabPromotionMaterial.setOnClickListener(this);
    }

    /**
     * The pager count comes from tabList, so the single title added here yields one page. The
     * offscreen limit equals that count, which keeps every page attached.
     */
    private void initFragment() {
        tabList.clear();
        tabList.add("宣传素材");
        viewPager.setOffscreenPageLimit(tabList.size());
        viewPager.setAdapter(new SamplePagerAdapter(getChildFragmentManager()));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tabPromotionMaterial:
                // Tapping the tab whose page is recorded as current does nothing, so the tab state
                // is not set again and no duplicate page log is written.
                if (materialsFragment == curFragment) {
                    return;
                }
                tabGoodPrd.setItemSelected(false);
                tabPromotionMaterial.setItemSelected(true);
                viewPager.setCurrentItem(0);
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_JSQ_PUBLICITY_MATERIALS);
                break;
            case R.id.tabGoodPrd:
                if (mGoodPrdFragment == curFragment) {
                    return;
                }
                tabGoodPrd.setItemSelected(true);
                tabPromotionMaterial.setItemSelected(false);
                viewPager.setCurrentItem(1);
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_JSQ_GOOD_PRD);

                break;
        }
    }


    /**
     * Inner (non-static) adapter so it can read and write the enclosing fragment's tabList,
     * fragments and page fields directly.
     */
    class SamplePagerAdapter extends FragmentPagerAdapter {

        SamplePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 builds the goods page. Any other valid position builds the materials page
            // and marks it current. Both are appended to fragments before being looked up by
            // position.
            if (checkPositionEnable(position)) {
                if (position == 1) {
                    mGoodPrdFragment = new GoodPrdFragment();
                    fragments.add(mGoodPrdFragment);
                } else {
                    materialsFragment = new PublicityMaterialsFragment();
                    fragments.add(materialsFragment);
                    curFragment = materialsFragment;
                }
                return fragments.get(position);
            }
            // Positions at or past tabList.size() fail checkPositionEnable, are logged as out of
            // range and yield null.
            LogUtils.e("error", "position ============数组角标越界==========");
            return null;
        }

        @Override
        public int getCount() {
            // Same list that initFragment fills, so the page count is 1 here.
            return tabList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each visibility change switches analytics timing on or off for this page. On becoming
        // visible, the network-error check also runs.
        if (!hidden) {//!hidden界面显示  hidden界面隐藏
            JAnalyticsUtils.onPageStart4Fragment(getContext(), JsqFragment2.class.getSimpleName());
            AliUtil.showNetError();
        } else {
            JAnalyticsUtils.onPageEnd4Fragment(getContext(), JsqFragment2.class.getSimpleName());
        }
        // Runs on both hide and show.
        SystemTimeUtil.checkGetCurrentTimeApi();
    }

    /**
     * True while position + 1 fits within tabList. With one title, position 0 passes (1 >= 1) and
     * position 1 fails (1 >= 2 is false).
     */
    public boolean checkPositionEnable(int position) {
        if (tabList != null && tabList.size() >= position + 1) {
            return true;
        }
        return false;
    }


}
