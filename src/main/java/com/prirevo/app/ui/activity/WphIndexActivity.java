/*
 * Shows a screen of ten fixed product tabs, each backed by a WphIndexPrdListFragment, with five
 * header icons whose web links come from a presenter request of type 3. initData builds the
 * fragments and titles, selects the tab whose code equals mJxCode, and starts the request. The
 * presenter answers through getDataSuccess, which stores the links and shows the pager, or through
 * onError, which swaps in the empty view. Pull-to-refresh reloads the visible fragment and, while
 * the empty view shows, repeats the request; a RefreshWphIconDataEvent repeats it too. The
 * EventBus subscription lasts from initView to onDestroy.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.WphIndexTabBean;
import com.prirevo.app.bean.model.WphIndexIconBean;
import com.prirevo.app.bean.msg.RefreshWphIconDataEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.WphIndexPresenter;
import com.prirevo.app.ui.fragment.WphIndexPrdListFragment;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.XEditTextWithClear;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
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

public class WphIndexActivity extends BaseActivity implements View.OnClickListener,
        IAppStringContract.IView {

    private XEditTextWithClear etPlatformIndexSearch;
    private FrameLayout flWphIcon1;
    private FrameLayout flWphIcon2;
    private FrameLayout flWphIcon3;
    private FrameLayout flWphIcon4;
    private FrameLayout flWphIcon5;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout llEmptyList;
    private SlidingTabLayout tabWphIndex;
    private NoScrollViewPager vpWphIndex;
    /**
     * Icon links stay null until the first successful type-3 response, so iconClick ignores taps
     * made before then.
     */
    private String wphIconLink1;
    private String wphIconLink2;
    private String wphIconLink3;
    private String wphIconLink4;
    private String wphIconLink5;

    private String mJxCode;
    private IAppStringContract.IPresenter mWphIndexPresenter;

    /**
     * Holds the fragments in tab order, so an index such as currentPosition picks the fragment on
     * the matching page.
     */
    private List<WphIndexPrdListFragment> lazyFragments = new ArrayList<>();

    private BasePagerAdapter mSectionsPagerAdapter;

    private List<String> mTitleIds = new ArrayList<>();
    /**
     * Index of the selected tab: set from mJxCode in initData, then kept current by the
     * page-change callback, and read by pull-to-refresh.
     */
    private int currentPosition;
    private TextView tvPlatformIndexSearch;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;

    @Override
    public void initBundleData(Intent intent) {
        // Tab code to open first; when it equals none of the tab codes in initData,
        // currentPosition keeps its default of 0.
        mJxCode = intent.getStringExtra("key_value");
    }

    @Override
    protected void initView() {

        // Paired with the unregister in onDestroy, so events are only delivered while this screen
        // exists.
        EventBus.getDefault().register(this);

        fl_header_back = findViewById(R.id.fl_header_back);
        flWphIcon1 = findViewById(R.id.flWphIcon1);
        flWphIcon2 = findViewById(R.id.flWphIcon2);
        flWphIcon3 = findViewById(R.id.flWphIcon3);
        flWphIcon4 = findViewById(R.id.flWphIcon4);
        flWphIcon5 = findViewById(R.id.flWphIcon5);
        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText("唯品会");
        tabWphIndex = findViewById(R.id.tabWphIndex);
        tvPlatformIndexSearch = findViewById(R.id.tvPlatformIndexSearch);
        llEmptyList = findViewById(R.id.llEmptyList);
        vpWphIndex = findViewById(R.id.vpWphIndex);
        etPlatformIndexSearch = findViewById(R.id.etPlatformIndexSearch);

        vpWphIndex.setCanScroll(true);

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed at once; the real reload is shown by the fragment or by
                // the loading dialog below.
                refreshLayout.finishRefresh();

                if (AliUtil.isNetworkConnected()) {
                    // currentPosition is an index into lazyFragments; the null check covers a
                    // position with no fragment.
                    WphIndexPrdListFragment item = ListUtil.getItem(lazyFragments, currentPosition);
                    if (item != null) {
                        item.refreshData(false);
                    }

                    /*空页面时，下拉刷新重新获取数据*/
                    if (ViewUtil.isVisible(llEmptyList)) {
                        // The empty view shows after onError, so this repeats the icon request
                        // that failed; getDataSuccess hides the view again on success.
                        showLoadingDialog();
                        mWphIndexPresenter.getData(3);
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {

        // Closed again by getDataSuccess or onError, whichever the presenter calls for this
        // request.
        showLoadingDialog();

        mWphIndexPresenter = new WphIndexPresenter(this);
        // Type 3 tags the request; the same number selects the branch in getDataSuccess and is
        // passed back to onError.
        mWphIndexPresenter.getData(3);

        /*Tab数据*/
        List<WphIndexTabBean> mWphIndexTabBeans = new ArrayList<>();
        // The first argument is the tab title and the second the code that is handed to the
        // fragment and compared with mJxCode.
        mWphIndexTabBeans.add(new WphIndexTabBean("女装精选", "7hfpy0m4"));
        mWphIndexTabBeans.add(new WphIndexTabBean("男装精选", "wj7evz2j"));
        mWphIndexTabBeans.add(new WphIndexTabBean("美妆精选", "vd0wbfdx"));
        mWphIndexTabBeans.add(new WphIndexTabBean("数码电子", "dpot8m5u"));
        mWphIndexTabBeans.add(new WphIndexTabBean("精选-首饰", "szkl4kj7"));
        mWphIndexTabBeans.add(new WphIndexTabBean("鞋包精选", "byh9331t"));
        mWphIndexTabBeans.add(new WphIndexTabBean("母婴精选", "gkf52p8p"));
        mWphIndexTabBeans.add(new WphIndexTabBean("居家精选", "cnrzcs22"));
        mWphIndexTabBeans.add(new WphIndexTabBean("运动户外精选", "indvf44e"));
        mWphIndexTabBeans.add(new WphIndexTabBean("家用电器", "uggxpyh5"));

        /*先清空再添加，防止生成重复的Tab*/
        mTitleIds.clear();

        // The list is filled just above with ten entries, so this branch is the one taken.
        if (ListUtil.isNotEmpty(mWphIndexTabBeans)) {

            for (int i = 0; i < mWphIndexTabBeans.size(); i++) {
                mTitleIds.add(mWphIndexTabBeans.get(i).getJxName());

                WphIndexPrdListFragment fragment = WphIndexPrdListFragment.newInstance(
                        mWphIndexTabBeans.get(i).getJxCode());
                lazyFragments.add(fragment);

                // Example: if mJxCode equals the code of the fourth entry, currentPosition becomes
                // 3 and that tab opens first.
                if (StringUtil.equals(mJxCode, mWphIndexTabBeans.get(i).getJxCode())) {
                    currentPosition = i;
                }

            }

            mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
            vpWphIndex.setAdapter(mSectionsPagerAdapter);

            //设置页面预加载个数
            vpWphIndex.setOffscreenPageLimit(lazyFragments.size());

            // Titles are added in the same loop as the fragments, so tab i is labelled for page i.
            tabWphIndex.setViewPager(currentPosition, vpWphIndex,
                    mTitleIds.toArray(new String[mTitleIds.size()]));

            //跳转到指定的界面
            vpWphIndex.setCurrentItem(currentPosition);

            //跳转到指定的界面
            tabWphIndex.setCurrentTab(currentPosition);

            ViewUtil.showViews(tabWphIndex, vpWphIndex);
            ViewUtil.goneViews(llEmptyList);

        } else {
            showEmptyView();
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_wph_index;
    }

    @Override
    public void initListener() {

        etPlatformIndexSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed; returning false leaves every other
                // action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchPrd(v);
                    return true;
                }
                return false;
            }
        });

        fl_header_back.setOnClickListener(this);
        tvPlatformIndexSearch.setOnClickListener(this);
        flWphIcon1.setOnClickListener(this);
        flWphIcon2.setOnClickListener(this);
        flWphIcon3.setOnClickListener(this);
        flWphIcon4.setOnClickListener(this);
        flWphIcon5.setOnClickListener(this);

        /*tab切换事件*/
        tabWphIndex.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int position) {
                // Keeps pull-to-refresh aimed at the page the user is looking at.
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

    private void startSearchPrd(View v) {
        // The double-click guard is keyed by view id, so the search field and the search text each
        // have their own guard.
        if (ButtonUtil.noFastDoubleClick(v.getId())) {

            KeyboardUtil.hideKeyboard(tvPlatformIndexSearch);
            // Passes the trimmed input, which may be empty, with the same type 3 used for this
            // screen's requests.
            SearchPrdListActivity.start(WphIndexActivity.this,
                    etPlatformIndexSearch.getText().toString().trim(), 3);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_header_back) {
            finish();
        } else if (id == R.id.tvPlatformIndexSearch) {
            startSearchPrd(v);
        } else if (id == R.id.flWphIcon1) {
            // Each icon is guarded by its own id, so a quick tap on one icon does not block a tap
            // on another.
            if (ButtonUtil.noFastDoubleClick(v.getId())) {
                iconClick(wphIconLink1);
            }
        } else if (id == R.id.flWphIcon2) {
            if (ButtonUtil.noFastDoubleClick(v.getId())) {
                iconClick(wphIconLink2);
            }
        } else if (id == R.id.flWphIcon3) {
            if (ButtonUtil.noFastDoubleClick(v.getId())) {
                iconClick(wphIconLink3);
            }
        } else if (id == R.id.flWphIcon4) {
            if (ButtonUtil.noFastDoubleClick(v.getId())) {
                iconClick(wphIconLink4);
            }
        } else if (id == R.id.flWphIcon5) {
            if (ButtonUtil.noFastDoubleClick(v.getId())) {
                iconClick(wphIconLink5);
            }
        }
    }

    private void iconClick(String wphIconLink) {
        // TextUtils.isEmpty covers both null and empty, so links not yet loaded open nothing.
        if (!TextUtils.isEmpty(wphIconLink)) {
            //跳转到H5页面对应的链接
            PlatformUtil.goWebView1CloseBtn(wphIconLink);
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();

        // Only type 3 is handled; for any other type this method only closes the dialog.
        switch (type) {
            case 3:

                // The cast relies on the presenter delivering a WphIndexIconBean for type 3; the
                // five links are copied into fields for onClick.
                WphIndexIconBean wphIndexIconBean = (WphIndexIconBean) data;
                wphIconLink1 = wphIndexIconBean.getIconLink1();
                wphIconLink2 = wphIndexIconBean.getIconLink2();
                wphIconLink3 = wphIndexIconBean.getIconLink3();
                wphIconLink4 = wphIndexIconBean.getIconLink4();
                wphIconLink5 = wphIndexIconBean.getIconLink5();

                // Undoes showEmptyView, so a successful retry after an error brings the tabs back.
                ViewUtil.showViews(tabWphIndex, vpWphIndex);
                ViewUtil.goneViews(llEmptyList);

                break;
        }

    }

    /*重新请求接口更新ICON数据*/
    @Subscribe
    public void onRefreshWphIconDataEvent(RefreshWphIconDataEvent refreshWphIconDataEvent) {
        // Any non-null event triggers a fresh request; no loading dialog is shown for this reload.
        if (refreshWphIconDataEvent != null) {
            mWphIndexPresenter.getData(3);
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // Any failure, including a failed icon request, hides the whole pager; pull-to-refresh is
        // then the way back.
        showEmptyView();
    }

    private void showEmptyView() {
        // Tabs and pager are hidden together and the empty view shown, which is the state the
        // refresh listener checks for.
        ViewUtil.goneViews(tabWphIndex, vpWphIndex);
        ViewUtil.showViews(llEmptyList);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //提示是否有网
        AliUtil.showNetError();
    }
}
