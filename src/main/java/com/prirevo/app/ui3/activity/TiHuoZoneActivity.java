/*
 * Shows a tabbed pickup zone for the id passed in the intent. initData requests type 1 with that
 * id from TiHuoZonePresenter, and getDataSuccess builds one TiHuoFragment per returned tab, sets
 * them into a ViewPager and binds the SlidingTabLayout to it with the tab names. The search field
 * forwards its trimmed text and the same id to SearchPrdListActivity. The tab position chosen by
 * the user is kept in currentPosition and restored whenever the pager is rebuilt.
 */
package com.prirevo.app.ui3.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.TiHuoZonePresenter;
import com.prirevo.app.ui.activity.SearchPrdListActivity;
import com.prirevo.app.ui3.fragment.TiHuoFragment;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.view.XEditTextWithClear;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TiHuoZoneActivity extends BaseActivity
        implements View.OnClickListener, IAppStringContract.IView {

    /**
     * Index-aligned with mTitles and mTitleIds; getDataSuccess clears and refills all three
     * together.
     */
    private List<TiHuoFragment> lazyFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private IAppStringContract.IPresenter mTiHuoPresenter;

    private XEditTextWithClear etItemSearch;
    private LinearLayout bgItemSearch;

    /**
     * Zone id read from the "key_value" extra; used for the tab request and for searches.
     */
    private String id;
    private String title;
    /**
     * Last tab chosen by the user, written by the page-change callback and 0 until a tab is
     * picked.
     */
    private int currentPosition;

    private List<String> mTitles = new ArrayList<>();
    private List<String> mTitleIds = new ArrayList<>();

    private SlidingTabLayout tabTaoBaoIndex;
    private CanScrollViewPager vpTaoBaoIndex;
    private FrameLayout flHeaderBack;

    @Override public void initBundleData(Intent intent) {
        id = intent.getStringExtra("key_value");
        title = intent.getStringExtra("key_arg_title");
    }

    @Override protected void initView() {
        flHeaderBack = findViewById(R.id.flHeaderBack);
        tabTaoBaoIndex = findViewById(R.id.tabTaoBaoIndex);
        vpTaoBaoIndex = findViewById(R.id.vpTaoBaoIndex);

        etItemSearch = findViewById(R.id.etItemSearch);
        bgItemSearch = findViewById(R.id.bgItemSearch);

        bgItemSearch.setBackgroundResource(R.drawable.bg_search_white_str999);

        // When no title was passed, or it is empty, the hint uses the default zone name.
        etItemSearch.setHint("搜索" + (TextUtils.isEmpty(title) ? "增值专区" : title));
        etItemSearch.setHintTextColor(0xFF999999);

        etItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Returns true only for the search action, after starting the search, so the editor
            // treats it as handled; other actions return false and keep their default behavior.
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSearch = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        startSearchPrd();
                        isSearch = true;
                        break;
                    default:
                        break;
                }
                return isSearch;
            }
        });
    }

    @Override protected void initData() {
        showLoadingDialog();
        mTiHuoPresenter = new TiHuoZonePresenter(this);
        mTiHuoPresenter.getData(1, id);
    }

    private void startSearchPrd() {
        // Hides the keyboard through flHeaderBack, then opens the search page with the trimmed
        // query, type 1 and the zone id; a query of " tea " is sent as "tea".
        KeyboardUtil.hideKeyboard(flHeaderBack);
        SearchPrdListActivity.start(this, etItemSearch.getText().toString().trim(), 1, id);
    }

    @Override protected int initLayoutId() {
        return R.layout.activity_ti_huo;
    }

    @Override public void initListener() {
        flHeaderBack.setOnClickListener(this);
        tabTaoBaoIndex.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override public void onPageScrolledEvent(int position, float positionOffset,
                                                      int positionOffsetPixels) {
            }

            @Override public void onPageSelectedEvent(int position) {
                currentPosition = position;
            }

            @Override public void onPageScrollStateChangedEvent(int state) {
            }
        });
    }

    @Override public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.flHeaderBack) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AliUtil.showNetError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int reqType) {
        dismissLoadingDialog();
        // Unchecked cast that relies on request type 1, the only one sent here, returning a
        // List<TabStringBean>.
        List<TabStringBean> tabStringBeans = (List<TabStringBean>) data;
        mTitles.clear();
        mTitleIds.clear();
        lazyFragments.clear();
        // For each tab, its name, id and a fragment created from that id are appended, so the same
        // index refers to one tab across the three lists.
        for (int i = 0; i < tabStringBeans.size(); i++) {
            mTitles.add(tabStringBeans.get(i).getName());
            mTitleIds.add(tabStringBeans.get(i).getId());
            lazyFragments.add(TiHuoFragment.newInstance(tabStringBeans.get(i).getId()));
        }
        mSectionsPagerAdapter =
                new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);
        vpTaoBaoIndex.setAdapter(mSectionsPagerAdapter);
        // Setting the offscreen limit to the number of tabs keeps all created fragments in memory,
        // so moving between tabs does not recreate them.
        vpTaoBaoIndex.setOffscreenPageLimit(lazyFragments.size());
        // Using the stored currentPosition for both pager and tab strip preserves the selection on
        // reload: a user on index 1 of four tabs stays on index 1 after the data returns.
        vpTaoBaoIndex.setCurrentItem(currentPosition);
        tabTaoBaoIndex.setViewPager(currentPosition, vpTaoBaoIndex,
                mTitles.toArray(new String[mTitles.size()]));
        tabTaoBaoIndex.setCurrentTab(currentPosition);
    }

    @Override
    public void onError(int reqType) {
        dismissLoadingDialog();
    }

}
