/*
 * Lists a payment zone's products by category: a top banner, a row of tabs, a pager with one
 * PaymentZoneFragment per category, and a search box. initData builds the presenter with the
 * category id from the intent, then sends request 1 for banners and request 2 for categories.
 * getDataSuccess and onError receive the replies by request id, and request 2 builds the pages and
 * selects the tab whose category matches the intent. The category builder, tab clicks, page
 * changes and pull-to-refresh all share currentFragmentPosition, and refresh reloads the page it
 * names. Searching sends the typed keyword to SearchPrdListActivity.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.PrdCategoryBean;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.contract.IAppContract;
import com.prirevo.app.contract.PaymentZonePresenter;
import com.prirevo.app.databinding.ActivityPaymentZoneBinding;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.ui.fragment.PaymentZoneFragment;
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
 * 货款专区列表
 */
public class PaymentZoneActivity extends BaseActivity implements View.OnClickListener, IAppContract.IView {


    private BasePagerAdapter mSectionsPagerAdapter;
    private List<PaymentZoneFragment> lazyFragments = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    private ActivityPaymentZoneBinding mBinding;
    private String mCategoryId;
    /**
     * Index of the selected page. It is set from the matching category when pages are built, then
     * updated by tab clicks and page changes.
     */
    private int currentFragmentPosition;
    /**
     * Null until initData runs, so getApiData and the refresh listener depend on initData having
     * run.
     */
    private IAppContract.IPresenter mPaymentZonePresenterV2;
    private String mTitle;
    /**
     * Last searched keyword; pages built afterwards by request 2 receive it.
     */
    private String keyword;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_payment_zone;
    }

    @Override
    public void initBundleData(Intent intent) {
        mCategoryId = intent.getStringExtra("key_category_id");
        mTitle = intent.getStringExtra("key_activity_title");
    }

    @Override
    protected void initView() {
        AliUtil.showNetError();
        // The binding is kept in mBinding, and all later view access goes through it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment_zone);
        mBinding.vpPaymentZone.setCanScroll(true);

        // The keyboard's search key runs the same search as the search icon. Other actions return
        // false and are left to default handling.
        mBinding.etItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchPrd();
                    return true;
                }
                return false;
            }
        });
        GlideUtil.load(this, R.drawable.bg_img_payment, mBinding.bgPaymentImg);
    }

    @Override
    protected void initData() {
        // Both requests reply through getDataSuccess or onError, and each reply closes the dialog,
        // so it closes when the first reply arrives.
        showLoadingDialog();
        mPaymentZonePresenterV2 = new PaymentZonePresenter(this, mCategoryId);
        mPaymentZonePresenterV2.getData(1);
        mPaymentZonePresenterV2.getData(2);

        // Falls back to the fixed title when the intent had no title or an empty one.
        if (!TextUtils.isEmpty(mTitle)) {
            mBinding.tvHeaderTitle.setText(mTitle);
        } else {
            mBinding.tvHeaderTitle.setText("货款专区");
        }

        mBinding.includeEmptyList.tvDataEmptyTip.setTextColor(Color.WHITE);
    }

    private void getApiData() {
        // Re-sends the banner and category requests; pull-to-refresh uses this only while no pages
        // exist.
        mPaymentZonePresenterV2.getData(1);
        mPaymentZonePresenterV2.getData(2);
    }

    @Override
    public void initListener() {
        mBinding.flHeaderBack.setOnClickListener(this);
        mBinding.ivItemSearch.setOnClickListener(this);

        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner is stopped at once. The reload below is then started only
                // when a network is connected; otherwise nothing else happens.
                refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    // With no pages yet, both requests are sent again, so the category branch of
                    // getDataSuccess appends to an empty lazyFragments. Otherwise only the current
                    // page reloads, through refreshList(false).
                    if (ListUtil.isEmpty(lazyFragments)) {
                        getApiData();
                    } else {
                        PaymentZoneFragment fragment = ListUtil.getItem(lazyFragments, currentFragmentPosition);
                        if (fragment != null) {
                            fragment.refreshList(false);
                        }
                    }
                }
            }
        });

        mBinding.paymentBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, final int position) {
                // Only a PrdListTopBannerBean bound to a FrameLayout item is filled. Its cover URL
                // is displayed with the default shape drawable passed along.
                if (model instanceof PrdListTopBannerBean && view instanceof FrameLayout) {
                    PrdListTopBannerBean bean = (PrdListTopBannerBean) model;
                    String imgUrl = bean.getCoverImg();
                    HGifImageView ivListTopBanner = ((FrameLayout) view).findViewById(R.id.ivListCommonTopBanner);
                    ivListTopBanner.display(imgUrl, R.drawable.img_default_shape_355_138, null);
                }
            }
        });

        mBinding.vpPaymentZone.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 此方法是在状态改变的时候调用，其中state这个参数有三种状态（0，1，2）。
             * state ==1的时辰默示正在滑动，
             * state==2的时辰默示滑动完毕了，
             * state==0的时辰默示什么都没做。
             */
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            /**
             * position :当前页面，及你点击滑动的页面
             * positionOffset:当前页面偏移的百分比
             * positionOffsetPixels:当前页面偏移的像素位置
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            /**
             * position表示你当前选中的页面
             */
            @Override
            public void onPageSelected(int position) {
                // Ignores a position beyond the built pages, so currentFragmentPosition always
                // indexes an existing page.
                if (lazyFragments.size() > position) {
                    currentFragmentPosition = position;

                    PaymentZoneFragment fragment = ListUtil.getItem(lazyFragments, currentFragmentPosition);
                    if (fragment != null) {
                        // checkListEmpty runs for each newly selected page.
                        fragment.checkListEmpty();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps on the same view are ignored.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == mBinding.flHeaderBack.getId()) {
            finish();
        } else if (v.getId() == mBinding.ivItemSearch.getId()) {
            startSearchPrd();
        }
    }

    private void startSearchPrd() {
        // The keyboard is hidden before the search screen opens.
        KeyboardUtil.hideKeyboard(mBinding.flHeaderBack);
        // The trimmed text is kept in keyword so pages built later by request 2 receive it; an
        // empty string is still passed to the search screen.
        keyword = mBinding.etItemSearch.getText().toString().trim();
        SearchPrdListActivity.start(PaymentZoneActivity.this, keyword, 1, "122");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int apiId) {
        dismissLoadingDialog();
        switch (apiId) {
            case 1:
                // Request 1 returns banner items, and setBanner hides the banner when that list is
                // empty.
                List<PrdListTopBannerBean> topBannerList = (List<PrdListTopBannerBean>) data;
                setBanner(topBannerList);
                break;
            case 2:
                List<PrdCategoryBean.CategoryBean> prdCategoryBeanList = (List<PrdCategoryBean.CategoryBean>) data;
                // Titles are cleared but pages are appended. That works because the category
                // request is repeated only while lazyFragments is empty.
                mTitleStringList.clear();
                for (int i = 0; i < prdCategoryBeanList.size(); i++) {
                    String itemCategoryId = prdCategoryBeanList.get(i).getId();
                    mTitleStringList.add(prdCategoryBeanList.get(i).getName());

                    PaymentZoneFragment fragment = new PaymentZoneFragment();
                    fragment.setCategoryId(itemCategoryId);
                    if (!TextUtils.isEmpty(keyword)) {
                        fragment.setKeyword(keyword);
                    }
                    lazyFragments.add(fragment);

                    // Picks the page for the intent's category. For example, ids [a, b, c] with
                    // mCategoryId b give position 1. With no match the position keeps its earlier
                    // value, 0 on first load, and with several matches the last one wins.
                    if (StringUtil.equals(mCategoryId, itemCategoryId)) {
                        currentFragmentPosition = i;
                    }
                }

                //设置标题
                mBinding.mPaymentZoneTabLayout.setVisibility(View.VISIBLE);
                // The tab row starts on the chosen page and is bound to the pager with the titles.
                // A tab click hides the keyboard and moves the pager to that tab.
                mBinding.mPaymentZoneTabLayout.setSelectedPosition(currentFragmentPosition).setTabView(mTitleStringList, mBinding.vpPaymentZone).setOnTabClickListener(new RedCustomTabLayout.OnTabClickListener() {
                    @Override
                    public void onTabClick(int position) {
                        KeyboardUtil.hideKeyboard(mBinding.flHeaderBack);

                        currentFragmentPosition = position;
                        mBinding.vpPaymentZone.setCurrentItem(position);
                    }
                });

                //布局完成后滚动到选中的标签，只执行一次
                mBinding.mPaymentZoneTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs after the tab row is laid out so the selected tab can be scrolled
                        // into view. The listener then removes itself, so later layouts do not
                        // scroll back.
                        mBinding.mPaymentZoneTabLayout.scrollToFocus(currentFragmentPosition);
                        mBinding.mPaymentZoneTabLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });

                //初始化适配器
                mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
                mBinding.vpPaymentZone.setAdapter(mSectionsPagerAdapter);
                // The offscreen limit equals the number of categories, so no category page falls
                // outside it when moving between tabs.
                mBinding.vpPaymentZone.setOffscreenPageLimit(lazyFragments.size());

                // Set after the adapter, since the pager has no pages before that.
                mBinding.vpPaymentZone.setCurrentItem(currentFragmentPosition);
                // Shows the tabs, pager and search bar and hides the empty view, undoing what
                // onError does for -2.
                ViewUtil.showViews(mBinding.mPaymentZoneTabLayout, mBinding.vpPaymentZone, mBinding.llSearchBar);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);

                break;
            default:
                break;
        }
    }


    @Override
    public void onError(int apiId) {
        dismissLoadingDialog();
        // -2 hides the tabs, pager and search bar and shows the empty view. -1 hides the banner,
        // and other ids only close the dialog.
        if (-2 == apiId) {
            ViewUtil.goneViews(mBinding.mPaymentZoneTabLayout, mBinding.vpPaymentZone, mBinding.llSearchBar);
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
        } else if (-1 == apiId) {
            setBanner(null);
        }
    }

    private void setBanner(List<PrdListTopBannerBean> eventBannerList) {
        // A null or empty list hides the banner instead of showing an empty one.
        if (ListUtil.isNotEmpty(eventBannerList)) {
            mBinding.paymentBanner.setBannerData(R.layout.layout_common_list_top_banner_355_136, eventBannerList);
            ViewUtil.showViews(mBinding.paymentBanner);
        } else {
            ViewUtil.goneViews(mBinding.paymentBanner);
        }
    }
}
