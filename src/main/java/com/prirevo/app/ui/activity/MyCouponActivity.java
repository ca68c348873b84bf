/*
 * Shows the user's coupons in three swipeable tabs: unused, used, and expired or invalid. Each tab
 * is a CouponListFragment filtered by a status code. initData builds the tab beans, fragments and
 * titles in one loop so their indices line up, then binds the pager and the sliding tab strip to
 * them. When a page is selected, its fragment is asked to check whether its list is empty.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.ui.fragment2.CouponListFragment;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_header_title;
    private SlidingTabLayout myCouponLayout;
    private CanScrollViewPager vpMyCoupon;
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<CouponListFragment> lazyFragments = new ArrayList<>();
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    /**
     * Never assigned in this class, so it stays 0 and the first tab, unused, opens.
     */
    private int currentTabIndex;
    /**
     * These status codes reach each fragment as decimal strings, for example TYPE_EXPIRED becomes
     * "2".
     */
    private static final int TYPE_NO_USE = 0;
    private static final int TYPE_USED = 1;
    private static final int TYPE_EXPIRED = 2;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        myCouponLayout = (SlidingTabLayout) findViewById(R.id.myCouponLayout);
        vpMyCoupon = (CanScrollViewPager) findViewById(R.id.vpMyCoupon);
        tv_header_title.setText("我的优惠券");
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initData() {
        // Clearing the title lists keeps a second run of initData from adding duplicate titles.
        mTitleIds.clear();
        mTitleStringList.clear();
        mTitleIds.add(new TabStringBean(0, " 未使用 ", TYPE_NO_USE));
        mTitleIds.add(new TabStringBean(1, " 已使用 ", TYPE_USED));
        mTitleIds.add(new TabStringBean(2, "已过期/失效", TYPE_EXPIRED));
        // Fragments and titles are appended in the order of mTitleIds, so tab i, its title and
        // page i all refer to the same status.
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean tabTitleBean = mTitleIds.get(i);
            CouponListFragment couponListFragment = new CouponListFragment();
            couponListFragment.setUsedStatus(String.valueOf(tabTitleBean.getType()));
            lazyFragments.add(couponListFragment);
            mTitleStringList.add(tabTitleBean.getTitle());
        }
        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpMyCoupon.setAdapter(mSectionsPagerAdapter);
        // Keeps all three coupon lists alive, so switching tabs does not recreate them.
        vpMyCoupon.setOffscreenPageLimit(lazyFragments.size());
        vpMyCoupon.setCurrentItem(currentTabIndex);
        // The title array is built from mTitleStringList, so its order matches the fragments in
        // the adapter.
        myCouponLayout.setViewPager(currentTabIndex, vpMyCoupon, mTitleStringList.toArray(new String[mTitleStringList.size()]));
        myCouponLayout.setCurrentTab(currentTabIndex);
        myCouponLayout.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int position) {
                // The null check skips a position that has no fragment in the list.
                CouponListFragment couponListFragment = ListUtil.getItem(lazyFragments, position);
                if (couponListFragment != null) {
                    couponListFragment.checkListEmpty();
                }
            }

            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }
        });
    }

    @Override
    public void initBundleData(Intent mIntent) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_header_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
