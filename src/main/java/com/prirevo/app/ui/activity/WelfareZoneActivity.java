/*
 * Shows a pager of product list pages with a custom tab strip above it. initTabs fills a fixed
 * table of 23 title and eliteId pairs. initData turns each pair into a WelfareZoneListFragment and
 * keeps the titles and fragments in lists in the same order. It also picks as the start tab the
 * one whose eliteId matches the "key_value" extra. Tabs and pager are linked: setTabView hands the
 * pager to the tab layout, and a tab click sets the pager item. initData reads mEliteId and the
 * views, so it relies on initBundleData and initView having run first.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.WelfareZoneTabBean;
import com.prirevo.app.ui.fragment.WelfareZoneListFragment;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.view.AutoRatioImage;
import com.prirevo.app.view.WelfareZoneTabLayout;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利专区
 */
public class WelfareZoneActivity extends BaseActivity implements View.OnClickListener {

    private WelfareZoneTabLayout mWelfareZoneTabLayout;

    private CanScrollViewPager vpWelfareZone;
    //页面接收的参数
    private String mEliteId;

    /**
     * Tab table filled by initTabs. Index i here, in mTitleIds and in lazyFragments describes the
     * same tab, because initData appends to all three in one loop.
     */
    private List<WelfareZoneTabBean> tabs = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<LazyFragment> lazyFragments = new ArrayList<>();
    private AutoRatioImage bg_hot_good_prds;
    private List<String> mTitleIds = new ArrayList<>();
    private FrameLayout fl_header_back;
    private TextView tv_header_title;

    @Override
    public void initBundleData(Intent bundle) {
        // Null when the extra is absent. initData treats null and empty alike and then starts on
        // the first tab.
        mEliteId = bundle.getStringExtra("key_value");
    }

    @Override
    protected void initView() {
        mWelfareZoneTabLayout = findViewById(R.id.mWelfareZoneTabLayout);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        vpWelfareZone = findViewById(R.id.vpWelfareZone);
        bg_hot_good_prds = findViewById(R.id.bg_hot_good_prds);
        bg_hot_good_prds.setImageUrl(R.drawable.bg_hot_good_prds,
                DisplayUtil.getScreenWidth(), ResourceUtil.getPx(R.dimen.sw_px_410));
    }

    //根据实际业务配置tabs
    private void initTabs() {
        // Cleared first so a repeated call rebuilds the table instead of appending a second copy.
        // The order here becomes the order of both the tabs and the pager pages.
        tabs.clear();
        tabs.add(new WelfareZoneTabBean("好券商品", "1"));
        tabs.add(new WelfareZoneTabBean("超级大卖场", "2"));
        tabs.add(new WelfareZoneTabBean("9.9专区", "10"));
        tabs.add(new WelfareZoneTabBean("热销爆品", "22"));
        tabs.add(new WelfareZoneTabBean("为你推荐", "23"));
        tabs.add(new WelfareZoneTabBean("数码家电", "24"));
        tabs.add(new WelfareZoneTabBean("超市", "25"));
        tabs.add(new WelfareZoneTabBean("母婴玩具", "26"));
        tabs.add(new WelfareZoneTabBean("家具日用", "27"));
        tabs.add(new WelfareZoneTabBean("美妆穿搭", "28"));
        tabs.add(new WelfareZoneTabBean("医药保健", "29"));
        tabs.add(new WelfareZoneTabBean("图书文具", "30"));
        tabs.add(new WelfareZoneTabBean("今日必推", "31"));
        tabs.add(new WelfareZoneTabBean("品牌好货", "32"));
        tabs.add(new WelfareZoneTabBean("秒杀商品", "33"));
        tabs.add(new WelfareZoneTabBean("拼购商品", "34"));
        tabs.add(new WelfareZoneTabBean("高收益", "40"));
        tabs.add(new WelfareZoneTabBean("自营热卖榜", "41"));
        tabs.add(new WelfareZoneTabBean("新品首发", "109"));
        tabs.add(new WelfareZoneTabBean("京东配送", "110"));
        tabs.add(new WelfareZoneTabBean("首购商品", "125"));
        tabs.add(new WelfareZoneTabBean("高佣榜单", "129"));
        tabs.add(new WelfareZoneTabBean("视频商品", "130"));
    }

    @Override
    protected void initData() {
        initTabs();
        mTitleIds.clear();
        // Stays 0 unless some tab's eliteId equals mEliteId. The loop has no break, so if ids
        // repeat, the last match wins. Example: the extra "22" matches the fourth entry, so
        // tabPosition becomes 3.
        int tabPosition = 0;
        for (int i = 0; i < tabs.size(); i++) {
            mTitleIds.add(tabs.get(i).title);
            WelfareZoneListFragment fragment = new WelfareZoneListFragment();
            fragment.setEliteId(tabs.get(i).eliteId);
            lazyFragments.add(fragment);
            if (!TextUtils.isEmpty(mEliteId) && mEliteId.equals(tabs.get(i).eliteId)) {
                tabPosition = i;
            }
        }
        //未确定viewpager所配置的tab，WelfareZoneTabLayout的位置需要在viewpager配置好tab后，获取最新的viewpager.getCurrentItem()
        //再将WelfareZoneTabLayout的定位所对应的选项
        mWelfareZoneTabLayout.setSelectedPosition(tabPosition)
                .setTabView(mTitleIds, vpWelfareZone)
                .setOnTabClickListener(new WelfareZoneTabLayout.OnTabClickListener() {
                    @Override
                    public void onTabClick(int position) {
                        // A tab click only moves the pager to the same index; titles and pages
                        // share indexes, so the position maps directly.
                        vpWelfareZone.setCurrentItem(position);
                    }
                });
        // Copied into a final local so the anonymous listener can capture it. tabPosition itself
        // is reassigned in the loop and so cannot be captured.
        final int position = tabPosition;
        mWelfareZoneTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //去定位到返回的eliteid所对应的选项
            @Override
            public void onGlobalLayout() {
                // Deferred to the first global layout so the tab strip has been laid out before
                // scrolling. The listener then removes itself, so later layouts do not scroll back
                // to this tab.
                mWelfareZoneTabLayout.scrollToFocus(position);
                mWelfareZoneTabLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        mSectionsPagerAdapter = new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);
        vpWelfareZone.setAdapter(mSectionsPagerAdapter);
        // A page limit equal to the page count keeps every list page alive once created, so
        // switching tabs does not rebuild them.
        vpWelfareZone.setOffscreenPageLimit(lazyFragments.size());
        // Must follow setAdapter, because without an adapter the pager has no items to select.
        vpWelfareZone.setCurrentItem(tabPosition);
        tv_header_title.setText("京东热销好物");
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
    }

    //点击事件
    @Override
    public void onClick(View view) {
        // Returns early when ButtonUtil.isFastDoubleClick reports true for this view id, so a
        // quick repeat tap does not act twice.
        if(ButtonUtil.isFastDoubleClick(view.getId())){
            return;
        }
        switch (view.getId()) {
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
        return R.layout.activity_welfare_zone;
    }
}
