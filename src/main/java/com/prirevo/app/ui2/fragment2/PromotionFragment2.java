/*
 * Builds the promotion home tab: a collapsing header whose list holds a single grid of flash-sale
 * goods, and below it a pager of goods lists with one page per category tab. initViews sets up the
 * refresh layout and the header list, creates the presenter and requests data. The presenter then
 * answers through getDataSuccess or onError, tagged 1 or 5 for the two requests (-1 or -5 on
 * failure). Category results rebuild the pager and tab strip in setGoodsTab. App bar offset
 * changes show or hide a scroll-to-top button, which expands the header and scrolls every goods
 * list back to its top.
 */
package com.prirevo.app.ui2.fragment2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.PromotionPrdTabBean;
import com.prirevo.app.bean.PromotionSecKillTabBean;
import com.prirevo.app.bean.model.PromotionPageBean;
import com.prirevo.app.bean.model.PromotionSecKillBean;
import com.prirevo.app.bean.msg.LoginEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.PromotionPresenter2;
import com.prirevo.app.data.JsonData;
import com.prirevo.app.ui.adapter2.PromotionPageAdapter;
import com.prirevo.app.ui.fragment.EmptyListFragment;
import com.prirevo.app.ui.fragment.PromotionGoodsListFragment;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.JAnalyticsUtils;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.RecyclerViewUtil;
import com.prirevo.app.util.SystemTimeUtil;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.fragment.AbstractLazyPageFragment;
import com.calrolix.lib.base.fragment.BaseFragment;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.calrolix.lib.base.view.WrapHeightRecyclerView;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.flyco.tablayout.HomeSubTitleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页-推广
 */
public class PromotionFragment2 extends AbstractLazyPageFragment implements View.OnClickListener, IAppStringContract.IView {
    /**
     * Row index of the flash-sale grid within the header list, compared against the loop counter
     * in initViews.
     */
    public static final int POSITION_VIEW_PROMOTION_4GRID = 0;
    /**
     * Number of header rows. With a value of 1, the loop in initViews adds only the grid row.
     */
    private static final int ITEM_VIEW_COUNT = 1;
    private WrapHeightRecyclerView customRecyclerview;
    private PromotionPageAdapter mPromotionPageAdapter;

    private CanScrollViewPager viewPager;
    private List<BaseFragment> goodsFragmentList = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private HomeSubTitleTabLayout bbs_home_tab_type;
    /**
     * Tab titles and subtitles, kept parallel to goodsFragmentList and mApiTabs. setGoodsTab
     * rebuilds all four together so an index means the same tab in each.
     */
    private List<String> mTabList = new ArrayList<>();
    private List<String> mTabSubList = new ArrayList<>();
    private List<PromotionPrdTabBean> mApiTabs = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;


    private LinearLayout llSearchView;
    private AppBarLayout appBarLayout;
    private AppCompatImageView ivScrollTop;
    //是否关闭状态
    private int appBarLayoutState;

    private IAppStringContract.IPresenter mPromotionPresenter2;

    public static PromotionFragment2 newInstance() {
        Bundle bundle = new Bundle();
        PromotionFragment2 promotionFragment2 = new PromotionFragment2();
        promotionFragment2.setArguments(bundle);
        return promotionFragment2;
    }

