/*
 * Shows a horizontally paged banner of PrdListTopBannerBean images whose own height follows the
 * picture on the current page. setBanner stores the list and a companion view, resets the per-page
 * cache and hands the data to the XBanner. As each page image loads, its scaled height is cached
 * by page position (or a fixed fallback on error). When a page is selected, the cached height
 * resizes the banner and pushes the companion view's top padding down to match. emptyView is only
 * assigned in setBanner, and the banner only receives data there, so the load and page callbacks
 * run after it.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.glide.AsDrawableCallBack;
import com.prirevo.app.glide.GlideAsDrawableUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CustomizationBannerView extends FrameLayout {

    private XBanner customizationBanner;
    private View emptyView;
    /**
     * Own copy of the current data; setBanner clears and refills it rather than keeping the
     * caller's list.
     */
    private List<PrdListTopBannerBean> bannerInfoList = new ArrayList<>();
    /**
     * Page position to banner height in pixels, written by the image-load callbacks and read when
     * a page is selected; the first value stored for a position is kept.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<Integer, Integer>();
    /**
     * Ensures the banner is sized from page 0 only once per data set, on that page's first
     * successful load.
     */
    private boolean hasShowFirstBanner;

    public CustomizationBannerView(@NonNull Context context) {
        super(context);
        setView(context);
    }


    public CustomizationBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    protected void setView(Context context) {
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // the single child of this FrameLayout.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_customization_banner, this,
                false);
        addView(contentView);
        customizationBanner = contentView.findViewById(R.id.customizationBanner);
        customizationBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Heights may arrive in any load order, so only the presence of the position in
                // the cache is checked.
                if (bannerHeightLinkedMap.containsKey(position)) {
                    int height = bannerHeightLinkedMap.get(position);
                    ViewGroup.LayoutParams layoutParams = customizationBanner.getLayoutParams();
                    layoutParams.height = height;
                    customizationBanner.setLayoutParams(layoutParams);
                    // The companion view keeps a gap of sw_px_50 below the banner, e.g. a 300 px
                    // banner with sw_px_50 = 50 px gives a 350 px top padding.
                    emptyView.setPadding(0, height + ResourceUtil.getPx(R.dimen.sw_px_50), 0, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        customizationBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, final int position) {
                // Any other model or item-view type is left without an image and never gets a
                // cached height.
                if (model instanceof PrdListTopBannerBean && view instanceof FrameLayout) {
                    PrdListTopBannerBean bannerBean = (PrdListTopBannerBean) model;
                    String imagePath = bannerBean.getCoverImg();
                    AppCompatImageView ivBannerImage = view.findViewById(R.id.ivCustomizationBanner);
                    // Each bound page starts its own load; the callbacks capture this page's
                    // position and image view.
                    GlideAsDrawableUtil.load(getContext(), imagePath,
                            R.drawable.img_default_shape_375_150, ivBannerImage, new AsDrawableCallBack() {
                                @Override
                                public void onLoadSuccess(Drawable drawable, boolean isGif) {
                                    int bannerWidth = drawable.getIntrinsicWidth();
                                    int bannerHeight = drawable.getIntrinsicHeight();
                                    // Drawables with no intrinsic size report non-positive
                                    // dimensions, and the product check skips them so no height is
                                    // cached or applied.
                                    if (bannerWidth * bannerHeight > 0) {
                                        float max = Math.max(bannerWidth / (ResourceUtil.getPx(R.dimen.sw_px_375) * 1.0f),
                                                bannerHeight / (-2 * 1.0f));
                                        // Both sides are divided by the same factor so the aspect
                                        // ratio is kept, and rounding up avoids a one-pixel
                                        // shortfall.
                                        bannerWidth = (int) Math.ceil(bannerWidth / max);
                                        bannerHeight = (int) Math.ceil(bannerHeight / max);
                                        try {
                                            ViewGroup.LayoutParams layoutParams = ivBannerImage.getLayoutParams();
                                            layoutParams.width = bannerWidth;
                                            layoutParams.height = bannerHeight;
                                            // Only a GIF drawable is put into the view here.
                                            if (isGif) {
                                                ivBannerImage.setImageDrawable(drawable);
                                            }
                                            ivBannerImage.setLayoutParams(layoutParams);
                                            // A page can be bound and loaded again; keeping the
                                            // first height stops reloads from changing a size
                                            // already in use.
                                            if (!bannerHeightLinkedMap.containsKey(position)) {
                                                LogUtils.e("imagePath", "position " + position + "height " + bannerHeight);
                                                bannerHeightLinkedMap.put(position, bannerHeight);
                                            }
                                            // Page 0 is shown without the user selecting it, so
                                            // its height is applied here rather than in
                                            // onPageSelected.
                                            if (position == 0 && !hasShowFirstBanner) {
                                                hasShowFirstBanner = true;
                                                ViewGroup.LayoutParams bannerParams = customizationBanner.getLayoutParams();
                                                bannerParams.height = bannerHeight;
                                                customizationBanner.setLayoutParams(bannerParams);
                                                emptyView.setPadding(0, bannerHeight + ResourceUtil.getPx(R.dimen.sw_px_50), 0, 0);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onLoadError(Drawable drawable) {
                                    // A failed load still caches a height (sw_px_150), so
                                    // selecting that page later still resizes the banner; the
                                    // banner itself is not resized here.
                                    if (!bannerHeightLinkedMap.containsKey(position)) {
                                        bannerHeightLinkedMap.put(position, ResourceUtil.getPx(R.dimen.sw_px_150));
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Replaces the banner content and sets the view whose top padding tracks the banner height.
     */
    public void setBanner(List<PrdListTopBannerBean> bannerList, View emptyView) {
        this.emptyView = emptyView;
        bannerInfoList.clear();
        // Heights are tied to positions in the old list, so they are cleared along with it before
        // new data arrives.
        bannerHeightLinkedMap.clear();
        hasShowFirstBanner = false;
        if (ListUtil.isNotEmpty(bannerList)) {
            bannerInfoList.addAll(bannerList);
        }
        if (ListUtil.isNotEmpty(bannerInfoList)) {
            ViewUtil.showViews(this);
            if (customizationBanner != null) {
                customizationBanner.setBannerData(R.layout.layout_customization_banner, bannerInfoList);
            }
        } else {
            // When the new list is empty the whole view is gone and the XBanner keeps whatever
            // data it had before.
            ViewUtil.goneViews(this);
        }
    }
}
