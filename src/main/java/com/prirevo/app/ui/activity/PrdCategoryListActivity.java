/*
 * Shows products grouped by category, with a banner strip on top and one PrdCategoryListFragment
 * per category tab in a swipeable pager. initData sends two presenter requests: mark 2 for the
 * banners and mark 1 for the categories. getDataSuccess routes each response by its mark. Banner
 * images are scaled as they load, their heights are cached per position in bannerHeightLinkedMap,
 * and the banner container takes the cached height whenever a page is selected. A search from the
 * keyboard or the search icon sends the trimmed query to every category fragment.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.PrdCategoryTabBean;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.SelfSupportPresenter;
import com.prirevo.app.ui.fragment.PrdCategoryListFragment;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.view.HGifImageView;
import com.prirevo.app.view.XEditTextWithClear;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 自营商品分类列表
 */
public class PrdCategoryListActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    /** 顶部返回按钮 */
    private FrameLayout fl_header_back;
    /** 顶部标题文字 */
    private TextView tv_header_title;

    private SlidingTabLayout categoryTabLayout;

    private NoScrollViewPager vpPrdCategory;

    private AppCompatImageView ivItemSearch;

    private XEditTextWithClear etItemSearch;
    private XBanner selfPrdCategoryBanner;
    /**
     * Set once the first banner image has sized the banner container, so later loads of position 0
     * do not resize it again.
     */
    private boolean hasShowFirstBanner;

    private IAppStringContract.IPresenter mPrdCategoryPresenter;

    private BasePagerAdapter mSectionsPagerAdapter;

    private LinearLayout llEmptyList;

    private String mCategoryId;

    private String mTitle;

    /**
     * Maps banner position to scaled image height as images finish loading; onPageSelected reads
     * it to resize the banner, and setBanner clears it when new data arrives.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();

    @Override
    public void initBundleData(Intent intent) {
        // Compared with each category id in getDataSuccess to choose the tab shown first.
        mCategoryId = intent.getStringExtra("key_category_id");
        mTitle = intent.getStringExtra("key_activity_title");
    }

    @Override
    protected void initView() {
        AliUtil.showNetError();
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        selfPrdCategoryBanner = (XBanner) findViewById(R.id.selfPrdCategoryBanner);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        llEmptyList = (LinearLayout) findViewById(R.id.llEmptyList);
        if (!TextUtils.isEmpty(mTitle)) {
            tv_header_title.setText(mTitle);
        } else {
            // Without a title extra, a fixed default title is shown.
            tv_header_title.setText("悦月领自营");
        }
        tv_header_title.setTextColor(Color.BLACK);
        categoryTabLayout = (SlidingTabLayout) findViewById(R.id.categoryTabLayout);
        vpPrdCategory = (NoScrollViewPager) findViewById(R.id.vpPrdCategory);
        vpPrdCategory.setCanScroll(true);
        ivItemSearch = (AppCompatImageView) findViewById(R.id.ivItemSearch);
        etItemSearch = (XEditTextWithClear) findViewById(R.id.etItemSearch);
        etItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search and is consumed; any other
                // action returns false and gets default handling.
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
        showLoadingDialog();
        mPrdCategoryPresenter = new SelfSupportPresenter(this);
        // Two independent requests: mark 2 loads the banners and mark 1 the category tabs;
        // whichever response or error comes first dismisses the loading dialog.
        mPrdCategoryPresenter.getData(2);
        mPrdCategoryPresenter.getData(1);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_prd_category_list;
    }

    @Override
    public void initListener() {
        ivItemSearch.setOnClickListener(this);
        fl_header_back.setOnClickListener(this);
        selfPrdCategoryBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resizes the banner container to the height cached for the selected page, so
                // banners with different aspect ratios fit; positions whose image has not loaded
                // yet keep the current height.
                if (!bannerHeightLinkedMap.isEmpty()) {
                    if (bannerHeightLinkedMap.containsKey(position)) {
                        int value = bannerHeightLinkedMap.get(position);
                        ViewGroup.LayoutParams layoutParams = selfPrdCategoryBanner.getLayoutParams();
                        layoutParams.height = value;
                        selfPrdCategoryBanner.setLayoutParams(layoutParams);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        selfPrdCategoryBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                if (model instanceof PrdListTopBannerBean) {
                    if (view instanceof FrameLayout) {
                        String imageUrl = ((PrdListTopBannerBean) model).getCoverImg();
                        final HGifImageView ivListCommonTopBanner = ((FrameLayout) view).findViewById(R.id.ivListCommonTopBanner);
                        ivListCommonTopBanner.display(imageUrl, R.drawable.img_default_shape_375_129, new HGifImageView.DisplayCallBack() {
                            @Override
                            public void onCompleted(Drawable drawable) {
                                int width = drawable.getIntrinsicWidth();
                                int height = drawable.getIntrinsicHeight();
                                // Skipped when either intrinsic dimension is 0, which would make
                                // the scaling below divide by zero.
                                if (width != 0 && height != 0) {
                                    // Both sides are divided by the same factor, so the aspect
                                    // ratio is kept, and then rounded up; for example, a 750×258
                                    // image on a 375-pixel-wide screen gives factor 2 and a
                                    // 375×129 view.
                                    float maxValue = Math.max(width / (float)DisplayUtil.getScreenWidth(), height / -2.0f);
                                    width = (int) Math.ceil(width / maxValue);
                                    height = (int) Math.ceil(height / maxValue);
                                    try {
                                        ViewGroup.LayoutParams para = ivListCommonTopBanner.getLayoutParams();
                                        para.width = width;
                                        para.height = height;
                                        ivListCommonTopBanner.setLayoutParams(para);
                                        // The first measured height for a position is kept;
                                        // reloading the same position does not overwrite it.
                                        if (!bannerHeightLinkedMap.containsKey(position)) {
                                            bannerHeightLinkedMap.put(position, height);
                                        }
                                        // Gives the container the first banner's height the first
                                        // time it loads; heights for other pages are applied later
                                        // by onPageSelected.
                                        if (position == 0 && !hasShowFirstBanner) {
                                            hasShowFirstBanner = true;
                                            ViewGroup.LayoutParams categoryBanner = selfPrdCategoryBanner.getLayoutParams();
                                            categoryBanner.height = height;
                                            selfPrdCategoryBanner.setLayoutParams(categoryBanner);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        });

                    }
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fl_header_back) {
            // Hides a soft keyboard opened by the search field before the activity closes.
            KeyboardUtil.hideKeyboard(fl_header_back);
            finish();
        } else if (view.getId() == R.id.ivItemSearch) {
            if (ButtonUtil.isFastDoubleClick(view.getId())) { //重复点击拦截
                return;
            }
            startSearchPrd();
        }
    }

    private void startSearchPrd() {
        // Until the category response has created the fragments the list is empty, and a search
        // does nothing.
        if (ListUtil.isNotEmpty(lazyFragments)) {
            // 循环将要搜索的关键字传到fragment里进行请求
            for (int i = 0; i < lazyFragments.size(); i++) {
                lazyFragments.get(i).startSearchPrd(etItemSearch.getText().toString().trim());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private List<PrdCategoryListFragment> lazyFragments = new ArrayList<>();
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();

    @Override
    public void getDataSuccess(Object obj, int apiMark) {
        dismissLoadingDialog();
        if (1 == apiMark) {
            List<PrdCategoryTabBean> list = (List<PrdCategoryTabBean>) obj;
            mTitleIds.clear();
            mTitleStringList.clear();
            int currentPosition = 0;
            // Builds one fragment per category in response order; currentPosition becomes the
            // index whose id equals mCategoryId, or the last such index if several match, and
            // stays 0 if none does.
            for (int i = 0; i < list.size(); i++) {
                mTitleIds.add(new TabStringBean(i, list.get(i).getName()));
                mTitleStringList.add(list.get(i).getName());
                PrdCategoryListFragment prdCategoryListFragment = new PrdCategoryListFragment();
                prdCategoryListFragment.setCategoryId(list.get(i).getId());
                lazyFragments.add(prdCategoryListFragment);
                if (StringUtil.equals(mCategoryId, list.get(i).getId())) {
                    currentPosition = i;
                }
            }
            mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
            vpPrdCategory.setAdapter(mSectionsPagerAdapter);
            // Sets the off-screen limit to the number of categories so the pager keeps every
            // category page instead of destroying off-screen ones.
            vpPrdCategory.setOffscreenPageLimit(lazyFragments.size());
            vpPrdCategory.setCurrentItem(currentPosition);
            // Titles are passed in the same order as the fragments, so tab i always drives page i.
            categoryTabLayout.setViewPager(currentPosition, vpPrdCategory, mTitleStringList.toArray(new String[mTitleStringList.size()]));
            categoryTabLayout.setCurrentTab(currentPosition);
            ViewUtil.showViews(categoryTabLayout, vpPrdCategory);
            ViewUtil.goneViews(llEmptyList);
        } else if (2 == apiMark) {
            setBanner((List<PrdListTopBannerBean>) obj);
        }
    }

    @Override
    public void onError(int apiMark) {
        dismissLoadingDialog();
        // Only mark -1 switches to the empty view; other failures leave the current views as they
        // are.
        if (apiMark == -1) {
            ViewUtil.goneViews(categoryTabLayout, vpPrdCategory);
            ViewUtil.showViews(llEmptyList);
        }
    }

    private void setBanner(List<PrdListTopBannerBean> bannerList) {
        // An empty banner list leaves the banner and its height cache untouched.
        if (ListUtil.isNotEmpty(bannerList)) {
            // Cleared before new data is set so heights measured for the old images are not
            // applied to different images at the same positions.
            bannerHeightLinkedMap.clear();
            if (selfPrdCategoryBanner != null) {
                selfPrdCategoryBanner.setBannerData(R.layout.layout_common_list_top_banner, bannerList);
                ViewUtil.showViews(selfPrdCategoryBanner);
            }
        }
    }
}