    @Override
    public void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_promotion2;
    }

    @Override
    protected void initViews(View mainView) {
        JAnalyticsUtils.onPageStart4Fragment(getContext(), PromotionFragment2.class.getSimpleName());
        View vPlaceHolder = mainView.findViewById(R.id.vPlaceHolder);
        DisplayUtil.setHeightEqualsStatusBarHeight(getContext(), vPlaceHolder);

        customRecyclerview = mainView.findViewById(R.id.customRecyclerview);
        //        防止刷新闪动
        RecyclerViewUtil.getInstance().closeDefaultAnimator(customRecyclerview);
        viewPager = mainView.findViewById(R.id.viewPager);
        bbs_home_tab_type = mainView.findViewById(R.id.bbs_home_tab_type);

        llSearchView = mainView.findViewById(R.id.llSearchView);
        appBarLayout = mainView.findViewById(R.id.appBarLayout);
        ivScrollTop = mainView.findViewById(R.id.ivScrollTop);

        mRefreshLayout = mainView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        // The spinner is closed at once, and data is re-requested only when online. The loading
        // dialog from getApiData then signals progress.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshApiData();
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        customRecyclerview.setLayoutManager(layoutManager);
        mPromotionPageAdapter = new PromotionPageAdapter();
        // Header rows are built from ITEM_VIEW_COUNT: i = 0 matches POSITION_VIEW_PROMOTION_4GRID,
        // so the list holds one grid bean.
        List<PromotionPageBean> dataList = new ArrayList<>();
        for (int i = 0; i < ITEM_VIEW_COUNT; i++) {
            if (i == POSITION_VIEW_PROMOTION_4GRID) {
                dataList.add(new PromotionPageBean(i, true));
            }
        }
        mPromotionPageAdapter.setData(dataList);
        customRecyclerview.setAdapter(mPromotionPageAdapter);
        // The presenter must exist before refreshApiData, which skips the request while
        // mPromotionPresenter2 is null.
        mPromotionPresenter2 = new PromotionPresenter2(this);
        refreshApiData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        llSearchView.setOnClickListener(this);
        ivScrollTop.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int currentState;
                // verticalOffset runs from 0 down to minus the scroll range, so a magnitude at or
                // beyond the range means fully collapsed. With a range of 0, offset 0 already
                // counts as collapsed.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    currentState = 1;// 折叠状态
                } else {
                    currentState = 0;// 未完全折叠
                }
                LogUtils.i("mCurrentState", "mCurrentState  " + currentState);
                // Visibility is changed only when the state flips, not on every offset callback.
                if (appBarLayoutState != currentState) {
                    if (currentState == 0) {
                        LogUtils.e("mCurrentState", "goneViews  ");
                        ViewUtil.goneViews(ivScrollTop);
                    } else {
                        LogUtils.e("mCurrentState", "showViews  ");
                        ViewUtil.showViews(ivScrollTop);
                    }
                    appBarLayoutState = currentState;
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void refreshApiData() {
        // Does nothing when there is no presenter yet or no network.
        if (mPromotionPresenter2 != null && AliUtil.isNetworkConnected()) {
            getApiData();
        }
    }

    private void getApiData() {
        // Issues both requests under one loading dialog. Each success or error callback calls
        // dismissLoadingDialogDelayed.
        showLoadingDialog();
        mPromotionPresenter2.getData(1, getSecKillStartHourType());
        mPromotionPresenter2.getData(5);
    }

    /**
     * Returns the hourType of the flash-sale slot to request: the first slot running now, else the
     * first slot still to come, else slot 0, falling back to "6" if that slot has no hourType.
     * Example: for slots 10–12, 12–14 and 14–16 at 13:00, slot 0 is marked ended (0), slot 1
     * running (1), slot 2 upcoming (2), and slot 1 is chosen. At 17:00 all slots have ended and
     * slot 0 is chosen.
     */
    private String getSecKillStartHourType() {
        long realCurrentTime = SystemTimeUtil.getLongCurrentTime();
        List<PromotionSecKillTabBean> promotionSecKillTab = JsonData.getPromotionSecKillTab();
        int type = -1;
        int typeON = -1;
        String DefHourType = "6";
        String todayDateStr = DateUtil.millisToYmdDate(realCurrentTime);
        //设置当前正在进行的秒杀段
        for (int i = 0; i < promotionSecKillTab.size(); i++) {
            PromotionSecKillTabBean promotionSecKillTabBean = promotionSecKillTab.get(i);
            // Slot times are stored as times of day, so today's date is prepended before parsing
            // to millis. This rewrites the bean's own fields.
            promotionSecKillTabBean.startTime = todayDateStr + " " + promotionSecKillTabBean.startTime;
            promotionSecKillTabBean.endTime = todayDateStr + " " + promotionSecKillTabBean.endTime;
            long startTime = DateUtil.dateToMillis(promotionSecKillTabBean.startTime);
            long endTime = DateUtil.dateToMillis(promotionSecKillTabBean.endTime);
            // The end bound is exclusive, so at exactly a slot's end time that slot counts as
            // ended.
            if (realCurrentTime >= startTime && realCurrentTime < endTime) {
                promotionSecKillTabBean.secKillStatus = 1;
                if (typeON == -1) {
                    typeON = i;
                }
            } else {
                if (realCurrentTime >= endTime) {
                    promotionSecKillTabBean.secKillStatus = 0;
                } else {
                    promotionSecKillTabBean.secKillStatus = 2;
                    if (type == -1) {
                        type = i;
                    }
                }
            }
        }
        int finalType = typeON != -1 ? typeON : type != -1 ? type : 0;
        PromotionSecKillTabBean promotionSecKillTabBean = ListUtil.getItem(promotionSecKillTab, finalType);
        if (promotionSecKillTabBean != null && ! TextUtils.isEmpty(promotionSecKillTabBean.hourType)) {
            return promotionSecKillTabBean.hourType;
        }
        return DefHourType;
    }


    @Override
    public void onClick(View v) {
        // Repeated taps on the same view id within the debounce window are dropped.
        if(ButtonUtil.isFastDoubleClick(v.getId())){
            return;
        }
        switch (v.getId()) {
            case R.id.ivScrollTop:
                onToTop();
                break;
            case R.id.llSearchView:
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_SEARCH);
                // Search opens only for a logged-in user. Otherwise a LoginEvent is posted on the
                // default bus for a subscriber to handle.
                if(TCUserMgr.getInstance().isLogin()) {
                    ARouterUtils.navigation("/app/yyl/SearchActivity");
                }else{
                    EventBus.getDefault().post(new LoginEvent());
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//!hidden界面显示  hidden界面隐藏
            JAnalyticsUtils.onPageStart4Fragment(getContext(), PromotionFragment2.class.getSimpleName());
            AliUtil.showNetError();
        } else {
            JAnalyticsUtils.onPageEnd4Fragment(getContext(), PromotionFragment2.class.getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AliUtil.showNetError();//检查网络

    }


    @Override
    public void getDataSuccess(Object data, int parameter) {
        // The tag tells which request answered: 1 carries flash-sale goods for the header grid,
        // and 5 carries the category tabs.
        switch (parameter) {
            case 1:
                List<PromotionSecKillBean> bestSellerList = (List<PromotionSecKillBean>) data;
                mPromotionPageAdapter.notifyItem4GirdView1(bestSellerList);
                break;
            case 5:
                List<PromotionPrdTabBean> categoriesList = (List<PromotionPrdTabBean>) data;
                setGoodsTab(categoriesList, false);
                break;
        }
        dismissLoadingDialogDelayed();
    }

    /**
     * Rebuilds the tab strip and pager from scratch. Each category becomes a tab titled by its
     * platform name. For a real list, each page is a goods list for that category id; for the
     * placeholder list, the strip is hidden and each page is an empty-list page. The offscreen
     * limit equals the page count, so all pages stay alive. The first tab's name is logged as the
     * opening page.
     */
    private void setGoodsTab(List<PromotionPrdTabBean> categoriesList, boolean isEmptyTab) {
        goodsFragmentList.clear();
        mTabList.clear();
        mTabSubList.clear();
        mApiTabs.clear();
        mApiTabs.addAll(categoriesList);
        if (!isEmptyTab) {
            ViewUtil.showViews(bbs_home_tab_type);
        } else {
            ViewUtil.goneViews(bbs_home_tab_type);
        }
        for (int i = 0; i < mApiTabs.size(); i++) {
            PromotionPrdTabBean apiTab = mApiTabs.get(i);
            mTabList.add(apiTab.getPlatformName());
            mTabSubList.add(apiTab.getPlatformName());
            if (!isEmptyTab) {
                goodsFragmentList.add(PromotionGoodsListFragment.newInstance(apiTab.getCategoriesId()));
            } else {
                goodsFragmentList.add(EmptyListFragment.newInstance());
            }
        }
        mSectionsPagerAdapter = new BasePagerAdapter<>(getChildFragmentManager(), goodsFragmentList);
        viewPager.setAdapter(mSectionsPagerAdapter);
        viewPager.setOffscreenPageLimit(goodsFragmentList.size());
        String tabName = ListUtil.getItem(mTabList, 0);
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PROMOTION + (TextUtils.isEmpty(tabName) ? "" : tabName));

        bbs_home_tab_type.setLayoutResource(R.layout.layout_promotion_title_tab);
        bbs_home_tab_type.setHideTitleView(true);
        bbs_home_tab_type.setTabSpaceEqual(true, ResourceUtil.getPx(R.dimen.sw_px_2));
        // Starts the strip on tab 0, using the same names as title and subtitle.
        bbs_home_tab_type.setViewPager(0, viewPager, mTabList.toArray(new String[mTabList.size()]), mTabSubList.toArray(new String[mTabSubList.size()]));
        bbs_home_tab_type.setOnPageChangeCallBack(new HomeSubTitleTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelectedEvent(int position) {
                // Each tab switch logs the promotion page plus the tab name (an empty suffix if
                // there is none), then asks a goods list page to check whether it is empty.
                String tabName = ListUtil.getItem(mTabList, position);
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PROMOTION + (TextUtils.isEmpty(tabName) ? "" : tabName));
                BaseFragment baseFragment = ListUtil.getItem(goodsFragmentList, position);
                if (baseFragment instanceof PromotionGoodsListFragment) {
                    ((PromotionGoodsListFragment) baseFragment).checkListEmpty();
                }

            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }
        });
        dismissLoadingDialogDelayed();
    }

    @Override
    public void onError(int parameter) {
        switch (parameter) {
            // A failed flash-sale request clears the header grid with an empty list. A failed
            // category request falls back to a single placeholder tab.
            case -1:
                List<PromotionSecKillBean> bestSellerList = new ArrayList<>();
                mPromotionPageAdapter.notifyItem4GirdView1(bestSellerList);
                break;

            case -5:
                setEmptyTab();
                break;

        }
        dismissLoadingDialogDelayed();
    }

    /**
     * One placeholder category is enough to give the pager a single empty page while the tab strip
     * stays hidden.
     */
    private void setEmptyTab() {
        List<PromotionPrdTabBean> categoriesList = new ArrayList<>();
        categoriesList.add(new PromotionPrdTabBean("没有tab数据"));
        setGoodsTab(categoriesList, true);
    }


    private void onToTop() {
        // Expands the header first, then scrolls each goods list page. Empty-list pages are
        // skipped.
        if (appBarLayout != null)
            appBarLayout.setExpanded(true);

        for (int i = 0; i < goodsFragmentList.size(); i++) {
            BaseFragment baseFragment = goodsFragmentList.get(i);
            if (baseFragment instanceof PromotionGoodsListFragment) {
                ((PromotionGoodsListFragment) baseFragment).onToTop();
            }
        }
    }


}
