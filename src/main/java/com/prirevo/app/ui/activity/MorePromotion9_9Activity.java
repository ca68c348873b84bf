/*
 * Hosts one MorePromotion9_9Fragment per tab in a pager, each given its tab's resource code. The
 * tab layout and the pager are kept in step both ways: a tab click moves the pager, and a page
 * change selects the tab. The starting tab is the one whose resource equals the "key_value" extra,
 * or the middle index when no tab matches.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.PromotionTabBean;
import com.prirevo.app.ui.fragment.MorePromotion9_9Fragment;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.view.LinearLayoutTabLayout;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.view.CanScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MorePromotion9_9Activity extends BaseActivity implements View.OnClickListener {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private LinearLayoutTabLayout m9_9TabLayout;
    private CanScrollViewPager vpMorePromotion;
    private String mResource;

    //Fragment相关
    private List<PromotionTabBean> tabs = new ArrayList<>();
    private List<LazyFragment> lazyFragments = new ArrayList<>();
    private List<String> mTitleIds = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;

    @Override
    public void initBundleData(Intent it) {
        // May be null; initData treats null and empty alike and then keeps the middle tab.
        mResource = it.getStringExtra("key_value");
    }

    @Override
    protected void initView() {
        m9_9TabLayout = findViewById(R.id.m9_9TabLayout);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        vpMorePromotion = (CanScrollViewPager) findViewById(R.id.vpMorePromotion);
    }

    private void initTabs() {
        tabs.clear();
        tabs.add(new PromotionTabBean("淘宝", "2"));
        tabs.add(new PromotionTabBean("京东", "1"));
    }

    @Override
    protected void initData() {
        initTabs();
        // With two tabs, 2 / 2 selects index 1.
        int selectIndex = tabs.size() / 2;//默认居中
        mTitleIds.clear();
        for (int i = 0; i < tabs.size(); i++) {
            mTitleIds.add(tabs.get(i).title);

            LazyFragment lazyFragment;
            MorePromotion9_9Fragment morePromotion9_9Fragment;
            morePromotion9_9Fragment = new MorePromotion9_9Fragment();
            // The resource is set before the fragment reaches the adapter.
            morePromotion9_9Fragment.setResource(tabs.get(i).resource);
            lazyFragment = morePromotion9_9Fragment;

            lazyFragments.add(lazyFragment);

            // e.g. extra "2" matches index 0; if several tabs matched, the last one would win.
            if (!TextUtils.isEmpty(mResource) && mResource.equals(tabs.get(i).resource)) {
                selectIndex = i;
            }
        }

        // The tab's selected position is set before its views are built, so both start on
        // selectIndex.
        m9_9TabLayout.setSelectedPosition(selectIndex).setTabView(mTitleIds).setOnTabClickListener(new LinearLayoutTabLayout.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                vpMorePromotion.setCurrentItem(position);
            }
        });

        mSectionsPagerAdapter = new BasePagerAdapter(this.getSupportFragmentManager(), lazyFragments);
        vpMorePromotion.setAdapter(mSectionsPagerAdapter);
        // A limit equal to the page count keeps every fragment alive, so switching tabs does not
        // rebuild them.
        vpMorePromotion.setOffscreenPageLimit(lazyFragments.size());

        // Set after the adapter, since the pager has no pages to select before that.
        vpMorePromotion.setCurrentItem(selectIndex);

        tv_header_title.setText("");
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);

        vpMorePromotion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes instead of tapping a tab.
                m9_9TabLayout.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Drops a fast repeated tap on the same view before the switch runs.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_more_promotion_9_9;
    }
}
