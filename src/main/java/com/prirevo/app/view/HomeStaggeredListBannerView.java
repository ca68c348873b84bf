/*
 * Shows the home list banner carousel, with a page counter, a background image and a flipping news
 * strip under it. setBanner copies the banner list, passes it to XBanner and shows or hides the
 * carousel, the counter and the news container. setFlipperNewsView stores the headlines but builds
 * the FlipperNewsView only while the carousel is visible, and setBanner builds it when the
 * headlines arrived first. startAutoScroll and stopAutoScroll act only after the strip has been
 * built.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.home.bean.HomeHeadLineBean;
import com.prirevo.app.util.FlipperNewsView;
import com.prirevo.app.util.HomeBannerUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:首页瀑布流list Banner
 */
public class HomeStaggeredListBannerView extends FrameLayout {
    private TextView tvBannerNum;
    private FrameLayout flHomeFlipperNews;

    private XBanner homeListBanner;

    private List<HomeBannerInfo> bannerInfoList = new ArrayList<>();

    /**
     * Background image URL; the one-argument constructor leaves it null when setView passes it to
     * setBannerBgUrl.
     */
    private String mBannerBgUrl;
    private YLCircleGifImageView bgHomeBanner;
    private View vBannerLine10;

    public HomeStaggeredListBannerView(Context context) {
        super(context);
        setView(context);
    }

    public HomeStaggeredListBannerView(Context context, String bannerBgUrl) {
        super(context);
        mBannerBgUrl = bannerBgUrl;
        setView(context);
    }

    /**
     * Can also be called after construction to swap the background; the divider vBannerLine10 is
     * shown when the image loads and hidden on error.
     */
    public void setBannerBgUrl(String url) {
        mBannerBgUrl = url;
        bgHomeBanner.display(url, R.drawable.bg_image_transparent, new HGifImageView.DisplayCallBack() {
            @Override
            public void onError() {
                ViewUtil.goneViews(vBannerLine10);

            }

            @Override
            public void onCompleted(Drawable resource) {
                ViewUtil.showViews(vBannerLine10);

            }
        });
    }

    protected void setView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_home_list_banner, null, false);
        addView(contentView);
        homeListBanner = contentView.findViewById(R.id.homeListBanner);
        bgHomeBanner = contentView.findViewById(R.id.bgHomeBanner);
        vBannerLine10 = contentView.findViewById(R.id.vBannerLine10);
        // This runs after bgHomeBanner and vBannerLine10 are looked up, because setBannerBgUrl
        // uses both.
        setBannerBgUrl(mBannerBgUrl);
        tvBannerNum = contentView.findViewById(R.id.tvBannerNum);
        flHomeFlipperNews = contentView.findViewById(R.id.flHomeFlipperNews);

        homeListBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based, so position 2 in a list of 5 reads "3 / 5"; positions
                // outside the list are ignored.
                if (position < bannerInfoList.size()) {
                    ViewUtil.setText(tvBannerNum, (position + 1) + " / " + bannerInfoList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        homeListBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (model instanceof HomeBannerInfo) {
                    HomeBannerInfo item = (HomeBannerInfo) model;
                    // Uses the context captured from setView, and logs a page statistic after each
                    // click on a HomeBannerInfo item.
                    HomeBannerUtil.doClick(context, item, view);
                    LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_CENTER_BANNER);
                }
            }
        });

        homeListBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                if (model instanceof HomeBannerInfo) {
                    if (view instanceof FrameLayout) {
                        YLCircleImageView ivHomeBanner = ((FrameLayout) view).findViewById(R.id.ivHomeBanner);
                        ivHomeBanner.setStyleType(3);
                        String bannerImage = ((HomeBannerInfo) model).getCoverImg();
                        GlideUtil.load(homeListBanner.getContext(), bannerImage, ivHomeBanner, R.drawable.img_default_shape_r10_355_140);
                    }
                }
            }
        });
    }

    public void setBanner(List<HomeBannerInfo> list) {
        bannerInfoList.clear();
        if (ListUtil.isNotEmpty(list)) {
            bannerInfoList.addAll(list);
        }
        if (ListUtil.isNotEmpty(bannerInfoList)) {
            // Builds the news strip when headlines arrived before the banners and the strip is not
            // yet visible.
            if (ListUtil.isNotEmpty(flipperNewsList) && flHomeFlipperNews.getVisibility() != View.VISIBLE) {
                showFlipperNewsView();
            }
            // This also shows the counter; the size check below hides it again when there is a
            // single banner.
            ViewUtil.showViews(homeListBanner,tvBannerNum,flHomeFlipperNews);
            // With one banner there is nothing to count, so the counter is hidden; with 4 banners
            // it starts at "1 / 4".
            if (bannerInfoList.size() > 1) {
                ViewUtil.showViews(tvBannerNum);
                ViewUtil.setText(tvBannerNum, 1 + " / " + bannerInfoList.size());
            } else {
                ViewUtil.goneViews(tvBannerNum);
            }
            if (homeListBanner != null) {
                homeListBanner.setBannerData(R.layout.image_home_banner, bannerInfoList);
            }
        } else {
            ViewUtil.goneViews(homeListBanner,tvBannerNum,flHomeFlipperNews);
        }
    }

    /**
     * These fields are declared below the methods, but their initializers still run before the
     * constructors call setView, so the list exists before any method reads it.
     */
    private List<HomeHeadLineBean> flipperNewsList = new ArrayList<>();
    private FlipperNewsView mFlipperNewsView;
    /**
     * True only after showFlipperNewsView has created mFlipperNewsView, which the auto-scroll
     * methods depend on.
     */
    private boolean hasInitTextSwitcher;

    public void setFlipperNewsView(List<HomeHeadLineBean> headLineBeanList) {
        flipperNewsList.clear();
        if (ListUtil.isNotEmpty(headLineBeanList)) {
            flipperNewsList.addAll(headLineBeanList);
            // While the carousel is hidden the headlines are only stored; setBanner builds the
            // strip later.
            if (homeListBanner.getVisibility() == View.VISIBLE) {
                showFlipperNewsView();
            }
        }
    }

    private void showFlipperNewsView() {
        if (ListUtil.isNotEmpty(flipperNewsList)) {
            hasInitTextSwitcher = true;
            // Each build replaces the previous FlipperNewsView, so only the latest one sits in the
            // container and is referenced here.
            flHomeFlipperNews.removeAllViews();
            mFlipperNewsView = new FlipperNewsView(getContext());
            mFlipperNewsView.setDataList(flipperNewsList);
            flHomeFlipperNews.addView(mFlipperNewsView);
            ViewUtil.showViews(flHomeFlipperNews);
        } else {
            hasInitTextSwitcher = false;
            ViewUtil.goneViews(flHomeFlipperNews);
        }
    }

    public void startAutoScroll() {
        // Does nothing before a strip exists, so this method can be called before any headlines
        // arrive.
        if (hasInitTextSwitcher) {
            mFlipperNewsView.startAutoScroll();
        }
    }

    public void stopAutoScroll() {
        if (hasInitTextSwitcher) {
            mFlipperNewsView.stopAutoScroll();
        }
    }

}
