/*
 * Hosts four order lists as tabs: one OtherOrderFragment per status type, paged in a
 * NoScrollViewPager and labelled by a SlidingTabLayout. initData builds the tab descriptors,
 * creates and types each child fragment, then wires the pager and the tab strip to the same
 * starting index. Selecting a tab asks that child to reload if it is showing its empty view.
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

public class OtherOrderListFragment extends LazyFragment {
    private SlidingTabLayout orderTabLayout;
    private NoScrollViewPager vpOtherOrder;
    private BasePagerAdapter mSectionsPagerAdapter;
    /**
     * Child lists in tab order; the position reported by the tab strip indexes straight into this
     * list.
     */
    private List<OtherOrderFragment> lazyFragments = new ArrayList<>();
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    /**
     * Starting tab for both the pager and the tab strip; it is never assigned in this class, so
     * both start on the first tab.
     */
    private int currentTabIndex;

    public static OtherOrderListFragment newInstance() {
        Bundle args = new Bundle();
        OtherOrderListFragment fragment = new OtherOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_other_list_order;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        orderTabLayout = rootView.findViewById(R.id.orderTabLayout);
        vpOtherOrder = rootView.findViewById(R.id.vpOtherOrder);
        vpOtherOrder.setCanScroll(true);
        return rootView;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        initFragment();
    }


    private void initFragment() {
        mTitleIds.clear();
        mTitleStringList.clear();
        //订单列表类型
        mTitleIds.add(new TabStringBean(OtherOrderFragment.TYPE_All, "全部", 0));
        mTitleIds.add(new TabStringBean(OtherOrderFragment.TYPE_WAIT_SETTLEMENT, "待结算", 1));
        mTitleIds.add(new TabStringBean(OtherOrderFragment.TYPE_SETTLEMENT_COMPLETED, "已结算", 2));
        mTitleIds.add(new TabStringBean(OtherOrderFragment.TYPE_EXPIRED, "失效", 3));

        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean tabStringBean = mTitleIds.get(i);
            OtherOrderFragment fragment = new OtherOrderFragment();
            // The type is set on each child before it reaches the pager, so its first request
            // already carries the right status.
            fragment.setOrderListType(tabStringBean.getType());
            lazyFragments.add(fragment);
            mTitleStringList.add(tabStringBean.getTitle());
        }
        // The pages are handed to the child fragment manager, so their lifecycle is tied to this
        // fragment.
        mSectionsPagerAdapter = new BasePagerAdapter<>(getChildFragmentManager(), lazyFragments);
        vpOtherOrder.setAdapter(mSectionsPagerAdapter);
        // An offscreen limit equal to the tab count keeps all four pages alive once created, so
        // switching tabs does not rebuild a list.
        vpOtherOrder.setOffscreenPageLimit(lazyFragments.size());
        vpOtherOrder.setCurrentItem(currentTabIndex);
        // Titles are built in the same order as lazyFragments, so title i labels page i.
        orderTabLayout.setViewPager(currentTabIndex, vpOtherOrder, mTitleStringList.toArray(new String[mTitleStringList.size()]));
        orderTabLayout.setCurrentTab(currentTabIndex);
        orderTabLayout.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int position) {
                // Only a tab selection triggers the empty-list check; scroll events are ignored.
                checkFragmentListEmpty(position, true);
            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }

            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    /**
     * The item from ListUtil.getItem is null-checked, so a position with no child does nothing;
     * the one shown call passes true for checkListEmpty.
     */
    private void checkFragmentListEmpty(int position, boolean checkListEmpty) {
        OtherOrderFragment currentFragment = ListUtil.getItem(lazyFragments, position);
        if (checkListEmpty && currentFragment != null) currentFragment.checkListEmpty();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
