/*
 * Shows product search results in six tabs, one per product source, each backed by a
 * SearchPrdListFragment. The start methods pass keyword, category and tab position as extras;
 * initBundleData reads them and initData fills the search box before initFragment builds the
 * fragments from the box text. The search button or the keyboard's search action pushes the
 * trimmed keyword to every fragment through refreshKeyWord. Tab changes update currentTabPosition
 * and ask the newly shown fragment to check for an empty list. EventBus registration in initView
 * is paired with unregistration in onDestroy, and PDD authorization events act only while the PDD
 * tab is shown.
 */
package com.prirevo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.bean.msg.PddAuthorizationEvent;
import com.prirevo.app.ui.fragment.BaseSearchPrdListFragment;
import com.prirevo.app.ui.fragment.SearchPrdListFragment;
import com.prirevo.app.util.PddUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** 商品搜索列表 */
public class SearchPrdListActivity extends BaseActivity implements View.OnClickListener {
    //编辑搜索关键词
    private EditText etSearch;
    //搜索按钮
    private TextView tvSearchBtn;
    private FrameLayout fl_header_back;
    //搜索结果
    private SlidingTabLayout prdListTabLayout;
    private CanScrollViewPager vpSearchPrdList;
    /**
     * Kept in tab order, so a tab position is also the fragment's index.
     */
    private List<SearchPrdListFragment> lazyFragments = new ArrayList<>();

    //搜索的关键词
    private String mKeyWord;

    /**
     * Passed unchanged to every fragment; null when the caller gave none.
     */
    private String mCategoryId;

    /**
     * Read only from the "key_theme_id" extra, which none of the start methods shown here sets.
     */
    private String mThemeId;

    private BasePagerAdapter mSectionsPagerAdapter;
    /** true,表示视频链接的商品 */
    private boolean isVideoLinkPrd;

    /**
     * Starts from the "key_position" extra (default TAB_POSITION_JD), is updated on each page
     * change, and gates the PDD authorization event.
     */
    private int currentTabPosition;

    /**
     * Each bean holds tab index, title and source type; mTitleStringList holds the titles in the
     * same order for the tab layout.
     */
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();

    private static final int TAB_COUNT = 6;
    /**
     * These are tab positions, not source types: PDD sits at 2 with type 2, but WPH sits at 3 with
     * type 4 and TB at 4 with type 3.
     */
    public static final int TAB_POSITION_JD = 0;
    public static final int TAB_POSITION_SELF = 1;
    public static final int TAB_POSITION_PDD = 2;
    public static final int TAB_POSITION_WPH = 3;
    public static final int TAB_POSITION_TB = 4;
    public static final int TAB_POSITION_DY = 5;

