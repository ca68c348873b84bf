/*
 * Shows an auto-playing XBanner of HomeBannerInfo pages that starts hidden and appears only once
 * setBanner receives data. As each page's cover image loads, the image view is sized to the screen
 * width minus a margin with its aspect ratio kept, and the height is stored per page position.
 * Selecting a page then resizes the banner to that stored height. Page 0's size is copied to the
 * banner itself on its first load, and clicks are passed to HomeBannerUtil and logged.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.util.HomeBannerUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.stx.xhb.androidx.XBanner;

import java.util.LinkedHashMap;
import java.util.List;

public class HomeActBannerView extends FrameLayout {
    private XBanner homeActivityBanner;
    /**
     * Set when page 0's size is first applied to the banner. Nothing in this class clears it, so
     * that copy happens once for the view's lifetime, even across later setBanner calls.
     */
    private boolean hasShowFirstBanner;
    /**
     * Maps a page position to the image height in pixels from that page's loaded image. The first
     * value per position wins, and setBanner clears the map for non-empty data.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();

    public HomeActBannerView(Context context) {
        super(context);
        setView(context);
    }

    /**
     * The attribute constructor also sets GONE directly, on top of the hiding done inside setView.
     */
    public HomeActBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
        setVisibility(GONE);
    }

    protected void setView(Context context) {
        // The view is hidden and emptied before inflating, so calling setView again replaces the
        // content instead of stacking a second banner layout.
        ViewUtil.goneViews(this);
        removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_act_banner, null, false);
        addView(view);
        homeActivityBanner = view.findViewById(R.id.homeActivityBanner);
        homeActivityBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A position with no stored height, because its image has not loaded yet, leaves
                // the banner at its current height.
                if (!bannerHeightLinkedMap.isEmpty()) {
                    Integer height;
                    if (bannerHeightLinkedMap.containsKey(position)) {
                        height = bannerHeightLinkedMap.get(position);
                        if (height != null) {
                            int bannerHeight = height;
                            ViewGroup.LayoutParams layoutParams = homeActivityBanner.getLayoutParams();
                            layoutParams.height = bannerHeight;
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
                // HomeBannerUtil receives the whole model with the context and clicked view, and
                // then the center-banner page visit is logged. Other model types are ignored.
                if (model instanceof HomeBannerInfo) {
                    HomeBannerInfo homeBannerInfo = (HomeBannerInfo) model;
                    HomeBannerUtil.doClick(context, homeBannerInfo, view);
                    LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_CENTER_BANNER);
                }
            }
        });
        homeActivityBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, final int position) {
                // The item root must be a FrameLayout that contains ivHomeActivityBannerV5, which
                // comes from the image_home_act_banner_v5 layout set in setBanner.
                if (model instanceof HomeBannerInfo && view instanceof FrameLayout) {
                    String bannerImageUrl = ((HomeBannerInfo) model).getCoverImg();
                    final YLCircleGifImageView ivHomeActivityBannerV5 = ((FrameLayout) view).findViewById(R.id.ivHomeActivityBannerV5);
                    ivHomeActivityBannerV5.display(bannerImageUrl, R.drawable.img_default_shape_355_104, new HGifImageView.DisplayCallBack() {
                        @Override
                        public void onCompleted(Drawable drawable) {
                            int intrinsicWidth = drawable.getIntrinsicWidth();
                            int intrinsicHeight = drawable.getIntrinsicHeight();
                            if (intrinsicWidth != 0 && intrinsicHeight != 0) {
                                float reSizeWidth, reSizeHeight;
                                // For positive intrinsic sizes, max picks intrinsicWidth over the
                                // available width, because the height term divided by -2 is
                                // negative. The width therefore fills the screen width minus
                                // sw_px_20, and the height keeps the ratio. Example: 1560x456 with
                                // 1040 px available gives scale 1.5, width 1040 and height 304.
                                reSizeWidth = ((float) intrinsicWidth) / Math.max((float) intrinsicWidth / (DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_20)), ((float) intrinsicHeight / -2f));
                                reSizeHeight = ((float) intrinsicHeight) / Math.max(((float) intrinsicWidth) / ((float) (DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_20))), ((float) intrinsicHeight) / -2f);
                                int width = (int) Math.ceil(reSizeWidth);
                                int height = (int) Math.ceil(reSizeHeight);
                                // If the image view has no layout params, the assignments throw
                                // and the trace is printed. In that case neither the height map
                                // nor the banner size is updated.
                                try {
                                    ViewGroup.LayoutParams bannerImageLayoutParams = ivHomeActivityBannerV5.getLayoutParams();
                                    bannerImageLayoutParams.width = width;
                                    bannerImageLayoutParams.height = height;
                                    ivHomeActivityBannerV5.setLayoutParams(bannerImageLayoutParams);
                                    // Only the first height per position is stored, so reloading
                                    // an image does not overwrite it.
                                    if (!bannerHeightLinkedMap.containsKey(position)) {
                                        bannerHeightLinkedMap.put(position, height);
                                    }
                                    // Copies page 0's size onto the banner itself so the banner is
                                    // sized even before any page selection reads the height map.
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
     * Non-empty data clears heights measured for the previous list, rebuilds the pages from
     * image_home_act_banner_v5, and shows the view if the banner was found. Empty data hides the
     * view.
     */
    public void setBanner(List<HomeBannerInfo> bannerList) {
        if (ListUtil.isNotEmpty(bannerList)) {
            bannerHeightLinkedMap.clear();
            if (null != homeActivityBanner) {
                homeActivityBanner.setBannerData(R.layout.image_home_act_banner_v5, bannerList);
                ViewUtil.showViews(this);
            }
        } else {
            ViewUtil.goneViews(this);
        }
    }

    /**
     * This and startAutoPlayAble do nothing when the banner id was not found in the layout.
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
