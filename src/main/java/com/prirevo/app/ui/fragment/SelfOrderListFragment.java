/*
 * Shows a list of orders split into five tabs, each an OrderFragment, inside a swipeable view
 * pager with a sliding tab bar. The tab index passed to newInstance is read in initViews and then
 * used by initData to open that tab. Fragments and titles are built in the same order, so pager
 * position i matches lazyFragments item i and title i. Selecting a tab asks that page's fragment
 * to check whether its list is empty.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirevo.app.R;
import com.prirevo.app.bean.TabStringBean;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SelfOrderListFragment extends LazyFragment {
    /**
     * Pages in tab order; their position is the index used by checkFragmentListEmpty.
     */
    private List<OrderFragment> lazyFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private NoScrollViewPager vpSelfOrder;
    private SlidingTabLayout orderTabLayout;

    private int currentTabIndex;
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();

    /**
     * The starting tab travels in the arguments bundle so that initViews can read it later.
     */
    public static SelfOrderListFragment newInstance(int currentTabIndex) {
        SelfOrderListFragment f = new SelfOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("currentTabIndex", currentTabIndex);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // Falls back to the first tab when the key is missing.
        currentTabIndex = getArguments().getInt("currentTabIndex", 0);
        orderTabLayout = (SlidingTabLayout) rootView.findViewById(R.id.orderTabLayout);
        vpSelfOrder = (NoScrollViewPager) rootView.findViewById(R.id.vpSelfOrder);
        vpSelfOrder.setCanScroll(true);
        return rootView;
    }

    @Override
    protected void initData() {
        initFragment();
    }

    private void initFragment() {
        mTitleIds.clear();
        mTitleStringList.clear();
        mTitleIds.add(new TabStringBean(0, "全部", 0));
        mTitleIds.add(new TabStringBean(1, "待付款", 1));
        mTitleIds.add(new TabStringBean(2, "待发货", 2));
        mTitleIds.add(new TabStringBean(3, "待收货", 3));
        mTitleIds.add(new TabStringBean(4, "待评价", 4));
        // Each bean's type configures one OrderFragment, and its title is added at the same index.
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean mStringBean = mTitleIds.get(i);
            final OrderFragment mFragment = new OrderFragment();
            mFragment.setOrderListType(mStringBean.getType());
            lazyFragments.add(mFragment);
            mTitleStringList.add(mStringBean.getTitle());
        }
        mSectionsPagerAdapter = new BasePagerAdapter(getChildFragmentManager(), lazyFragments);
        vpSelfOrder.setAdapter(mSectionsPagerAdapter);
        // The limit equals the page count, so all five pages are kept alive rather than recreated
        // when swiping.
        vpSelfOrder.setOffscreenPageLimit(lazyFragments.size());
        vpSelfOrder.setCurrentItem(currentTabIndex);
        // Titles are passed as an array in the same order as the pages, and the bar starts on
        // currentTabIndex.
        orderTabLayout.setViewPager(currentTabIndex, vpSelfOrder, mTitleStringList.toArray(new String[mTitleStringList.size()]));
        orderTabLayout.setCurrentTab(currentTabIndex);
        orderTabLayout.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelectedEvent(int position) {
                // Runs on every tab selection with the check enabled.
                checkFragmentListEmpty(position, true);
            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_self_order;
    }

    private void checkFragmentListEmpty(int currentTabIndex, boolean isCheckEmpty) {
        OrderFragment item = ListUtil.getItem(lazyFragments, currentTabIndex);
        // A null item or a false flag skips the check.
        if (isCheckEmpty && item != null) item.checkListEmpty();
    }
}