    /**
     * Opens the screen with a keyword, starting tab and category; the other two overloads leave
     * out category, or category and keyword.
     */
    public static void start(Context context, String searchKey, int position, String categoryId) {
        Intent starter = new Intent(context, SearchPrdListActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("key_search_keyword", searchKey);
        mBundle.putString("key_category_id", categoryId);
        mBundle.putInt("key_position", position);
        starter.putExtras(mBundle);

        context.startActivity(starter);
    }

    /**
     * Defaults to true unless the "key_is_save_key_word" extra overrides it, and is handed to
     * every fragment.
     */
    private boolean saveKeyWord = true;

    public static void start(Context context, String searchKey, int position) {
        Intent starter = new Intent(context, SearchPrdListActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("key_search_keyword", searchKey);
        mBundle.putInt("key_position", position);
        starter.putExtras(mBundle);

        context.startActivity(starter);
    }

    public static void start(Context context, int position) {
        Intent starter = new Intent(context, SearchPrdListActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("key_position", position);
        starter.putExtras(mBundle);

        context.startActivity(starter);
    }


    @Override
    public void initBundleData(Intent mBundle) {
        mKeyWord = mBundle.getStringExtra("key_search_keyword");
        mCategoryId = mBundle.getStringExtra("key_category_id");
        mThemeId = mBundle.getStringExtra("key_theme_id");
        // Missing string extras come back null; a missing position falls back to the JD tab.
        currentTabPosition = mBundle.getIntExtra("key_position", TAB_POSITION_JD);
        isVideoLinkPrd = mBundle.getBooleanExtra("key_is_video_link_prd", false);
        saveKeyWord = mBundle.getBooleanExtra("key_is_save_key_word", true);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_search_prd_list;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so events arrive only while the activity
        // exists.
        EventBus.getDefault().register(this);

        etSearch =  findViewById(R.id.etSearch);
        tvSearchBtn =  findViewById(R.id.tvSearchBtn);
        fl_header_back =  findViewById(R.id.fl_header_back);
        prdListTabLayout =  findViewById(R.id.prdListTabLayout);
        vpSearchPrdList =  findViewById(R.id.vpSearchPrdList);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only the IME search action; any other action returns false so default
                // editor handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Clears all three lists first, so a repeated call rebuilds the tabs instead of appending
     * duplicates.
     */
    private void initFragment() {
        mTitleIds.clear();
        mTitleStringList.clear();
        lazyFragments.clear();
        for (int i = 0; i < TAB_COUNT; i++) {
            switch (i) {
                case 0:
                    // The third argument is the source type the fragment receives through getType,
                    // which differs from the tab index for WPH and TB.
                    mTitleIds.add(new TabStringBean(i, "京东", 1));
                    break;
                case 1:
                    mTitleIds.add(new TabStringBean(i, "自营", 0));
                    break;
                case 2:
                    mTitleIds.add(new TabStringBean(i, "拼多多", 2));
                    break;
                case 3:
                    mTitleIds.add(new TabStringBean(i, "唯品会", 4));
                    break;
                case 4:
                    mTitleIds.add(new TabStringBean(i, "淘宝", 3));
                    break;
                case 5:
                    mTitleIds.add(new TabStringBean(i, "抖音", 5));
                    break;
            }
        }

        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean titleIdString = mTitleIds.get(i);

            // Reads the box that initData has already filled, so every fragment starts with the
            // launch keyword (or empty text).
            String key = etSearch.getText().toString().trim();
            BaseSearchPrdListFragment.SearchPrdParams params = new BaseSearchPrdListFragment.SearchPrdParams(isVideoLinkPrd, titleIdString.getType(), saveKeyWord, key, mThemeId, mCategoryId);
            SearchPrdListFragment f = SearchPrdListFragment.newInstance(params);
            lazyFragments.add(f);
            mTitleStringList.add(titleIdString.getTitle());

        }
        mSectionsPagerAdapter = new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);
        vpSearchPrdList.setAdapter(mSectionsPagerAdapter);
        // With a limit equal to the page count (6), no fragment is destroyed while off screen.
        vpSearchPrdList.setOffscreenPageLimit(lazyFragments.size());
        // Pager and tab strip start on the same position so the highlighted tab matches the
        // visible page.
        vpSearchPrdList.setCurrentItem(currentTabPosition);
        prdListTabLayout.setViewPager(currentTabPosition, vpSearchPrdList, mTitleStringList.toArray(new String[mTitleStringList.size()]));
        prdListTabLayout.setCurrentTab(currentTabPosition);
        prdListTabLayout.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int position) {
                currentTabPosition = position;
                // getItem may return null for an index outside the list, hence the check before
                // checkListEmpty.
                SearchPrdListFragment item = ListUtil.getItem(lazyFragments, currentTabPosition);
                if (item != null) {
                    item.checkListEmpty();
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
    protected void initData() {
        // Leaves the box empty when the keyword is null or empty.
        if (!TextUtils.isEmpty(mKeyWord)) {
            etSearch.setText(mKeyWord);
        }
        // Must run after the box is filled, because each fragment's initial keyword is read from
        // it.
        initFragment();
    }

    @Override
    public void initListener() {
        tvSearchBtn.setOnClickListener(this);
        fl_header_back.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        // Hides the keyboard by the edit box's window token before closing.
        KeyboardUtil.hideKeyboard(etSearch.getWindowToken());
        finish();
    }

    private void startSearch() {
        KeyboardUtil.hideKeyboard(etSearch);
        // Stores the trimmed text even when empty, and every fragment receives it, not only the
        // visible tab.
        mKeyWord = etSearch.getText().toString().trim();
        for (int i=0;i<lazyFragments.size();i++){
            SearchPrdListFragment fragment = lazyFragments.get(i);
            fragment.refreshKeyWord(mKeyWord);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Either the search icon or the search button starts the same search.
        if (id == R.id.ic_search_logo || id == R.id.tvSearchBtn) {//点击搜索图标或搜索按钮
            startSearch();
        } else if (id == R.id.fl_header_back) {
            onClickBack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示拼多多授权页面
     */
    @Subscribe
    public void onEventPddAuthorization(PddAuthorizationEvent event) {
        // Ignored while another tab is shown, so only the PDD tab opens the authorization page
        // with the event's URL.
        if (event != null && currentTabPosition == TAB_POSITION_PDD) {
            PddUtil.authorization(this, event.getAuthUrl());
        }
    }


}
