/*
 * Shows a home banner carousel with a "current / total" counter, fed through setBanner. setBanner
 * copies the given items into bannerInfoList, which the page listener reads to build the counter
 * text, and passes that same list to the XBanner. Clicks go to HomeBannerUtil first and then
 * record a page log.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.HomeBannerUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

public class HomeItemViewBanner extends FrameLayout {
    private XBanner homeBanner;
    private TextView tvBannerNum;

    /**
     * Copy of the latest banner items, owned by this view. It is cleared and refilled on every
     * setBanner call so the counter total matches the shown data.
     */
    private List<HomeBannerInfo> bannerInfoList=new ArrayList<>();

    public HomeItemViewBanner(Context context) {
        super(context);
        setView(context);
    }

    private void setView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_home_item_banner, this);

        homeBanner = (XBanner) findViewById(R.id.homeBanner);
        tvBannerNum = (TextView) findViewById(R.id.tvBannerNum);

        homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bound check keeps the counter from showing a position past the copied list.
                // Example: with 3 items, position 1 shows "2 / 3".
                if(position<bannerInfoList.size()){
                    String numDesc = (position+1)+" / "+bannerInfoList.size();
                    ViewUtil.setText(tvBannerNum,numDesc);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        homeBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if(model instanceof HomeBannerInfo){
                    HomeBannerInfo homeBannerInfo = (HomeBannerInfo) model;
                    HomeBannerUtil.doClick(context,homeBannerInfo,view);

                    // The page log is written only for HomeBannerInfo items, after their click has
                    // been handled.
                    LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_TOP_BANNER);
                }
            }
        });
        homeBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                if(model instanceof HomeBannerInfo){
                    if(view instanceof FrameLayout){
                        YLCircleImageView ivHomeBanner = ((FrameLayout) view).findViewById(R.id.ivHomeBanner);
                        ivHomeBanner.setStyleType(3);

                        String url = ((HomeBannerInfo) model).getCoverImg();
                        // Each page's image is loaded into that page layout's own image view, with
                        // a placeholder drawable until it arrives.
                        GlideUtil.load(homeBanner.getContext(), url, ivHomeBanner, R.drawable.img_default_shape_r10_355_140);
                    }
                }
            }
        });
    }

    public void setBanner(List<HomeBannerInfo> homeBanners) {
        // Null and empty input both leave the list empty, which then hides both the banner and the
        // counter.
        bannerInfoList.clear();
        if(ListUtil.isNotEmpty(homeBanners)){
            bannerInfoList.addAll(homeBanners);
        }

        if(ListUtil.isNotEmpty(bannerInfoList)){
            ViewUtil.showViews(homeBanner);
            // A single banner gets no counter. For two or more items the counter is shown and set
            // here to "1 / n" for the first page.
            if(bannerInfoList.size()>1){
                ViewUtil.showViews(tvBannerNum);
                String numDesc = 1+" / "+bannerInfoList.size();
                ViewUtil.setText(tvBannerNum,numDesc);
            }else {
                ViewUtil.goneViews(tvBannerNum);
            }

            if (homeBanner != null) {
                // The carousel gets bannerInfoList rather than the caller's list, so later changes
                // to the caller's list do not reach it.
                homeBanner.setBannerData(R.layout.image_home_banner, bannerInfoList);
            }
        }else {
            ViewUtil.goneViews(homeBanner,tvBannerNum);
        }

    }
}
