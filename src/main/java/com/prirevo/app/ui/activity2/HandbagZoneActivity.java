/*
 * Hosts a three-tab zone screen: each tab is a HandbagZoneFragment built with its own ID string,
 * and a search box sends its query to SearchPrdListActivity along with the ID of whichever tab is
 * showing. The start overloads put an optional "position" and "key_activity_title" extra on the
 * intent. initBundleData reads them before initView sets the title and initData builds the pager
 * on that tab. currentTabIndex is shared state: initData and onNewIntent set it, the tab strip's
 * page callback updates it, and startSearchPrd reads it to pick the search ID.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.prirevo.app.R;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.ui.activity.SearchPrdListActivity;
import com.prirevo.app.ui.fragment.HandbagZoneFragment;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.view.XEditTextWithClear;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class HandbagZoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 跳转到专区的指定Tab页
     */
    public static void start(Context currentActivity, int tabJumpPosition) {
        // The "position" extra is read as a pager index by initBundleData and onNewIntent, so it
        // should be one of the TAB_INDEX constants below.
        Intent intent = new Intent(currentActivity, HandbagZoneActivity.class);
        intent.putExtra("position", tabJumpPosition);
        currentActivity.startActivity(intent);
    }

    /**
     * 跳转新的活动页面，Title栏需要改变
     */
    public static void start(Context currentActivity, String actTitle) {
        // No "position" extra is put here, so initBundleData falls back to tab 0, and onNewIntent
        // leaves the visible tab as it is.
        Intent intent = new Intent(currentActivity, HandbagZoneActivity.class);
        intent.putExtra("key_activity_title", actTitle);
        currentActivity.startActivity(intent);
    }

    public static void start(Context currentActivity, String actTitle, int tabJumpPosition) {
        Intent intent = new Intent(currentActivity, HandbagZoneActivity.class);
        intent.putExtra("key_activity_title", actTitle);
        intent.putExtra("position", tabJumpPosition);
        currentActivity.startActivity(intent);
    }

    public static void start(Context currentActivity) {
        // Without extras the screen opens on the first tab under the default header title.
        Intent intent = new Intent(currentActivity, HandbagZoneActivity.class);
        currentActivity.startActivity(intent);
    }

    /**
     * 专区包含的tab页
     */
    public static final int TAB_INDEX_VIP = 0;
    /**
     * These values are also the ViewPager page indices, because initData adds the tabs in this
     * order and switches on the loop index.
     */
    public static final int TAB_INDEX_MONTH_GET = 1;
    public static final int TAB_INDEX_PURCHASING = 2;   //品牌专区

    private TextView tv_header_title;
    private SlidingTabLayout tabHandbagZone;
    private CanScrollViewPager vpHandbagZone;
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<HandbagZoneFragment> lazyFragments = new ArrayList<>();
    private List<TabStringBean> mTabInfoList = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    private XEditTextWithClear etItemSearch;
    private AppCompatImageView ivItemSearch;
    private AppCompatImageView icHeaderShare;

    /**
     * Starts at 0, is replaced from the intent, and is then kept equal to the selected page so
     * that a search uses the tab the user is viewing.
     */
    private int currentTabIndex = 0;
    private String actTitle;


    @Override
    public void initBundleData(Intent intent) {
        // A missing extra gives tab 0 and a null title; initView handles the null title.
        currentTabIndex = intent.getIntExtra("position", 0);
        actTitle = intent.getStringExtra("key_activity_title");
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);

        tv_header_title = findViewById(R.id.tv_header_title);
        tabHandbagZone = findViewById(R.id.tabHandbagZone);
        vpHandbagZone = findViewById(R.id.vpHandbagZone);
        etItemSearch = findViewById(R.id.etItemSearch);
        ivItemSearch = findViewById(R.id.ivItemSearch);
        icHeaderShare = findViewById(R.id.icHeaderShare);
        // A null or empty title passed in falls back to the fixed default header text.
        if (!TextUtils.isEmpty(actTitle)) {
            tv_header_title.setText(actTitle);
        } else {
            tv_header_title.setText("悦月领");
        }
        // The share icon is made visible here, and its click is handled in onClick.
        ViewUtil.showViews(icHeaderShare);

    }

    @Override
    protected void initData() {
        // The title and tab lists are cleared first so that a repeat call does not double them.
        mTabInfoList.clear();
        mTitleStringList.clear();
        mTabInfoList.add(new TabStringBean(TAB_INDEX_VIP, "VIP专区"));
        mTabInfoList.add(new TabStringBean(TAB_INDEX_MONTH_GET, "月月领专区"));
        mTabInfoList.add(new TabStringBean(TAB_INDEX_PURCHASING, "品牌专区"));
        HandbagZoneFragment fragment;
        for (int i = 0; i < mTabInfoList.size(); i++) {
            TabStringBean tabStringBean = mTabInfoList.get(i);
            // Switching on i works because tab i was added with TAB_INDEX value i. The ID strings
            // used here must match the mapping in startSearchPrd. For example, i = 1 gives "321"
            // both for the fragment and for a search run on that tab.
            switch (i) {
                case TAB_INDEX_VIP:
                    fragment = HandbagZoneFragment.newInstance("318");
                    break;
                case TAB_INDEX_MONTH_GET:
                    fragment = HandbagZoneFragment.newInstance("321");
                    break;
                default:
                    //品牌专区
                    fragment = HandbagZoneFragment.newInstance("319");
                    break;
            }
            lazyFragments.add(fragment);
            mTitleStringList.add(tabStringBean.getTitle());
        }
        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpHandbagZone.setAdapter(mSectionsPagerAdapter);
        // An offscreen limit equal to the tab count (3) keeps every tab's fragment alive while the
        // user swipes between them.
        vpHandbagZone.setOffscreenPageLimit(lazyFragments.size());
        vpHandbagZone.setCurrentItem(currentTabIndex);
        // The tab strip is bound to the pager with the collected titles. setCurrentTab then keeps
        // the highlighted tab in line with the page set just above.
        tabHandbagZone.setViewPager(currentTabIndex, vpHandbagZone, mTitleStringList.toArray(new String[mTitleStringList.size()]));
        tabHandbagZone.setCurrentTab(currentTabIndex);
        tabHandbagZone.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }

            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelectedEvent(int position) {
                // Recording the selection here is what lets startSearchPrd send the ID of the
                // visible tab. The keyboard is closed on each page change.
                currentTabIndex = position;
                KeyboardUtil.hideKeyboard(tv_header_title);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //如果有传入参数，需要切换到对应的TAB栏目
        if (intent.hasExtra("position")) {
            currentTabIndex = intent.getIntExtra("position", 0);
            tabHandbagZone.setCurrentTab(currentTabIndex, true);
        }

    }

    @Override
    public void initListener() {
        ivItemSearch.setOnClickListener(this);
        icHeaderShare.setOnClickListener(this);
        etItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for any other
                // action leaves it to the default editor handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        startSearchPrd(v);
                        return true;
                }
                return false;
            }
        });
    }

    private void startSearchPrd(View v) {
        // The click guard gets the id of the view that fired it: the edit text for the keyboard
        // action, and ivItemSearch for the button. The search runs only when the guard returns
        // true.
        if (ButtonUtil.noFastDoubleClick(v.getId())) {
            //实现软键盘强制收回
            KeyboardUtil.hideKeyboard(etItemSearch);
            // The keyword is trimmed but not checked, so a blank box still starts a search with an
            // empty string.
            String keyword = etItemSearch.getText().toString().trim();

            String userLeagueId = "318";
            // The "318" default is overwritten by every branch. For example, currentTabIndex 0
            // gives "318", 1 gives "321", and 2 or any other value gives "319".
            switch (currentTabIndex) {
                case TAB_INDEX_VIP:
                    userLeagueId = "318";
                    break;
                case TAB_INDEX_MONTH_GET:
                    userLeagueId = "321";
                    break;
                default:
                    //品牌专区
                    userLeagueId = "319";
                    break;
            }
            //按当前专区搜索商品
            SearchPrdListActivity.start(this, keyword, 1, userLeagueId);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id. Only ivItemSearch and icHeaderShare are registered to
        // this listener in initListener.
        if (v.getId() == R.id.fl_header_back) {
            //返回
            finish();
        } else if (v.getId() == R.id.ivItemSearch) {
            startSearchPrd(v);
        } else if (v.getId() == R.id.icHeaderShare) {
            //分享专区
            if (ButtonUtil.noFastDoubleClick(v.getId())){
                // The share link carries the signed-in user's number from TCUserMgr, and the
                // dialog is built with fixed title and description text.
                String linkUrl = "http://share.example/bag?sn=" + TCUserMgr.getInstance().getSnNo();
                new ShareDialog(this, "悦月领", "悦月领，让消费变免费", null,
                        linkUrl, 2);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_handbag_zone;
    }
}
