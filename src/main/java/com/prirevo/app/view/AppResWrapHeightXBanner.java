/*
 * Shows a carousel of local image resources and resizes each slide, and the carousel itself, to
 * follow each image's aspect ratio. setBanner resets the recorded heights and passes the list to
 * the XBanner base. It turns on auto-play only when there is more than one item. For each slide,
 * the adapter reads a resource id and loads it into the layout's ivAppXBanner view. On completion
 * it sizes that view to bannerWidth wide with a proportional height; on error it uses the fixed
 * setBannerSize values. The first height for each slide goes into mBannerHeightMap, slide 0 also
 * sizes the banner once, and the page listener applies the stored height whenever a page is
 * selected.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 描述：APP的XBanner，自动根据图片的宽高比设置高度
 */
public class AppResWrapHeightXBanner extends XBanner {
    /**
     * Pixel height per slide position. setTopBannerImageSize fills it and onPageSelected reads it.
     * Only the first height for a position is kept, and setBanner empties it so a new list starts
     * fresh.
     */
    private LinkedHashMap<Integer, Integer> mBannerHeightMap = new LinkedHashMap<>();
    /**
     * banner图片的宽度（也就是设置给XBanner的宽）
     */
    private int bannerWidth;
    /**
     * banner图片的高度（也就是设置给XBanner的高）
     */
    private int bannerHeight;
    /**
     * When false, setBanner never calls setAutoPlayAble or startAutoPlay, so the base class's own
     * auto-play setting stays in force.
     */
    private boolean autoPlay = true;
    /**
     * 是否已经对banner进行过单独设置第一张banner大小
     */
    private boolean hasShowFirstBanner;

    public AppResWrapHeightXBanner(Context context) {
        this(context, null);
    }

    public AppResWrapHeightXBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppResWrapHeightXBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Must be called before images load. bannerWidth drives the scaling in onCompleted, and both
     * values are the fallback size in onError. If bannerWidth is left at 0, the width ratio
     * becomes infinite and the slide comes out 0 by 0.
     */
    public AppResWrapHeightXBanner setBannerSize(int bannerWidth, int bannerHeight) {
        this.bannerWidth = bannerWidth;
        this.bannerHeight = bannerHeight;
        return this;
    }

