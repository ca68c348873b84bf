/*
 * Shows a product zone screen with a banner, a search box, and a SlidingTabLayout over a
 * NoScrollViewPager whose pages are JdIndexPrdListFragment instances. initData asks
 * JdIndexPresenter for option 1. getDataSuccess turns the returned tab list into titles and
 * fragments, selects the tab whose id matches the intent's "key_value" extra, and shows the pager,
 * or shows the empty layout when the list is empty. onError with -1 also shows the empty layout.
 * Pull-to-refresh reloads the current page and, while the empty layout is visible, asks the
 * presenter for the tabs again; search by keyboard action or button opens SearchPrdListActivity.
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
import com.prirevo.app.bean.HomeRecommendTabBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.JdIndexPresenter;
import com.prirevo.app.ui.fragment.JdIndexPrdListFragment;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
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
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 京东专区
 */
public class JdIndexActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private IAppStringContract.IPresenter mJdIndexPresenter;

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private AutoRatioImage bg_banner_jd_v2;
    private NoScrollViewPager vpJdIndex;
    private SlidingTabLayout jdIndexTabLayout;
    private BasePagerAdapter mSectionsPagerAdapter;
    private LinearLayout llEmptyList;
    /**
     * Index of the selected page. It is set from the matching tab id when data loads, updated by
     * the tab layout's page-selected callback, and read by pull-to-refresh to pick the fragment to
     * reload.
     */
    private int currentPosition;
    private List<JdIndexPrdListFragment> lazyFragments = new ArrayList<>();
    private TextView tvPlatformIndexSearch;
    private XEditTextWithClear etPlatformIndexSearch;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Tab id to preselect; if no loaded tab has this id, currentPosition keeps its previous value
     * (0 on first load).
     */
    private String mEliteId;
    private List<String> mTitleIds = new ArrayList<>();

    @Override
    protected int initLayoutId() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_jd_index;
    }

    @Override
    public void initBundleData(Intent intent) {
        mEliteId = intent.getStringExtra("key_value");
    }

    @Override
    protected void initView() {
        fl_header_back = ((FrameLayout) findViewById(R.id.fl_header_back));
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tv_header_title.setText("京东专区");
        jdIndexTabLayout = (SlidingTabLayout) findViewById(R.id.jdIndexTabLayout);
        tvPlatformIndexSearch = (TextView) findViewById(R.id.tvPlatformIndexSearch);
        etPlatformIndexSearch = (XEditTextWithClear) findViewById(R.id.etPlatformIndexSearch);
        llEmptyList = (LinearLayout) findViewById(R.id.llEmptyList);
        bg_banner_jd_v2 = (AutoRatioImage) findViewById(R.id.bg_banner_jd_v2);
        // The banner width is the screen width minus the sw_px_20 dimension; the height is the
        // sw_px_138 dimension.
        bg_banner_jd_v2.setImageUrl(R.drawable.bg_banner_jd_v2, DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_138));
        vpJdIndex = (NoScrollViewPager) findViewById(R.id.vpJdIndex);
        vpJdIndex.setCanScroll(true);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Only pull-down refresh is enabled; load-more stays off.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator closes at once, before any loading starts, so the gesture
                // never waits on the network; with no connection nothing else happens.
                refreshLayout.finishRefresh();
                if (!AliUtil.isNetworkConnected()) {
                    return;
                }
                JdIndexPrdListFragment fragment = ListUtil.getItem(lazyFragments, currentPosition);
                if (fragment != null) {
                    fragment.refreshData(false);
                }
                // A visible empty layout means the tabs never loaded, so the tab list itself is
                // requested again behind a loading dialog.
                if (ViewUtil.isVisible(llEmptyList)) {
                    showLoadingDialog();
                    mJdIndexPresenter.getData(1);
                }

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        AliUtil.showNetError();
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        // The refresh listener uses this presenter, so it depends on initData having run first.
        mJdIndexPresenter = new JdIndexPresenter(this);
        mJdIndexPresenter.getData(1);
    }

    @Override
    public void initListener() {
        this.etPlatformIndexSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action starts a search; returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchPrd(v);
                    return true;
                }
                return false;
            }
        });
        fl_header_back.setOnClickListener(this);
        tvPlatformIndexSearch.setOnClickListener(this);

        jdIndexTabLayout.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelectedEvent(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }
        });
    }

    /**
     * 开始搜索
     */
    private void startSearchPrd(View v) {
        // noFastDoubleClick, keyed on the view id, filters rapid repeat taps, so one tap opens one
        // results screen. The keyboard is hidden first, then the trimmed query is passed with 0 as
        // the third argument.
        if (ButtonUtil.noFastDoubleClick(v.getId())) {
            KeyboardUtil.hideKeyboard(tvPlatformIndexSearch);
            SearchPrdListActivity.start(this, etPlatformIndexSearch.getText().toString().trim(), 0);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tvPlatformIndexSearch:
                startSearchPrd(v);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int mOption) {
        dismissLoadingDialog();
        // Only option 1 carries the tab list, and the data is cast to a list of
        // HomeRecommendTabBean.DataBean without a check.
        if (1 == mOption) {
            List<HomeRecommendTabBean.DataBean> mTabBeanList = (List<HomeRecommendTabBean.DataBean>) data;
            // Titles and fragments are cleared before rebuilding, so a reload after refresh does
            // not append duplicates. Example: for tabs with ids a, b, c and mEliteId b, the titles
            // keep that order and currentPosition becomes 1.
            mTitleIds.clear();
            lazyFragments.clear();
            if (ListUtil.isNotEmpty(mTabBeanList)) {
                for (int pos = 0; pos < mTabBeanList.size(); pos++) {
                    mTitleIds.add(mTabBeanList.get(pos).getName());
                    JdIndexPrdListFragment fragment = JdIndexPrdListFragment.newInstance(mTabBeanList.get(pos).getId());
                    lazyFragments.add(fragment);
                    if (StringUtil.equals(mEliteId, mTabBeanList.get(pos).getId())) {
                        currentPosition = pos;
                    }
                }
                mSectionsPagerAdapter = new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);
                vpJdIndex.setAdapter(mSectionsPagerAdapter);
                vpJdIndex.setOffscreenPageLimit(lazyFragments.size());
                // The same currentPosition goes to the tab layout, the pager and setCurrentTab, so
                // the tab highlight and the visible page agree.
                jdIndexTabLayout.setViewPager(currentPosition, vpJdIndex, mTitleIds.toArray(new String[mTitleIds.size()]));
                vpJdIndex.setCurrentItem(currentPosition);
                jdIndexTabLayout.setCurrentTab(currentPosition);


                ViewUtil.showViews(jdIndexTabLayout, vpJdIndex);
                ViewUtil.goneViews(llEmptyList);
            } else {
                showEmptyView();
            }
        }

    }

    @Override
    public void onError(int mOption) {
        dismissLoadingDialog();
        // Only option -1 switches to the empty layout; other errors only dismiss the dialog.
        if (-1 == mOption) {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        // The pull-to-refresh listener checks this visibility to decide whether to reload the
        // tabs.
        ViewUtil.goneViews(jdIndexTabLayout, vpJdIndex);
        ViewUtil.showViews(llEmptyList);
    }


}
