/*
 * Shows a Taobao category zone: eleven fixed tabs, each pairing a name with a material id and
 * backed by its own product list fragment in a pager under a sliding tab strip. An optional
 * "key_value" extra chooses the opening tab by matching its material id. currentPosition follows
 * the selected page, first from that extra and then from the tab callback, and pull-to-refresh
 * uses it to reload only that page's fragment. The keyboard search action and the search button
 * share one handler. That handler opens SearchPrdListActivity with the trimmed query and the value
 * 4.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.TaoBaoIndexTabBean;
import com.prirevo.app.ui.fragment.TaoBaoIndexPrdListFragment;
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
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝专区
 */
public class TaoBaoIndexActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout fl_header_back;
    private TextView tv_header_title, tvPlatformIndexSearch;
    private XEditTextWithClear etPlatformIndexSearch;
    private AutoRatioImage bg_banner_tb_v2;

    private SlidingTabLayout tabTaoBaoIndex;
    private SmartRefreshLayout mRefreshLayout;

    private NoScrollViewPager vpTaoBaoIndex;
    private BasePagerAdapter mSectionsPagerAdapter;
    /**
     * Indexes match mTitleIds and the tab order, because all three are filled in the same loop.
     */
    private List<TaoBaoIndexPrdListFragment> lazyFragments = new ArrayList<>();

    /**
     * Stays 0 unless the extra matches a tab or the user changes page.
     */
    private int currentPosition;
    private List<String> mTitleIds = new ArrayList<>();
    private String mOptId;

    @Override
    public void initBundleData(Intent intent) {
        // May be null or empty, and then no tab is preselected.
        mOptId = intent.getStringExtra("key_value");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_tb_index;
    }

    @Override
    protected void initView() {
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText("淘宝专区");

        tabTaoBaoIndex = findViewById(R.id.tabTaoBaoIndex);

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);


        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        // The spinner is closed at once, before any reload. When offline, nothing is refreshed.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    TaoBaoIndexPrdListFragment fragment = ListUtil
                            .getItem(lazyFragments, currentPosition);
                    // The null check guards the case where ListUtil returns no fragment for
                    // currentPosition.
                    if (fragment != null) {
                        // 刷新界面
                        fragment.refreshData(false);
                    }
                }
            }
        });

        tvPlatformIndexSearch = findViewById(R.id.tvPlatformIndexSearch);
        etPlatformIndexSearch = findViewById(R.id.etPlatformIndexSearch);

        bg_banner_tb_v2 = findViewById(R.id.bg_banner_tb_v2);
        // The banner width is the screen width minus sw_px_20 and its height is sw_px_138,
        // presumably keeping the image's ratio inside AutoRatioImage.
        bg_banner_tb_v2.setImageUrl(R.drawable
                        .bg_banner_tb_v2,
                DisplayUtil.getScreenWidth() - ResourceUtil
                        .getPx(R.dimen.sw_px_20),
                ResourceUtil.getPx(R.dimen.sw_px_138));
        // 初始化Fragment
        vpTaoBaoIndex = findViewById(R.id.vpTaoBaoIndex);
        vpTaoBaoIndex.setCanScroll(true);
    }

    @Override
    protected void initData() {
        // The eleven material ids run consecutively from "13366" (综合) to "13376" (运动户外).
        List<TaoBaoIndexTabBean> capacityBeans = new ArrayList<>();
        capacityBeans.add(new TaoBaoIndexTabBean("综合", "13366"));
        capacityBeans.add(new TaoBaoIndexTabBean("女装", "13367"));
        capacityBeans.add(new TaoBaoIndexTabBean("家居家装", "13368"));
        capacityBeans.add(new TaoBaoIndexTabBean("数码家电", "13369"));
        capacityBeans.add(new TaoBaoIndexTabBean("鞋包配饰", "13370"));
        capacityBeans.add(new TaoBaoIndexTabBean("美妆个护", "13371"));
        capacityBeans.add(new TaoBaoIndexTabBean("男装", "13372"));
        capacityBeans.add(new TaoBaoIndexTabBean("内衣", "13373"));
        capacityBeans.add(new TaoBaoIndexTabBean("母婴", "13374"));
        capacityBeans.add(new TaoBaoIndexTabBean("食品", "13375"));
        capacityBeans.add(new TaoBaoIndexTabBean("运动户外", "13376"));
        // Titles are cleared before the loop, but fragments are simply appended.
        mTitleIds.clear();
        for (int i = 0; i < capacityBeans.size(); i++) {
            mTitleIds.add(capacityBeans.get(i).getMaterialName());
            TaoBaoIndexPrdListFragment fragment = TaoBaoIndexPrdListFragment
                    .newInstance(capacityBeans.get(i).getMaterialId());
            lazyFragments.add(fragment);

            // Example: an extra of "13370" matches index 4, so the pager opens on 鞋包配饰. With no
            // match, position 0 is kept.
            if (!TextUtils.isEmpty(mOptId)) {
                if (mOptId.equals(capacityBeans.get(i).getMaterialId())) {
                    currentPosition = i;
                }
            }
        }
        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpTaoBaoIndex.setAdapter(mSectionsPagerAdapter);
        // A limit equal to the page count, 11, keeps every category fragment alive instead of
        // recreating it on swipe.
        vpTaoBaoIndex.setOffscreenPageLimit(lazyFragments.size());
        vpTaoBaoIndex.setCurrentItem(currentPosition);
        // The strip gets the same start index as the pager, plus the title array in fragment
        // order, so tab labels line up with pages.
        tabTaoBaoIndex.setViewPager(currentPosition, vpTaoBaoIndex, mTitleIds.toArray(new String[mTitleIds
                .size()]));
        tabTaoBaoIndex.setCurrentTab(currentPosition);
    }

    @Override
    public void initListener() {
        // 设置软件搜索键
        etPlatformIndexSearch.setOnEditorActionListener(new TextView
                .OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false leaves any other editor
                // action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchPrd(v);
                    return true;
                }
                return false;
            }
        });
        fl_header_back.setOnClickListener(this);
        tvPlatformIndexSearch.setOnClickListener(this);
        tabTaoBaoIndex.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int position) {
                // Keeps the refresh handler aimed at the page the user is actually viewing.
                currentPosition = position;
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
     * The fast-click filter is keyed by the triggering view's id, so the edit text and the search
     * button each have their own timing. The query is passed as-is even when it is empty after
     * trimming.
     */
    private void startSearchPrd(View v) {
        // 双击过滤
        if (ButtonUtil.noFastDoubleClick(v.getId())) {
            KeyboardUtil.hideKeyboard(tvPlatformIndexSearch);
            SearchPrdListActivity.start(TaoBaoIndexActivity.this,
                    etPlatformIndexSearch.getText().toString().trim(), 4);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                TaoBaoIndexActivity.this.finish();
                break;
            case R.id.tvPlatformIndexSearch:
                startSearchPrd(v);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 检查网络状态
        AliUtil.showNetError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
