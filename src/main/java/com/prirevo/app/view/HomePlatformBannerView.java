/*
 * Shows a swipeable platform banner whose height follows each image's aspect ratio. setBanner
 * copies the list and passes it to XBanner, which calls loadBanner for each page. loadBanner loads
 * the image; once its size is known, or the load fails, setBannerItemImage sizes the image to the
 * screen width, records that page's height in bannerHeightLinkedMap and sets the banner's own
 * height the first time page 0 arrives. onPageSelected applies the recorded height whenever a page
 * is selected, and clicks go to HomeBannerUtil with the matching entry from bannerInfoList.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.util.HomeBannerUtil;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 描述:首页平台Banner
 */
public class HomePlatformBannerView extends FrameLayout {
    private XBanner homePlatformBanner;

    /**
     * Maps a page position to its computed pixel height; the first height stored for a position is
     * kept until setBanner clears the map.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();
    private List<HomeBannerInfo> bannerInfoList = new ArrayList<>();
    /**
     * Set once page 0 has sized the banner, so later loads of page 0 do not resize it again until
     * setBanner resets the flag.
     */
    private boolean hasShowFirstBanner;

    public HomePlatformBannerView(Context context) {
        super(context);
        setView(context);
    }

    public HomePlatformBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        // The view starts hidden, and only a setBanner call with a non-empty list shows it.
        ViewUtil.goneViews(this);
        removeAllViews();
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_home_platform_banner, null, false);
        addView(contentView);
        homePlatformBanner = contentView.findViewById(R.id.homePlatformBanner);
        homePlatformBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (model instanceof HomeBannerInfo) {
                    // The entry is read from bannerInfoList by position rather than from model;
                    // the two match because setBannerData is given this same list.
                    HomeBannerInfo homeBannerInfo = bannerInfoList.get(position);
                    if (homeBannerInfo != null) {
                        HomeBannerUtil.doClick(getContext(), homeBannerInfo, view);
                    }
                }
            }
        });
        homePlatformBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // A page whose image has not finished loading has no entry yet, so the banner
                // keeps its current height.
                if (bannerHeightLinkedMap.containsKey(position)) {
                    int bannerHeight = bannerHeightLinkedMap.get(position);
                    ViewGroup.LayoutParams bannerParams = homePlatformBanner.getLayoutParams();
                    bannerParams.height = bannerHeight;
                    homePlatformBanner.setLayoutParams(bannerParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        homePlatformBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                if (model instanceof HomeBannerInfo) {
                    if (view instanceof FrameLayout) {
                        String bannerImgUrl = ((HomeBannerInfo) model).getCoverImg();
                        HGifImageView ivHomeBanner = ((FrameLayout) view).findViewById(R.id.ivHomePlatformBanner);
                        ivHomeBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ivHomeBanner.display(bannerImgUrl, R.drawable.img_default_shape_375_109, new HGifImageView.DisplayCallBack() {
                            @Override
                            public void onError() {
                                // When the load fails, the sw_px_375 by sw_px_109 dimensions are
                                // used, so the page still gets a height in that ratio.
                                int defaultBannerWidth = ResourceUtil.getPx(R.dimen.sw_px_375);
                                int defaultBannerHeight = ResourceUtil.getPx(R.dimen.sw_px_109);
                                setBannerItemImage(position, ivHomeBanner, defaultBannerWidth, defaultBannerHeight);
                            }

                            @Override
                            public void onCompleted(Drawable resource) {
                                // The drawable's intrinsic size supplies the image's aspect ratio.
                                int bannerWidth = resource.getIntrinsicWidth();
                                int bannerHeight = resource.getIntrinsicHeight();
                                setBannerItemImage(position, ivHomeBanner, bannerWidth, bannerHeight);
                            }
                        });
                    }
                }
            }
        });
    }

    private void setBannerItemImage(int position, HGifImageView view, int bannerWidth, int bannerHeight) {
        // A zero width or height is skipped, because it would give a zero scale or a zero height.
        if (bannerWidth == 0 || bannerHeight == 0) {
            return;
        }
        // Worked example: a 750x218 image on a 1080 px wide screen gives bannerScale of about
        // 0.694. The second term is -109, so maxScale stays 0.694, and the image is sized to
        // ceil(750/0.694)=1080 by ceil(218/0.694)=314.
        float bannerScale = (float) bannerWidth / DisplayUtil.getScreenWidth();
        float maxScale = Math.max(bannerScale, (float) bannerHeight / -2);
        int maxBannerWidth = (int) Math.ceil(bannerWidth / maxScale);
        int maxBannerHeight = (int) Math.ceil(bannerHeight / maxScale);
        try {
            // Exceptions while applying layout params are printed and swallowed, so they do not
            // escape the image loader's callback.
            ViewGroup.LayoutParams bannerParams = view.getLayoutParams();
            bannerParams.width = maxBannerWidth;
            bannerParams.height = maxBannerHeight;
            view.setLayoutParams(bannerParams);
            if (!bannerHeightLinkedMap.containsKey(position)) {
                bannerHeightLinkedMap.put(position, maxBannerHeight);
            }
            // The first page-0 load after setBanner also sets the banner's own height, which
            // otherwise changes only in onPageSelected.
            if (position == 0 && !hasShowFirstBanner) {
                hasShowFirstBanner = true;
                ViewGroup.LayoutParams params = homePlatformBanner.getLayoutParams();
                params.height = maxBannerHeight;
                homePlatformBanner.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBanner(List<HomeBannerInfo> list) {
        // Resetting lets the new page 0 set the banner height again. Heights stored for the
        // previous banners are dropped.
        hasShowFirstBanner = false;
        bannerHeightLinkedMap.clear();
        bannerInfoList.clear();
        // The caller's list is copied, so later changes to it do not reach the banner or the click
        // lookup.
        if (ListUtil.isNotEmpty(list)) {
            bannerInfoList.addAll(list);
        }
        if (ListUtil.isNotEmpty(bannerInfoList)) {
            ViewUtil.showViews(this);
            if (homePlatformBanner != null) {
                // setBannerData receives bannerInfoList itself, and the click handler indexes that
                // same list by position.
                homePlatformBanner.setBannerData(R.layout.layout_home_platform_banner, bannerInfoList);
            }
        } else {
            ViewUtil.goneViews(this);
        }

    }

}
