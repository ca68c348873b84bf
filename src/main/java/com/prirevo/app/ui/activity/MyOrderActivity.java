/*
 * Hosts two order lists, shop orders at page 0 and other orders at page 1, in a NoScrollViewPager
 * that changes page only when one of two buttons is tapped. initBundleData reads the
 * "key_position" extra, defaulting to 0, and initFragment passes it to
 * SelfOrderListFragment.newInstance. Each button sets itself to the highlighted colours, sets the
 * other to the plain ones, and moves the pager to its page.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.ui.fragment.OtherOrderListFragment;
import com.prirevo.app.ui.fragment.SelfOrderListFragment;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 我的订单列表
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标题栏返回
     */
    private FrameLayout fl_header_back;

    /**
     * viewpage
     */
    private NoScrollViewPager vpPromotionMaterial;

    /**
     * 自营订单按钮
     */
    private TextView tvSelfOrderBtn;

    /**
     * 其他订单按钮
     */
    private TextView tvOtherOrderBtn;

    /**
     * fragment列表
     */
    private List<LazyFragment> lazyFragments = new ArrayList<>();

    /**
     * 分页适配器
     */
    private BasePagerAdapter mSectionsPagerAdapter;

    /**
     * tabs title
     */
    private List<String> mTabTitleList = new ArrayList<>();

    /**
     * fragment
     */
    private SelfOrderListFragment fmSelfOrderListFragment;
    private OtherOrderListFragment fmOtherOrderListFragment;

    /**
     * tab位置
     */
    private int tabPosition;

    // 当前需要进行展示的自营订单状态
    private int currentSelfOrderTabIndex;

    @Override
    protected int initLayoutId() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_my_order;
    }

    @Override
    public void initBundleData(Intent bundle) {
        // This value goes to the shop-order fragment, not to the pager, which always opens on page
        // 0.
        currentSelfOrderTabIndex = bundle.getIntExtra("key_position", 0);
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_MY_ORDER);
        // initListener uses these views, so it relies on this lookup having run first.
        fl_header_back = findViewById(R.id.fl_header_back);
        vpPromotionMaterial = findViewById(R.id.vpPromotionMaterial);
        tvSelfOrderBtn = findViewById(R.id.tvSelfOrderBtn);
        tvOtherOrderBtn = findViewById(R.id.tvOtherOrderBtn);
    }

    @Override
    protected void initData() {
        initFragment();
    }

    /**
     * The type is the pager index: 0 for shop orders, 1 for other orders.
     */
    private void changeFragment(int type) {
        vpPromotionMaterial.setCurrentItem(type);
    }

    private void initFragment() {
        lazyFragments.clear();
        mTabTitleList.add("商城订单");
        mTabTitleList.add("其他订单");
        // Index 0 gets the shop-order fragment and every other index gets the other-order
        // fragment; this order matches the indices passed to changeFragment.
        for (int i = 0; i < mTabTitleList.size(); i++) {
            if (i == 0) {
                lazyFragments.add(SelfOrderListFragment.newInstance(currentSelfOrderTabIndex));
            } else {
                lazyFragments.add(OtherOrderListFragment.newInstance());
            }
        }
        tabPosition = 0;
        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpPromotionMaterial.setAdapter(mSectionsPagerAdapter);
        // With the limit equal to the fragment count (2), both pages are kept alive, so switching
        // does not rebuild them.
        vpPromotionMaterial.setOffscreenPageLimit(lazyFragments.size());
        // Page 0 is selected here whatever value "key_position" carried.
        vpPromotionMaterial.setCurrentItem(tabPosition);
        dismissLoadingDialogDelayed();
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvSelfOrderBtn.setOnClickListener(this);
        tvOtherOrderBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Matched on resource ids, so each branch covers only its own button.
        if (viewId == R.id.fl_header_back) {
            finish();
        } else if (viewId == R.id.tvOtherOrderBtn) {
            // The tapped button gets white text on the radius-18 background and the other gets
            // dark text on the radius-20 one; the branch below does the reverse.
            tvOtherOrderBtn.setTextColor(0xFFFFFFFF);
            tvOtherOrderBtn.setBackgroundResource(R.drawable.bg_radius_18_d7b886);
            tvSelfOrderBtn.setTextColor(0xFF333333);
            tvSelfOrderBtn.setBackgroundResource(R.drawable.bg_radius_20_f9f9f9);
            changeFragment(1);
        } else if (viewId == R.id.tvSelfOrderBtn) {
            tvSelfOrderBtn.setTextColor(0xFFFFFFFF);
            tvSelfOrderBtn.setBackgroundResource(R.drawable.bg_radius_18_d7b886);
            tvOtherOrderBtn.setTextColor(0xFF333333);
            tvOtherOrderBtn.setBackgroundResource(R.drawable.bg_radius_20_f9f9f9);
            changeFragment(0);
        }
    }
}