    public AppResWrapHeightXBanner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /**
     * Registers the page listener and the image adapter once per instance. Both read the fields
     * above at the time they run, so later setters affect later loads.
     */
    private void initView() {
        /*翻页时按记录的图片高度调整XBanner的高度*/
        setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A page whose image has not finished loading has no entry yet, so the banner
                // keeps its current height until a later selection.
                if (!mBannerHeightMap.isEmpty()) {
                    if (mBannerHeightMap.containsKey(position)) {
                        Integer mHeight = mBannerHeightMap.get(position);
                        if (mHeight != null) {
                            int height = mHeight.intValue();
                            // Only the height changes on page turns; the width set from slide 0
                            // stays.
                            ViewGroup.LayoutParams layoutParams = getLayoutParams();
                            layoutParams.height = height;
                            setLayoutParams(layoutParams);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        loadImage(new XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, final int position) {
                // Other model or view types are skipped, and the slide keeps whatever its layout
                // inflated.
                if (model instanceof BaseBannerInfo && view instanceof FrameLayout) {
                    final BaseBannerInfo bannerInfo = (BaseBannerInfo) model;
                    int resId = 0;
                    // Only Integer values count as resource ids; any other type leaves resId at 0.
                    if (bannerInfo.getXBannerUrl() instanceof Integer) {
                        resId = (int) bannerInfo.getXBannerUrl();
                    }
                    // The slide layout must contain a YLCircleGifImageView with id ivAppXBanner,
                    // or this cast or the call below fails.
                    final YLCircleGifImageView ivAppXBanner = (YLCircleGifImageView) ((FrameLayout) view).findViewById(R.id.ivAppXBanner);
                    ivAppXBanner.displayResource(resId, new HGifImageView.DisplayCallBack() {
                        @Override
                        public void onError() {
                            /*获取不到图片宽高比时让图片按原先设置的宽高显示*/
                            setTopBannerImageSize(bannerWidth, bannerHeight, ivAppXBanner, position);
                        }

                        @Override
                        public void onCompleted(Drawable resource) {
                            /*获取图片的宽和高*/
                            int imageWidth = resource.getIntrinsicWidth();
                            int imageHeight = resource.getIntrinsicHeight();
                            // A zero width or height would lead to 0/0 in the scaling below, so
                            // the slide is left unsized and no height is recorded for it.
                            if (imageWidth == 0 || imageHeight == 0) {
                                return;
                            }
                            /* 宽高比例*/
                            float sWRatio = imageWidth / (float) bannerWidth;
                            // The negative divisor makes this ratio negative for any positive
                            // image height. Math.max below then picks the width ratio, so only
                            // bannerWidth limits the size.
                            float sHRatio = imageHeight / (float) -2;
                            /* 真实宽高*/
                            int width = (int) Math.ceil((imageWidth / Math.max(sWRatio, sHRatio)));
                            int height = (int) Math.ceil((imageHeight / Math.max(sWRatio, sHRatio)));
                            setTopBannerImageSize(width, height, ivAppXBanner, position);
                        }
                    });
                }
            }
        });
    }

    /**
     * 设置XBanner图片的宽度及其自身的高度
     *
     * @param imageBannerWidth  图片的宽度
     * @param imageBannerHeight 图片的高度
     * @param ivAppXBanner      图片控件
     * @param position          banner的位置角标
     */
    private void setTopBannerImageSize(int imageBannerWidth, int imageBannerHeight, YLCircleGifImageView ivAppXBanner, int position) {
        // Any exception, such as a view with no layout params yet, is printed, and the recording
        // steps after it are skipped.
        try {
            //设置图片容器的宽度及其自身的高度
            ViewGroup.LayoutParams layoutParams = ivAppXBanner.getLayoutParams();
            layoutParams.width = imageBannerWidth;
            layoutParams.height = imageBannerHeight;

            //指定图片容器的宽度和高度
            ivAppXBanner.setLayoutParams(layoutParams);
            // The first result for a position wins. A later load of the same position resizes the
            // image view but does not change the stored height.
            if (!mBannerHeightMap.containsKey(position)) {
                mBannerHeightMap.put(position, imageBannerHeight);
            }
            /*第一张图的话，Banner设置宽高*/
            if (position == 0) {
                // Slide 0 sets the whole banner's width and height only once per setBanner call;
                // other pages get their height through onPageSelected.
                if (!hasShowFirstBanner) {
                    hasShowFirstBanner = true;
                    ViewGroup.LayoutParams mBannerLayoutParams = getLayoutParams();
                    mBannerLayoutParams.width = imageBannerWidth;
                    mBannerLayoutParams.height = imageBannerHeight;
                    setLayoutParams(mBannerLayoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBanner(List<? extends BaseBannerInfo> mBannerEntityList) {
        // Resetting before setBannerData keeps the heights and the first-slide flag from an
        // earlier list from applying to the new slides.
        mBannerHeightMap.clear();
        hasShowFirstBanner = false;
        /*设置banner样式*/
        setBannerData(R.layout.image_app_x_banner_r10, mBannerEntityList);
        if (autoPlay) {
            // Auto-play is enabled only for lists of more than one item. The list must be non-null
            // here whenever autoPlay is on.
            setAutoPlayAble(mBannerEntityList.size() > 1);
            startAutoPlay();
        }
    }

    /**
     * Same as the one-argument form but with a caller-chosen slide layout, which must still
     * contain ivAppXBanner.
     */
    public void setBanner(int layouResId, List<? extends BaseBannerInfo> mBannerEntityList) {
        mBannerHeightMap.clear();
        hasShowFirstBanner = false;
        /*设置banner样式*/
        setBannerData(layouResId, mBannerEntityList);
        if (autoPlay) {
            setAutoPlayAble(mBannerEntityList.size() > 1);
            startAutoPlay();
        }
    }
}
