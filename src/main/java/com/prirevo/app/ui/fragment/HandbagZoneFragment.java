/*
 * Hosts a category's product zone: an optional image banner above a tab strip and a pager of
 * HandbagZoneListFragment pages, each listing one category's products. initViews inflates the
 * binding and wires pull-to-refresh; initData and initListener both read mBinding, which initViews
 * sets. initData shows the banner only for category "318" and then builds the pages, and
 * initListener hooks up tab selection, banner clicks and banner sizing. Pages and their titles sit
 * in lazyFragments and mTitleIds in matching order, and currentPosition, updated on tab selection,
 * picks which page a refresh or tab change reaches. The banner's height follows the per-page image
 * heights kept in bannerHeightLinkedMap.
 */
package com.prirevo.app.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.HandbagVipTabBean;
import com.prirevo.app.bean.HandbagZoneBannerBean;
import com.prirevo.app.contract.HandbagZonePresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.databinding.FragmentHandbagZoneBinding;
import com.prirevo.app.ui.activity2.BecomeHandbagVipActivity;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.view.HGifImageView;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public class HandbagZoneFragment extends LazyFragment implements View.OnClickListener, IAppStringContract.IView {

    private FragmentHandbagZoneBinding mBinding;
    private String mCategoryId;
    private IAppStringContract.IPresenter mHandbagVipZonePresenter;
    private List<HandbagZoneListFragment> lazyFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<String> mTitleIds = new ArrayList<>();
    /**
     * Index of the selected tab, starting at 0; it is also the page the pager and tab strip open
     * on whenever they are rebuilt.
     */
    private int currentPosition;
    /**
     * Ensures the first banner image sizes the banner container only once.
     */
    private boolean hasShowFirstBanner;
    /**
     * Maps a banner page index to the scaled height of that page's image, recorded when the image
     * finishes loading; only the first height per index is kept.
     */
    private LinkedHashMap<Integer,Integer> bannerHeightLinkedMap = new LinkedHashMap<>();

    /**
     * Stores the category id under key_category_id, which initViews reads back through
     * getArguments(), so the fragment needs that argument before its views are created.
     */
    public static HandbagZoneFragment newInstance(String categotyId) {
        HandbagZoneFragment fragment = new HandbagZoneFragment();
        Bundle arguments = new Bundle();
        arguments.putString("key_category_id", categotyId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_handbag_zone;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        mCategoryId = getArguments().getString("key_category_id");

        mBinding = DataBindingUtil.inflate(inflater, layoutRes, container, false);
        View view = mBinding.getRoot();

        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        // Closes the refresh indicator at once, then, only when a network is available, asks the
        // selected list page to reload its first page without a loading dialog; if
        // ListUtil.getItem finds no page at currentPosition, nothing reloads.
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()){
                    HandbagZoneListFragment handbagZoneListFragment = ListUtil.getItem(lazyFragments, currentPosition);
                    if (handbagZoneListFragment != null){
                        handbagZoneListFragment.refreshData(false);
                    }
                    ViewUtil.isVisible(mBinding.includeEmptyList.llEmptyList);
                }
            }
        });


        return view;
    }

    @Override
    protected void initData() {
        // Only category "318" builds banner data; other ids skip setBanner entirely.
        if (StringUtil.equals(mCategoryId, "318")) {
            //会员区
            setBanner();
        }


        mHandbagVipZonePresenter = new HandbagZonePresenter(this);

        // The pager is built locally from mCategoryId alone, as a single page.
        showLocalTab();
    }

    @Override
    public void initListener() {
        // On tab selection, records the index, hides the soft keyboard and lets the newly shown
        // page reload if it is showing its empty placeholder.
        mBinding.tabHandbagVipZone.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageScrolledEvent(int state, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelectedEvent(int position) {
                currentPosition = position;

                KeyboardUtil.hideKeyboard(mBinding.tabHandbagVipZone);
                HandbagZoneListFragment handbagZoneListFragment = ListUtil.getItem(lazyFragments, currentPosition);
                if (handbagZoneListFragment != null){
                    handbagZoneListFragment.checkListEmpty();
                }
            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }
        });

        mBinding.handbagVipZoneBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                //启动开通会员首页
                BecomeHandbagVipActivity.start(getContext());

            }
        });

        mBinding.handbagVipZoneBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resizes the banner to the stored height of the selected page's image; a page
                // whose image has not finished loading has no entry and keeps the current height.
                if (bannerHeightLinkedMap.size()>position){
                    if (bannerHeightLinkedMap.containsKey(position)){
                        int imageHeight = bannerHeightLinkedMap.get(position);
                        ViewGroup.LayoutParams layoutParams = mBinding.handbagVipZoneBanner.getLayoutParams();
                        layoutParams.height = imageHeight;
                        mBinding.handbagVipZoneBanner.setLayoutParams(layoutParams);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



        // Binds each HandbagZoneBannerBean to the ivHandbagZoneBanner view inside its FrameLayout
        // item, showing the placeholder drawable until the image loads; other model or view types
        // are skipped.
        mBinding.handbagVipZoneBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                if (model instanceof HandbagZoneBannerBean && view instanceof FrameLayout) {
                    HandbagZoneBannerBean zoneBannerBean = (HandbagZoneBannerBean) model;
                    int coverRes = zoneBannerBean.getCoverRes();

                    FrameLayout itemLayout = (FrameLayout) view;
                    HGifImageView appCompatImageView = itemLayout.findViewById(R.id.ivHandbagZoneBanner);

                    appCompatImageView.display(coverRes, R.drawable.img_default_shape_355_129, new HGifImageView.DisplayCallBack() {
                        @Override
                        public void onCompleted(Drawable resource) {
                            int resourceIntrinsicWidth = resource.getIntrinsicWidth();
                            int resourceIntrinsicHeight = resource.getIntrinsicHeight();
                            // A zero intrinsic size skips sizing, which would otherwise divide by
                            // a zero ratio below.
                            if (resourceIntrinsicWidth != 0 && resourceIntrinsicHeight != 0) {
                                // For positive dimensions the height term is negative, so the
                                // width ratio against the sw_px_355 dimension decides and the
                                // image is scaled to that width with its aspect kept; if that
                                // dimension resolves to 355px, a 710x258 drawable gives ratio 2
                                // and a 355x129 view, with ceil rounding partial pixels up.
                                float scaleRatio = Math.max((float) resourceIntrinsicWidth / (ResourceUtil.getPx(R.dimen.sw_px_355)),
                                        resourceIntrinsicHeight / (-2f));
                                int width = (int) Math.ceil(resourceIntrinsicWidth / scaleRatio);
                                int height = (int) Math.ceil(resourceIntrinsicHeight / scaleRatio);
                                try {
                                    ViewGroup.LayoutParams layoutParams = appCompatImageView.getLayoutParams();
                                    layoutParams.width = width;
                                    layoutParams.height = height;
                                    appCompatImageView.setLayoutParams(layoutParams);

                                    // Keeps the first height per position, so rebinding the same
                                    // page does not overwrite it.
                                    if (!bannerHeightLinkedMap.containsKey(position)){
                                        bannerHeightLinkedMap.put(position,height);
                                    }

                                    // The first page's image sets the banner height once, because
                                    // otherwise the banner changes height only in onPageSelected.
                                    if (position == 0 && !hasShowFirstBanner){
                                        hasShowFirstBanner = true;
                                        ViewGroup.LayoutParams bannerLayoutParams = mBinding.handbagVipZoneBanner.getLayoutParams();
                                        bannerLayoutParams.height = height;
                                        mBinding.handbagVipZoneBanner.setLayoutParams(bannerLayoutParams);
                                    }
                                } catch (Exception e) {
                                    // Layout failures are only logged, leaving the previous sizes
                                    // in place.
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
        v.getId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    public void getDataSuccess(Object model, int requestCode) {
        dismissLoadingDialog();
        if (requestCode == 3 && model instanceof HandbagVipTabBean) {
            List<HandbagVipTabBean> recordsBeanList = new ArrayList<HandbagVipTabBean>();
            recordsBeanList.addAll((Collection<? extends HandbagVipTabBean>) model);

            this.mTitleIds.clear();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < recordsBeanList.size(); i++) {
                String trimName = StringUtil.trim(recordsBeanList.get(i).getName());
                mTitleIds.add(trimName);
                HandbagZoneListFragment recommendFragment = HandbagZoneListFragment.newInstance(recordsBeanList.get(i).getCategoryId());
                lazyFragments.add(recommendFragment);
                stringBuilder.append(trimName);
            }
            // Both grouped conditions differ only in tab count, so the flag is true exactly when
            // the trimmed titles together have at most 15 characters; four titles of four
            // characters each (16) turn it off.
            boolean useLocalBrokerage = (recordsBeanList.size() <= 5
                    && stringBuilder.toString().length() <= 15) || recordsBeanList.size() > 5
                    && stringBuilder.toString().length() <= 15;

            ViewGroup.LayoutParams layoutParams = mBinding.tabHandbagVipZone.getLayoutParams();
            // Three or fewer tabs wrap their content and never space equally, using the sw_px_30
            // gap; more tabs fill the width and use sw_px_0 when spaced equally, otherwise
            // sw_px_10.
            if (recordsBeanList.size() <= 3) {
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                useLocalBrokerage = false;
            } else {
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }

            mBinding.tabHandbagVipZone.setTabSpaceEqual(useLocalBrokerage, ResourceUtil.getPx(useLocalBrokerage ?
                    R.dimen.sw_px_0 : (recordsBeanList.size() <= 3 ? R.dimen.sw_px_30 : R.dimen.sw_px_10)));

            mSectionsPagerAdapter = new BasePagerAdapter<HandbagZoneListFragment>(getChildFragmentManager(), lazyFragments);
            mBinding.vpHandbagVipZone.setAdapter(mSectionsPagerAdapter);
            // An offscreen limit equal to the page count keeps every page's fragment alive, so
            // switching tabs does not recreate a list.
            mBinding.vpHandbagVipZone.setOffscreenPageLimit(lazyFragments.size());
            // Reusing currentPosition keeps the previously selected tab across a rebuild, and the
            // tab strip is given the same index.
            mBinding.vpHandbagVipZone.setCurrentItem(currentPosition);
            mBinding.tabHandbagVipZone.setViewPager(currentPosition, mBinding.vpHandbagVipZone, mTitleIds.toArray(new String[mTitleIds.size()]));
            mBinding.tabHandbagVipZone.setCurrentTab(currentPosition);

            ViewUtil.showViews(mBinding.llHandbagVipZone, mBinding.vpHandbagVipZone);
            ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
        }
    }

    @Override
    public void onError(int requestCode) {
        dismissLoadingDialog();
        showEmptyView();

    }

    /**
     * 展示空数据样式
     */
    private void showEmptyView() {
        ViewUtil.goneViews(mBinding.llHandbagVipZone, mBinding.vpHandbagVipZone);
        ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
    }


    /**
     * 用当前分类构建单个本地标签页
     */
    private void showLocalTab() {
        // The tab strip is hidden, since a single local page needs no tabs.
        ViewUtil.goneViews(mBinding.tabHandbagVipZone);
        ViewUtil.showViews(mBinding.llHandbagVipZone,mBinding.vpHandbagVipZone);
        ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
        List<HandbagVipTabBean> recordsBeanList = new ArrayList<HandbagVipTabBean>();
        // One entry with an empty name and this fragment's own category, so the single page lists
        // the same category; with one entry the strip wraps content, equal spacing is off and the
        // gap is sw_px_30.
        recordsBeanList.add(new HandbagVipTabBean("", mCategoryId));
        this.mTitleIds.clear();
        if (ListUtil.isNotEmpty(recordsBeanList)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < recordsBeanList.size(); i++) {
                String trimName = StringUtil.trim(recordsBeanList.get(i).getName());
                mTitleIds.add(trimName);
                HandbagZoneListFragment recommendFragment = HandbagZoneListFragment.newInstance(recordsBeanList.get(i).getCategoryId());
                lazyFragments.add(recommendFragment);
                stringBuilder.append(trimName);
            }
            boolean useLocalBrokerage = (recordsBeanList.size() <= 5
                    && stringBuilder.toString().length() <= 15) || recordsBeanList.size() > 5
                    && stringBuilder.toString().length() <= 15;

            ViewGroup.LayoutParams layoutParams = mBinding.tabHandbagVipZone.getLayoutParams();
            if (recordsBeanList.size() <= 3) {
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                useLocalBrokerage = false;
            } else {
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }

            mBinding.tabHandbagVipZone.setTabSpaceEqual(useLocalBrokerage, ResourceUtil.getPx(useLocalBrokerage ?
                    R.dimen.sw_px_0 : (recordsBeanList.size() <= 3 ? R.dimen.sw_px_30 : R.dimen.sw_px_10)));

            mSectionsPagerAdapter = new BasePagerAdapter<HandbagZoneListFragment>(getChildFragmentManager(), lazyFragments);
            mBinding.vpHandbagVipZone.setAdapter(mSectionsPagerAdapter);
            mBinding.vpHandbagVipZone.setOffscreenPageLimit(lazyFragments.size());
            mBinding.vpHandbagVipZone.setCurrentItem(currentPosition);
            mBinding.tabHandbagVipZone.setViewPager(currentPosition, mBinding.vpHandbagVipZone, mTitleIds.toArray(new String[mTitleIds.size()]));
            mBinding.tabHandbagVipZone.setCurrentTab(currentPosition);

            ViewUtil.showViews(mBinding.llHandbagVipZone,mBinding.vpHandbagVipZone);
            ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
        }


    }

    /**
     * Builds one fixed banner from a bundled drawable; the height map is cleared before new data
     * is set, so heights from earlier banner data cannot resize the new pages.
     */
    private void setBanner(){
        List<HandbagZoneBannerBean> bannerBeans = new ArrayList<>();
        bannerBeans.add(new HandbagZoneBannerBean(R.drawable.banner_handbag_zone));

        if (ListUtil.isNotEmpty(bannerBeans)){
            bannerHeightLinkedMap.clear();
            mBinding.handbagVipZoneBanner.setBannerData(R.layout.layout_handbag_zone_banner,bannerBeans);
            ViewUtil.showViews(mBinding.handbagVipZoneBanner);
        }else{
            ViewUtil.goneViews(mBinding.handbagVipZoneBanner);
        }

    }


}
