/*
 * Shows a two-tab pager of fan lists under a header with a back button. initView looks up the
 * header, tab and pager views, and initData then builds one fragment per tab title and binds the
 * fragments and titles, in the same order, to the pager and the sliding tab bar. Selecting a page
 * stores its index and asks that fragment to re-check whether its list is empty.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.ui.fragment.BaseCheckListEmptyFragment;
import com.prirevo.app.ui.fragment2.YjgJdFansListFragment;
import com.prirevo.app.ui.fragment2.YjgTjFansListFragment;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CloudsBuyFansDetailActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, CloudsBuyFansDetailActivity.class);
        context.startActivity(intent);
    }

    //头部
    private TextView tv_header_title;
    private FrameLayout fl_header_back;

    /**
     * Ordered to match mTitleIds: position 0 holds YjgTjFansListFragment and position 1 holds
     * YjgJdFansListFragment.
     */
    private List<BaseCheckListEmptyFragment> lazyFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private SlidingTabLayout yjgTab;
    private CanScrollViewPager vpYjgFans;
    /**
     * Starts at 0, so the first tab is shown initially; it is updated only by page selection.
     */
    private int currentTabIndex;

    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        this.tv_header_title = this.findViewById(R.id.tv_header_title);
        this.fl_header_back = this.findViewById(R.id.fl_header_back);
        this.yjgTab = this.findViewById(R.id.yjgTab);
        this.vpYjgFans = this.findViewById(R.id.vpYjgFans);
        this.tv_header_title.setText("我的粉丝");
    }

    @Override
    protected void initData() {
        mTitleIds.clear();
        mTitleStringList.clear();
        mTitleIds.add(new TabStringBean(0, "推荐关系"));
        mTitleIds.add(new TabStringBean(1, "接点关系"));
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean tabStringBean = mTitleIds.get(i);
            // The loop position, not the TabStringBean id, decides which fragment class is created
            // for each tab.
            if (i == 0) {
                lazyFragments.add(YjgTjFansListFragment.newInstance());
            } else {
                lazyFragments.add(YjgJdFansListFragment.newInstance());
            }
            mTitleStringList.add(tabStringBean.getTitle());
        }


        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpYjgFans.setAdapter(mSectionsPagerAdapter);
        // The limit equals the fragment count (2), so both pages stay attached once created and
        // keep their state while the user switches tabs.
        vpYjgFans.setOffscreenPageLimit(lazyFragments.size());
        vpYjgFans.setCurrentItem(currentTabIndex);
        // The title array is built in the same order as lazyFragments, so each tab label lines up
        // with its page.
        yjgTab.setViewPager(currentTabIndex, vpYjgFans, mTitleStringList.toArray(new String[mTitleStringList.size()]));
        yjgTab.setCurrentTab(currentTabIndex);
        yjgTab.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int position) {
                currentTabIndex = position;
                // Guards against getItem yielding no fragment for the position before
                // checkListEmpty is called.
                BaseCheckListEmptyFragment baseCheckListEmptyFragment = ListUtil.getItem(lazyFragments, position);
                if (baseCheckListEmptyFragment != null) {
                    baseCheckListEmptyFragment.checkListEmpty();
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
    public void initListener() {
        this.fl_header_back.setOnClickListener(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_fans;
    }

    @Override
    public void onClick(View v) {
        // Compares against the resource id directly, since only the back button is registered with
        // this listener.
        if (v.getId() == R.id.fl_header_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
