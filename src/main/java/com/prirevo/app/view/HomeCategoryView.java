/*
 * Shows four fixed product tabs above a pager whose pages are HomeCategoryTabPrdListFragment
 * instances. The pager is managed through the host fragment's child fragment manager. setTabData
 * rebuilds the tab list and adapter on each call but creates each page fragment only once, keeping
 * them in lazyFragments. currentTabIndex, set when a tab is selected, restores the selected tab on
 * a rebuild and tells the "more" button which destination to open. Without a network connection,
 * the whole view is hidden.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prirevo.app.R;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.ui.fragment2.HomeCategoryTabPrdListFragment;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.HomeCategoryTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 9.9专区，限时秒杀，榜单，轻奢生活 分类视图
 */
public class HomeCategoryView extends FrameLayout {
    /**
     * Matched against TabStringBean.getType() in the "more" button's switch; a type with no case
     * does nothing.
     */
    public static final int TYPE_9_9 = 0, TYPE_SEC_KILL = 1, TYPE_SELF_PRD_TOP = 2, TYPE_ENTRY_LUX_LIFE = 3;
    private List<HomeCategoryTabPrdListFragment> lazyFragments = new ArrayList<>();
    /**************** tabFragment **************/
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<TabStringBean> tabList = new ArrayList<>();
    /**
     * Starts at 0 and changes only in onTabSelect.
     */
    private int currentTabIndex;
    /*********************** Arguments ******************/
    private Fragment fragment;
    /****************** views *********************/
    private HomeCategoryTabLayout tabHomeCategory;
    private CanScrollViewPager vpHomeCategory;
    private BasePagerAdapter mSectionsPagerAdapter;
    private TextView tvHomeCategoryMoreBtn;

    /**
     * The fragment must be stored before setView, because setView calls setTabData, which uses its
     * child fragment manager.
     */
    public HomeCategoryView(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
        setView();
    }

    private void setView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_category, null, false);
        addView(view);

        tabHomeCategory = view.findViewById(R.id.tabHomeCategory);
        vpHomeCategory = view.findViewById(R.id.vpHomeCategory);
        tvHomeCategoryMoreBtn = view.findViewById(R.id.tvHomeCategoryMoreBtn);

        tvHomeCategoryMoreBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // If no tab is found at the current index, the click does nothing.
                TabStringBean tab = ListUtil.getItem(tabList, currentTabIndex);
                if (tab != null) {
                    switch (tab.getType()) {
                        case TYPE_9_9:
                            // 跳转 9.9专区
                            PlatformUtil.goPromotion_9_9();
                            break;
                        case TYPE_SEC_KILL:
                            // 跳转 秒杀
                            PlatformUtil.goMoreSelfSecKill();
                            LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_SEC_KILL);
                            break;
                        case TYPE_SELF_PRD_TOP:
                            // 跳转 商品 top 排行榜
                            PlatformUtil.goPrdTopActivity(tab.getTitle());
                            LogStatisticsUtils.pageLog(tab.getTitle());
                            break;
                        case TYPE_ENTRY_LUX_LIFE:
                            // 奢入口
                            PlatformUtil.goCustomizationList(tab.getTitle());
                            LogStatisticsUtils.pageLog(tab.getTitle());
                            break;
                    }
                }
            }
        });

        setTabData();
    }

    public void setTabData() {
        // With no network, the view is hidden and the existing tabs, fragments and adapter are
        // left as they were.
        if (!AliUtil.isNetworkConnected()) {
            ViewUtil.goneViews(this);
            return;
        }
        ViewUtil.showViews(this);

        // tabList is cleared on each call; lazyFragments keeps the fragments already created, so a
        // second call reuses them instead of adding more.
        tabList.clear();

        List<String> tabTitles = new ArrayList<>();

        tabList.add(new TabStringBean(0, "9.9专区", 0));
        tabList.add(new TabStringBean(1, "限时秒杀", 1));
        tabList.add(new TabStringBean(2, "悦月领榜单", 2));
        tabList.add(new TabStringBean(3, "轻奢生活", 3));

        StringBuilder tabText = new StringBuilder();
        for (int index = 0; index < tabList.size(); index++) {
            TabStringBean tab = tabList.get(index);
            String tabTitle = tab.getTitle();
            tabTitles.add(tab.getTitle());
            tabText.append(tabTitle);
            // A fragment is created only for indices not yet covered, so the four pages are built
            // on the first call and reused afterwards.
            if (lazyFragments.size() <= index) {
                HomeCategoryTabPrdListFragment prdListFragment = HomeCategoryTabPrdListFragment.newInstance(tab.getType());
                lazyFragments.add(prdListFragment);
            }
        }

        // 使用 ViewPager 适配器
        mSectionsPagerAdapter = new BasePagerAdapter<>(fragment.getChildFragmentManager(), lazyFragments);
        vpHomeCategory.setAdapter(mSectionsPagerAdapter);
        // The limit equals the fragment count, so the pager keeps all four pages alive instead of
        // recreating them on swipes.
        vpHomeCategory.setOffscreenPageLimit(lazyFragments.size());

        // Equal tab spacing needs both conditions. The four titles have 5, 4, 5 and 4 characters,
        // a total of 18, so spacing is not equal and the 10px gap is used.
        boolean tabSpaceEqual = mTabEntities.size() <= 4 && tabText.toString().length() <= 17;
        tabHomeCategory.setTabSpaceEqual(tabSpaceEqual, ResourceUtil.getPx(tabSpaceEqual ? R.dimen.sw_px_0 : R.dimen.sw_px_10));
        // Binds the titles to the pager starting at currentTabIndex, so a rebuild reopens the tab
        // that was last selected.
        tabHomeCategory.setViewPager(currentTabIndex, vpHomeCategory, tabTitles.toArray(new String[tabTitles.size()]));
        tabHomeCategory.setCurrentTab(currentTabIndex);
        tabHomeCategory.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTabIndex = position;
                vpHomeCategory.setCurrentItem(currentTabIndex);
                HomeCategoryTabPrdListFragment fragment = ListUtil.getItem(lazyFragments, currentTabIndex);
                if (fragment != null) {
                    // After switching pages, the selected fragment is asked to check its list.
                    fragment.checkListEmpty();
                }
            }

            @Override
            public void onTabReselect(int position) {}
        });
    }
}
