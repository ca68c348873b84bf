/*
 * Builds a home-page block made of an auto-playing XBanner of HomeActivityBannerInfo pages above a
 * two-column grid of activity items. setBanner feeds the banner. As each page image finishes
 * loading, its image view is sized to the available screen width with its aspect ratio kept, and
 * the resulting height is stored per page. onPageSelected later resizes the whole banner to the
 * selected page's stored height. The first page's size is also copied to the banner once per
 * setBanner call, tracked by hasShowFirstBanner, while setActItemList fills the grid on its own.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.HomeActivityBannerInfo;
import com.prirevo.app.ui.adapter2.HomeActListAdapter;
import com.prirevo.app.util.HomeIconUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.stx.xhb.androidx.XBanner;

import java.util.LinkedHashMap;
import java.util.List;

public class HomeActBanner1PrdView extends FrameLayout {
    private XBanner homeActivityBanner;
    /**
     * True once page 0's measured size has been copied onto the banner. setBanner resets it, so
     * each new data set resizes the banner again.
     */
    private boolean hasShowFirstBanner;
    /**
     * Maps a page position to the image height in pixels measured when that page's image loaded.
     * Only the first height recorded for a position is kept, and setBanner clears the map for new
     * non-empty data.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();
    private RecyclerView rvHomeActItemList;
    private HomeActListAdapter mHomeActListAdapter;

    public HomeActBanner1PrdView(Context context) {
        super(context);
        setView(context);
    }

    public HomeActBanner1PrdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    protected void setView(Context context) {
        // Because the layout is inflated with a null parent, the root's layout_ attributes from
        // XML are not applied. addView then gives the root this FrameLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_act_prd_banner, null, false);
        addView(view);
        homeActivityBanner = view.findViewById(R.id.homeActivityBanner);
        rvHomeActItemList = view.findViewById(R.id.rvHomeActItemList);
        homeActivityBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages whose image has not loaded yet have no entry, so selecting them leaves the
                // banner at the previous height.
                if (!bannerHeightLinkedMap.isEmpty()) {
                    Integer height;
                    if (bannerHeightLinkedMap.containsKey(position)) {
                        height = bannerHeightLinkedMap.get(position);
                        if (height != null) {
                            ViewGroup.LayoutParams layoutParams = homeActivityBanner.getLayoutParams();
                            layoutParams.height = height;
                            homeActivityBanner.setLayoutParams(layoutParams);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        homeActivityBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Clicks on models of other types are ignored. For an activity banner, the skip
                // type, icon JSON, clicked view and URL go to HomeIconUtil, and then the
                // center-banner page visit is logged.
                if (model instanceof HomeActivityBannerInfo) {
                    HomeActivityBannerInfo homeBannerInfo = (HomeActivityBannerInfo) model;
                    HomeIconUtil.click1SkipType(context, homeBannerInfo.getSkipType(), homeBannerInfo.getIconJson(), view, homeBannerInfo.getUrl());
                    LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_CENTER_BANNER);
                }
            }
        });
        homeActivityBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, final int position) {
                // XBanner calls this for each page with its model and the item view inflated from
                // the layout passed in setBanner. The image view is looked up inside that item's
                // FrameLayout root.
                if (model instanceof HomeActivityBannerInfo && view instanceof FrameLayout) {
                    String bannerImageUrl = ((HomeActivityBannerInfo) model).getCover();
                    final YLCircleGifImageView ivBannerImage = ((FrameLayout) view).findViewById(R.id.ivHomeActivityBanner);
                    ivBannerImage.display(bannerImageUrl, R.drawable.img_default_shape_355_104, new HGifImageView.DisplayCallBack() {
                        @Override
                        public void onCompleted(Drawable drawable) {
                            int intrinsicWidth = drawable.getIntrinsicWidth();
                            int intrinsicHeight = drawable.getIntrinsicHeight();
                            if (intrinsicWidth != 0 && intrinsicHeight != 0) {
                                float reSizeWidth, reSizeHeight;
                                // With positive intrinsic sizes, the second argument of max is
                                // negative, so the scale is intrinsicWidth divided by the screen
                                // width minus sw_px_20. Dividing by that scale makes the width
                                // fill the space and scales the height by the same factor.
                                // Example: a 520x152 image with 1040 px available gives scale 0.5,
                                // width 1040 and height 304.
                                reSizeWidth = ((float) intrinsicWidth) / Math.max((float) intrinsicWidth / (DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_20)), (float) intrinsicHeight / -2f);
                                reSizeHeight = ((float) intrinsicHeight) / Math.max((float) intrinsicWidth / (float) (DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_20)), (float) intrinsicHeight / -2f);
                                // Rounding up keeps the view from being a pixel short of the
                                // scaled image.
                                int width = (int) Math.ceil(reSizeWidth);
                                int height = (int) Math.ceil(reSizeHeight);
                                // If the image view has no LayoutParams, the assignment below
                                // throws. The catch prints the trace and skips recording this
                                // page's height and the banner resize.
                                try {
                                    ViewGroup.LayoutParams bannerImageLayoutParams = ivBannerImage.getLayoutParams();
                                    bannerImageLayoutParams.width = width;
                                    bannerImageLayoutParams.height = height;
                                    ivBannerImage.setLayoutParams(bannerImageLayoutParams);
                                    // The first measured height is kept, so a later reload of the
                                    // same position resizes the image view but does not change the
                                    // stored value.
                                    if (!bannerHeightLinkedMap.containsKey(position)) {
                                        bannerHeightLinkedMap.put(position, height);
                                    }
                                    // Page 0's size is copied onto the banner itself the first
                                    // time it loads after setBanner. This sizes the banner before
                                    // any page selection has read the height map.
                                    if (position == 0 && !hasShowFirstBanner) {
                                        hasShowFirstBanner = true;
                                        ViewGroup.LayoutParams layoutParams = homeActivityBanner.getLayoutParams();
                                        layoutParams.width = width;
                                        layoutParams.height = height;
                                        homeActivityBanner.setLayoutParams(layoutParams);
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

    /**
     * Resets the first-page flag even for empty data. Non-empty data also clears stored heights
     * before XBanner rebuilds its pages from image_home_act_banner_1_prd, and the view is shown
     * only if the banner was found. Empty data hides the whole view.
     */
    public void setBanner(List<HomeActivityBannerInfo> bannerList) {
        hasShowFirstBanner = false;
        if (ListUtil.isNotEmpty(bannerList)) {
            bannerHeightLinkedMap.clear();
            if (null != homeActivityBanner) {
                homeActivityBanner.setBannerData(R.layout.image_home_act_banner_1_prd, bannerList);
                ViewUtil.showViews(this);
            }
        } else {
            ViewUtil.goneViews(this);
        }
    }

    /**
     * Each non-empty call decodes the background bitmap again, builds a new two-column
     * GridLayoutManager and a new HomeActListAdapter, and hands the list to the adapter. Empty
     * data hides only the grid, not the banner.
     */
    public void setActItemList(List<HomeActivityBannerInfo> mList) {
        if (ListUtil.isNotEmpty(mList)) {
            ViewUtil.showViews(rvHomeActItemList);
            Bitmap itemBitmap = BitmapUtil.getBitmapByRes(getContext().getResources(), R.drawable.bg_home_4_icon_v2);
            rvHomeActItemList.setBackground(new BitmapDrawable(itemBitmap));
            rvHomeActItemList.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mHomeActListAdapter = new HomeActListAdapter();
            rvHomeActItemList.setAdapter(mHomeActListAdapter);
            mHomeActListAdapter.setList(mList);
        } else {
            ViewUtil.goneViews(rvHomeActItemList);
        }
    }

    /**
     * This and startAutoPlayAble do nothing when the banner id was not found in the inflated
     * layout.
     */
    public void stopAutoPlayAble() {
        if (null != homeActivityBanner) {
            homeActivityBanner.stopAutoPlay();
        }
    }

    public void startAutoPlayAble() {
        if (null != homeActivityBanner) {
            homeActivityBanner.startAutoPlay();
        }
    }
}
