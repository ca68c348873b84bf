/*
 * Shows the self-operated product area: category tabs, each with its own product list fragment in
 * a ViewPager, plus a banner and a recommendation block. Three presenter requests start together,
 * and each result or error updates only its own part of the page. The current tab position is kept
 * in one field, updated by page swipes, tab taps and the category from the intent. Search and
 * pull-to-refresh use that position to reach the visible fragment, and the search keyword is also
 * passed to every fragment.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.PrdCategoryTabBean;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.bean.SelfSupportReCommend;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.SelfSupportPresenter;
import com.prirevo.app.databinding.ActivitySelfSupportBinding;
import com.prirevo.app.ui.fragment.SelfSupportPrdListFragment;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.view.HGifImageView;
import com.prirevo.app.view.RedCustomTabLayout;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 自营专区：分类Tab、专区Banner、推荐商品和每个分类的商品列表（路由 /app/yyl/PrdCategoryListActivity）
 */
public class SelfSupportActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ActivitySelfSupportBinding mBinding;
    private IAppStringContract.IPresenter mSelfSupportPresenter;
    /**
     * Category to open first; the tab whose id matches becomes the starting page.
     */
    private String mCategoryId;
    /**
     * Last searched text, handed to fragments built later so a rebuilt tab list keeps the search.
     */
    private String keyword = "";
    /**
     * Index into lazyFragments and the tabs; updated by swipes, tab taps and the category match.
     */
    private int currentFragmentPosition;
    private List<String> mTitleStringList = new ArrayList<>();
    /**
     * Same order as mTitleStringList, so a position picks both a tab and its fragment.
     */
    private List<SelfSupportPrdListFragment> lazyFragments = new ArrayList<>();

    @Override
    public void initBundleData(Intent intent) {
        mCategoryId = intent.getStringExtra("key_category_id");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_self_support;
    }

    @Override
    protected void initView() {
        AliUtil.showNetError();
        // Binding happens here, so initListener must run after this for mBinding to be set.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.vpSelfSupport.setCanScroll(true);
        mBinding.includeSearch.etItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning true consumes it,
                // other actions pass through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchPrd();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // One dialog covers three requests; the first response or error to arrive dismisses it.
        showLoadingDialog();
        mSelfSupportPresenter = new SelfSupportPresenter(this);
        getApiData();
    }

    /**
     * The three requests are independent; a failure in one leaves the other sections as they are.
     */
    private void getApiData() {
        mSelfSupportPresenter.getData(SelfSupportPresenter.TYPE_PRD_CATEGORY_TAB);
        mSelfSupportPresenter.getData(SelfSupportPresenter.TYPE_PRD_CATEGORY_BANNER);
        mSelfSupportPresenter.getData(SelfSupportPresenter.TYPE_RECOMMEND_LIST);
    }

    @Override
    public void initListener() {
        mBinding.flHeaderBack.setOnClickListener(this);
        mBinding.includeSearch.ivItemSearch.setOnClickListener(this);

        mBinding.vpSelfSupport.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the position in step with swipes, not just tab taps.
                currentFragmentPosition = position;
            }
        });

        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator stops at once rather than waiting for data.
                refreshLayout.finishRefresh();
                // While offline a pull does nothing.
                if (AliUtil.isNetworkConnected()) {
                    // No fragments means the tab list never loaded, so all three requests are made
                    // again; otherwise only the visible fragment reloads.
                    if (ListUtil.isEmpty(lazyFragments)) {
                        getApiData();
                    } else {
                        SelfSupportPrdListFragment fragment = ListUtil.getItem(lazyFragments, currentFragmentPosition);
                        if (fragment != null) {
                            // Only the visible page reloads; the other tabs keep their lists.
                            fragment.refreshPrdList(false);
                        }
                    }
                }
            }
        });

        mBinding.mSelfSupportBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Type checks skip models or item views that don't match the banner layout.
                if (model instanceof PrdListTopBannerBean && view instanceof FrameLayout) {
                    HGifImageView ivListTopBanner = ((FrameLayout) view).findViewById(R.id.ivListCommonTopBanner);
                    ivListTopBanner.display(((PrdListTopBannerBean) model).getCoverImg(), R.drawable.img_default_shape_355_138, null);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == mBinding.flHeaderBack.getId()) {
            finish();
        } else if (v.getId() == mBinding.includeSearch.ivItemSearch.getId()) {
            startSearchPrd();
        }
    }

    /**
     * 在当前分类里搜索
     */
    private void startSearchPrd() {
        // Hides the keyboard using any view attached to the window.
        KeyboardUtil.hideKeyboard(mBinding.flHeaderBack);
        keyword = mBinding.includeSearch.etItemSearch.getText().toString().trim();
        // Every fragment gets the keyword so switching tabs shows filtered results, but only the
        // visible one searches at once.
        for (SelfSupportPrdListFragment fragment : lazyFragments) {
            fragment.setKeyword(keyword);
        }
        SelfSupportPrdListFragment fragment = ListUtil.getItem(lazyFragments, currentFragmentPosition);
        if (fragment != null) {
            fragment.startSearchPrd(keyword);
        }
    }

    @Override
    public void getDataSuccess(Object data, int apiType) {
        dismissLoadingDialog();
        switch (apiType) {
            case SelfSupportPresenter.TYPE_PRD_CATEGORY_TAB:
                // The cast trusts the presenter to deliver this type for the tab request.
                setCategoryTab((List<PrdCategoryTabBean>) data);
                break;
            case SelfSupportPresenter.TYPE_PRD_CATEGORY_BANNER:
                setBanner((List<PrdListTopBannerBean>) data);
                break;
            case SelfSupportPresenter.TYPE_RECOMMEND_LIST:
                mBinding.mSelfSupportCommendView.setSelfSupportReCommend((SelfSupportReCommend) data);
                ViewUtil.showViews(mBinding.mSelfSupportCommendView);
                break;
            default:
                break;
        }
    }

    private void setCategoryTab(List<PrdCategoryTabBean> categoryList) {
        mTitleStringList.clear();
        lazyFragments.clear();
        // Builds one fragment per category, in server order.
        for (int i = 0; i < categoryList.size(); i++) {
            String itemCategoryId = categoryList.get(i).getId();
            mTitleStringList.add(categoryList.get(i).getName());
            SelfSupportPrdListFragment fragment = new SelfSupportPrdListFragment();
            fragment.setCategoryId(itemCategoryId);
            if (!TextUtils.isEmpty(keyword)) {
                fragment.setKeyword(keyword);
            }
            lazyFragments.add(fragment);
            //打开调用方指定的分类
            if (StringUtil.equals(mCategoryId, itemCategoryId)) {
                currentFragmentPosition = i;
            }
        }
        mBinding.mSelfSupportTabLayout.setSelectedPosition(currentFragmentPosition).setTabView(mTitleStringList, mBinding.vpSelfSupport).setOnTabClickListener(new RedCustomTabLayout.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // A tap hides the keyboard, stores the position and switches the page.
                KeyboardUtil.hideKeyboard(mBinding.flHeaderBack);
                currentFragmentPosition = position;
                mBinding.vpSelfSupport.setCurrentItem(position);
            }
        });
        mBinding.vpSelfSupport.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), lazyFragments));
        // The limit equals the tab count, so every category fragment stays alive once created.
        mBinding.vpSelfSupport.setOffscreenPageLimit(lazyFragments.size());
        // Opens the page chosen above, matching the selected tab.
        mBinding.vpSelfSupport.setCurrentItem(currentFragmentPosition);
        ViewUtil.showViews(mBinding.mSelfSupportTabLayout, mBinding.vpSelfSupport);
        // Hides the empty view in case an earlier failed tab request had shown it.
        ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
    }

    @Override
    public void onError(int apiType) {
        dismissLoadingDialog();
        // Error codes are separate constants from the TYPE_ request codes.
        if (SelfSupportPresenter.ERROR_PRD_CATEGORY_TAB == apiType) {
            ViewUtil.goneViews(mBinding.mSelfSupportTabLayout, mBinding.vpSelfSupport);
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
        } else if (SelfSupportPresenter.ERROR_PRD_CATEGORY_BANNER == apiType) {
            // Passing null reuses setBanner's empty branch to hide the banner.
            setBanner(null);
        } else if (SelfSupportPresenter.ERROR_RECOMMEND_LIST == apiType) {
            ViewUtil.goneViews(mBinding.mSelfSupportCommendView);
        }
    }

    /**
     * 没有Banner时隐藏
     */
    private void setBanner(List<PrdListTopBannerBean> bannerList) {
        // A null or empty list hides the banner instead of showing an empty carousel.
        if (ListUtil.isNotEmpty(bannerList)) {
            mBinding.mSelfSupportBanner.setBannerData(R.layout.layout_common_list_top_banner_355_136, bannerList);
            ViewUtil.showViews(mBinding.mSelfSupportBanner);
        } else {
            ViewUtil.goneViews(mBinding.mSelfSupportBanner);
        }
    }
}
