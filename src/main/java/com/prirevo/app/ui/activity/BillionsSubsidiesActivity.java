/*
 * Shows a subsidy screen with an image banner above a tab strip and a pager of product-list
 * fragments, both filled through one presenter. The presenter is asked for request code 1 (tab
 * categories) and code 7 (banner items), and it answers through getDataSuccess or onError, which
 * tell the replies apart by that same code. A tab reply rebuilds the parallel title and fragment
 * lists and rebinds the pager, while a banner reply clears the recorded page heights and reloads
 * the banner. Pull-to-refresh reloads the selected fragment and the banner, and it requests the
 * tabs again only while the empty view is showing.
 */
package com.prirevo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.BillionsSubsidiesBannerBean;
import com.prirevo.app.bean.BillionsSubsidiesTabBean;
import com.prirevo.app.contract.BillionsSubsidiesPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.databinding.ActivityBillionsSubsidiesBinding;
import com.prirevo.app.ui.fragment.BillionsSubsidiesPrdListFragment;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.view.HGifImageView;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * describe: 百亿补贴
 */

public class BillionsSubsidiesActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {
    /**
     * Set in initView; initListener and every callback dereference it, so they need initView to
     * have run first.
     */
    private ActivityBillionsSubsidiesBinding mBinding;
    private BasePagerAdapter mSectionsPagerAdapter;
    /**
     * Kept index-aligned with mTitleIds: entry i is the fragment for tab title i, and
     * getDataSuccess clears and refills both together.
     */
    private List<BillionsSubsidiesPrdListFragment> lazyFragments = new ArrayList<>();
    private List<String> mTitleIds = new ArrayList<>();
    private IAppStringContract.IPresenter mBillionsSubsidiesPresenter;
    /**
     * Index of the selected tab, updated by the tab strip callback. It picks the fragment to
     * refresh and is reused to select the same index when the tabs are rebuilt.
     */
    private int currentPosition;
    private String title;
    /**
     * Ensures the first banner page's height is pushed to the banner container only once.
     */
    private boolean hasShowFirstBanner;//是否已显示第一张Banner
    /**
     * Maps a banner page index to the pixel height its image was laid out at. Only the first
     * height recorded per page is kept, and the map is emptied when new banner data arrives.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();//保存图片的位置和高度

    /**
     * The title travels as an intent extra that initBundleData reads back; a null or empty value
     * makes the header fall back to its default text.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, BillionsSubsidiesActivity.class);
        intent.putExtra("key_activity_title", title);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        // Configures the status bar before the layout id is returned: accent color, dark icons,
        // and content not fitted to system windows.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.colorAccent).
                statusBarDarkFont(true).init();
        return R.layout.activity_billions_subsidies;
    }

    @Override
    public void initBundleData(Intent intent) {
        title = intent.getStringExtra("key_activity_title");
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.includeHeader.tvHeaderTitle.setText(TextUtils.isEmpty(title) ? "百亿补贴" : title);
        // Only pull-down refresh is enabled; paging, if any, is left to each product-list
        // fragment.
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator closes at once, and nothing is reloaded while offline; any
                // progress is shown by the fragment reload or the loading dialog instead.
                refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    // A null result means no fragment exists at this index, for example before the
                    // tabs have loaded, so the fragment reload is skipped.
                    BillionsSubsidiesPrdListFragment fragment = ListUtil.getItem(lazyFragments, currentPosition);
                    if (null != fragment) {
                        fragment.refreshData(false);
                    }
                    //刷新Banner
                    mBillionsSubsidiesPresenter.getData(7);
                    // A visible empty view means the last tab request failed or returned no
                    // categories, so the tab list is requested again under a loading dialog.
                    if (ViewUtil.isVisible(mBinding.includeEmptyList.llEmptyList)) {
                        showLoadingDialog();
                        mBillionsSubsidiesPresenter.getData(1);
                    }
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
        // Both requests go out together. Any reply dismisses the loading dialog, so whichever
        // returns first closes it.
        mBillionsSubsidiesPresenter = new BillionsSubsidiesPresenter(this);
        mBillionsSubsidiesPresenter.getData(1);
        mBillionsSubsidiesPresenter.getData(7);
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.tbBillionsSubsidies.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelectedEvent(int position) {
                // Selecting a tab lets the newly visible fragment check again whether its list is
                // empty.
                currentPosition = position;
                BillionsSubsidiesPrdListFragment fragment = ListUtil.getItem(lazyFragments, currentPosition);
                if (null != fragment) {
                    fragment.checkListEmpty();
                }
            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }
        });
        mBinding.billionsSubsidiesBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resizes the banner container to the height recorded for the selected page. A
                // page whose image has not finished loading has no entry, so the current height
                // stays unchanged.
                if (bannerHeightLinkedMap.containsKey(position)) {
                    int mIndexHeight = bannerHeightLinkedMap.get(position);
                    ViewGroup.LayoutParams layoutParams = mBinding.billionsSubsidiesBanner.getLayoutParams();
                    layoutParams.height = mIndexHeight;
                    mBinding.billionsSubsidiesBanner.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBinding.billionsSubsidiesBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each page is inflated from the layout passed in setBanner, whose root must be a
                // FrameLayout holding the image view; any other model or root is skipped.
                if (model instanceof BillionsSubsidiesBannerBean && view instanceof FrameLayout) {
                    String imgUrl = ((BillionsSubsidiesBannerBean) model).getCoverImg();
                    final HGifImageView ivIndexBanner = ((FrameLayout) view).findViewById(R.id.ivBillionsSubsidiesBanner);
                    ivIndexBanner.display(imgUrl, R.drawable.img_default_shape_375_129, new HGifImageView.DisplayCallBack() {
                        @Override
                        public void onCompleted(Drawable resource) {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            // Zero intrinsic sizes, such as a drawable with no fixed size, are
                            // ignored, which also avoids dividing by zero.
                            if (0 != width && 0 != height) {
                                float widthScale = width * 1f / DisplayUtil.getScreenWidth();
                                float heightScale = height * 1f / -2.0F;
                                float scale = Math.max(widthScale, heightScale);
                                // Both sides are divided by the same scale and rounded up, so the
                                // drawable keeps its aspect ratio. For example, 750×258 with a
                                // scale of 2 gives 375×129.
                                int finalWidth = (int) Math.ceil(width / scale);
                                int finalHeight = (int) Math.ceil(height / scale);
                                try {
                                    ViewGroup.LayoutParams layoutParams = ivIndexBanner.getLayoutParams();
                                    layoutParams.width = finalWidth;
                                    layoutParams.height = finalHeight;
                                    ivIndexBanner.setLayoutParams(layoutParams);
                                    // Only the first measured height per page is stored, so
                                    // binding the same page again does not replace it.
                                    if (!bannerHeightLinkedMap.containsKey(position)) {
                                        bannerHeightLinkedMap.put(position, finalHeight);
                                    }
                                    // Page 0 is on screen before any page-change event fires, so
                                    // its height is applied to the container here rather than in
                                    // onPageSelected.
                                    if (0 == position && !hasShowFirstBanner) {
                                        hasShowFirstBanner = true;
                                        ViewGroup.LayoutParams tempLayoutParams = mBinding.billionsSubsidiesBanner.getLayoutParams();
                                        tempLayoutParams.height = finalHeight;
                                        mBinding.billionsSubsidiesBanner.setLayoutParams(tempLayoutParams);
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
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int tab) {
        dismissLoadingDialog();
        if (1 == tab) {
            // Code 1 replies carry the tab category list; the unchecked cast relies on the
            // presenter keeping that pairing.
            List<BillionsSubsidiesTabBean> mDataList = (List<BillionsSubsidiesTabBean>) data;
            mTitleIds.clear();
            lazyFragments.clear();
            if (ListUtil.isNotEmpty(mDataList)) {
                for (int i = 0; i < mDataList.size(); i++) {
                    BillionsSubsidiesTabBean billionsSubsidiesTabBean = mDataList.get(i);
                    String id = billionsSubsidiesTabBean.getId();
                    mTitleIds.add(billionsSubsidiesTabBean.getCategoriesName());
                    lazyFragments.add(BillionsSubsidiesPrdListFragment.newInstance(id));
                }
                // A new adapter is built on each tab reply so the pager shows the freshly created
                // fragments.
                mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
                mBinding.vpBillionsSubsidies.setAdapter(mSectionsPagerAdapter);
                // Keeping every page alive off screen means switching tabs neither recreates
                // fragments nor loses their loaded lists.
                mBinding.vpBillionsSubsidies.setOffscreenPageLimit(lazyFragments.size());
                // Titles are passed as an array in the same order as lazyFragments, starting at
                // the previously selected index.
                mBinding.tbBillionsSubsidies.setViewPager(currentPosition, mBinding.vpBillionsSubsidies, mTitleIds.toArray(new String[mTitleIds.size()]));
                mBinding.vpBillionsSubsidies.setCurrentItem(currentPosition);
                mBinding.tbBillionsSubsidies.setCurrentTab(currentPosition);
                ViewUtil.showViews(mBinding.tbBillionsSubsidies, mBinding.vpBillionsSubsidies);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
            } else {
                // An empty or null category list shows the empty view, which also makes the next
                // pull-to-refresh request the tabs again.
                showEmptyView();
            }
        } else if (7 == tab) {
            List<BillionsSubsidiesBannerBean> bannerData = (List<BillionsSubsidiesBannerBean>) data;
            setBanner(bannerData);
        }
    }

    @Override
    public void onError(int tab) {
        dismissLoadingDialog();
        // Only code -1 switches to the empty view; any other failure just closes the dialog and
        // leaves the current content in place.
        if (-1 == tab) {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        // Hides the tab strip and pager and shows the empty-list block with white tip text;
        // getDataSuccess reverses this when categories arrive.
        mBinding.includeEmptyList.tvDataEmptyTip.setTextColor(Color.WHITE);
        ViewUtil.goneViews(mBinding.tbBillionsSubsidies, mBinding.vpBillionsSubsidies);
        ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
    }

    private void setBanner(List<BillionsSubsidiesBannerBean> mDataList) {
        if (ListUtil.isNotEmpty(mDataList)) {
            // Old heights are dropped before the new items are bound, so each page index maps to a
            // new image's height.
            bannerHeightLinkedMap.clear();
            mBinding.billionsSubsidiesBanner.setBannerData(R.layout.layout_billions_subsidies_banner, mDataList);
            ViewUtil.showViews(mBinding.billionsSubsidiesBanner);
        } else {
            // An empty or null banner list hides the banner entirely.
            ViewUtil.goneViews(mBinding.billionsSubsidiesBanner);
        }
    }
}
