/*
 * Builds a tabbed product-list screen. initData asks the presenter for page type 2, and
 * getDataSuccess turns the returned tab beans into one list fragment per tab, binds them to the
 * pager and tab strip, and selects the tab whose id matches the one passed in the intent.
 * currentPosition is shared by that setup, by the tab-change callback and by pull-to-refresh. A
 * refresh reloads the visible fragment, or asks for the tabs again when the empty view is showing.
 * Keyboard search and the search button both open SearchPrdListActivity with the trimmed query.
 * The activity registers with EventBus in initView, unregisters in onDestroy, and passes the URL
 * from authorization events to PddUtil.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.HomePddTabBean;
import com.prirevo.app.bean.msg.PddAuthorizationEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.PddIndexPresenter;
import com.prirevo.app.ui.fragment.PddIndexPrdListFragment;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PddUtil;
import com.prirevo.app.view.AutoRatioImage;
import com.prirevo.app.view.XEditTextWithClear;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PddIndexActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private SlidingTabLayout tabPddIndex;
    private TextView tvPlatformIndexSearch;
    private XEditTextWithClear etPlatformIndexSearch;
    private LinearLayout llEmptyList;
    private NoScrollViewPager vpPddIndex;
    private AutoRatioImage bg_banner_pdd_v2;
    /**
     * One fragment per tab, in the order the presenter returned them, so an index here matches the
     * same index in mTitleIds and the tab strip.
     */
    private List<PddIndexPrdListFragment> lazyFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<String> mTitleIds = new ArrayList<>();
    /**
     * Index of the selected tab. getDataSuccess sets it from mOptId, onPageSelectedEvent updates
     * it, and the refresh listener reads it.
     */
    private int currentPosition;
    private SmartRefreshLayout mRefreshLayout;
    private String mOptId;

    @Override
    public void initBundleData(Intent data) {
        // Id of the tab to preselect. If the extra is absent or matches no tab, no index is picked
        // from it and currentPosition keeps its current value, 0 on first load.
        mOptId = data.getStringExtra("key_value");
    }

    private IAppStringContract.IPresenter mPddIndexPresenter;

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        EventBus.getDefault().register(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText("拼多多");
        tabPddIndex = findViewById(R.id.tabPddIndex);
        tvPlatformIndexSearch = findViewById(R.id.tvPlatformIndexSearch);
        etPlatformIndexSearch = findViewById(R.id.etPlatformIndexSearch);
        bg_banner_pdd_v2 = findViewById(R.id.bg_banner_pdd_v2);
        // The banner spans the screen width minus the sw_px_20 dimension, with a height of
        // sw_px_138.
        bg_banner_pdd_v2.setImageUrl(R.drawable.bg_banner_pdd_v2, DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_138));
        llEmptyList = findViewById(R.id.llEmptyList);
        vpPddIndex = findViewById(R.id.vpPddIndex);
        vpPddIndex.setCanScroll(true);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh header is closed at once, because the reloads below do not rely on
                // it to show progress.
                refreshLayout.finishRefresh();
                // When offline, a pull does nothing except close the header.
                if (AliUtil.isNetworkConnected()) {
                    // The null check covers a refresh made before any tab fragments exist.
                    PddIndexPrdListFragment prdListFragment = ListUtil.getItem(lazyFragments, currentPosition);
                    if (prdListFragment != null) {
                        prdListFragment.refreshData(false);
                    }
                    // A visible empty view means the tab request failed or returned nothing, so
                    // the tab list is requested again under a loading dialog.
                    if (ViewUtil.isVisible(llEmptyList)) {
                        showLoadingDialog();
                        mPddIndexPresenter.getData(2);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        // The refresh listener set in initView calls this presenter, so a pull works only after
        // initData has run.
        mPddIndexPresenter = new PddIndexPresenter(this);
        mPddIndexPresenter.getData(2);
    }

    @Override
    public void initListener() {
        etPlatformIndexSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isOK = false;
                // Only the IME search action is consumed. Returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchPrd(v);
                    isOK = true;
                }
                return isOK;
            }
        });
        fl_header_back.setOnClickListener(this);
        tvPlatformIndexSearch.setOnClickListener(this);
        tabPddIndex.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelectedEvent(int position) {
                // Keeps the refresh target in step with the tab the user swiped or tapped to.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }
        });
    }

    /**
     * 开始搜索
     *
     */
    private void startSearchPrd(View v) {
        // noFastDoubleClick, keyed by view id, drops repeated taps, so a burst of clicks opens one
        // search screen.
        if (ButtonUtil.noFastDoubleClick(v.getId())) {
            KeyboardUtil.hideKeyboard(tvPlatformIndexSearch);
            // The query is trimmed and can be empty. The search screen is opened whether or not
            // text was typed.
            SearchPrdListActivity.start(this, etPlatformIndexSearch.getText().toString().trim(), 2);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_header_back) {
            finish();
        } else if (id == R.id.tvPlatformIndexSearch) {
            startSearchPrd(v);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object data, int pageType) {
        dismissLoadingDialog();
        if (pageType == 2) {
            // The cast assumes the presenter delivers a list of HomePddTabBean for page type 2.
            List<HomePddTabBean> pddTabList = (List<HomePddTabBean>) data;
            mTitleIds.clear();
            if (ListUtil.isNotEmpty(pddTabList)) {
                for (int i = 0; i < pddTabList.size(); i++) {
                    mTitleIds.add(pddTabList.get(i).getOptName());
                    PddIndexPrdListFragment prdListFragment = PddIndexPrdListFragment.newInstance(pddTabList.get(i).getOptId());
                    lazyFragments.add(prdListFragment);
                    // If several tabs share the id, the last match wins. For example, a match at
                    // index 3 selects the fourth tab.
                    if (StringUtil.equals(mOptId, pddTabList.get(i).getOptId())) {
                        currentPosition = i;
                    }
                }
                mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
                vpPddIndex.setAdapter(mSectionsPagerAdapter);
                // Setting the limit to the tab count keeps every fragment alive instead of
                // recreating pages on swipe.
                vpPddIndex.setOffscreenPageLimit(lazyFragments.size());
                // The tab strip receives the titles as an array, in the same order as the
                // fragments, with the initial position.
                tabPddIndex.setViewPager(currentPosition, vpPddIndex, mTitleIds.toArray(new String[mTitleIds.size()]));
                vpPddIndex.setCurrentItem(currentPosition);
                // Pager and tab strip are both set to the same index so they start in sync.
                tabPddIndex.setCurrentTab(currentPosition);
                ViewUtil.showViews(tabPddIndex, vpPddIndex);
                ViewUtil.goneViews(llEmptyList);
            } else {
                showEmptyView();
            }
        }
    }

    /**
     * 拼多多的授权
     */
    @Subscribe
    public void onEventPddAuthorization(PddAuthorizationEvent event) {
        // Opens authorization with the URL carried in the event.
        PddUtil.authorization(this, event.getAuthUrl());
    }

    @Override
    public void onError(int pageType) {
        dismissLoadingDialog();
        // Every error type ends in the empty view, which lets pull-to-refresh retry the tab
        // request.
        showEmptyView();
    }


    private void showEmptyView() {
        ViewUtil.goneViews(tabPddIndex, vpPddIndex);
        ViewUtil.showViews(llEmptyList);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_pdd_index;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AliUtil.showNetError();
    }
}
