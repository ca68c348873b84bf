/*
 * Shows a paging image banner whose height follows the image of the page on screen. setBanner
 * copies the given list, clears the height cache, and either hides this view or hands the list to
 * the XBanner. The XBanner then calls loadBanner for each page, which loads the cover image
 * through GlideAsDrawableUtil. Each load callback records a pixel height for its position in
 * bannerHeightLinkedMap, and onPageSelected resizes the banner to that height when one exists.
 * Page 0 also resizes the banner on its first successful load, so the banner has a height before
 * any page is selected.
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

public class PrdTopBannerView extends FrameLayout {

    /**
     * Found in the inflated layout by setView; setBanner still null-checks it before handing over
     * data.
     */
    private XBanner topPrdBanner;
    /**
     * Set once page 0 has sized the banner. Nothing resets it, so after a later setBanner only
     * onPageSelected resizes the banner.
     */
    private boolean hasShowFirstBanner;
    /**
     * Maps page position to banner height in pixels. The first value stored for a position is
     * kept, because both callbacks check the key before putting. setBanner clears it.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap();
    /**
     * The list handed to the XBanner; setBanner refills it in place rather than replacing it.
     */
    private List<PrdListTopBannerBean> bannerInfoList = new ArrayList<>();

    public PrdTopBannerView(@NonNull Context context) {
        super(context);
        setView(context);
    }

    public PrdTopBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    protected void setView(Context context) {
        // Inflated without attaching, then added explicitly, so rootView is the layout's own root
        // rather than this FrameLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_prd_top_banner, this, false);
        addView(rootView);
        topPrdBanner = rootView.findViewById(R.id.topPrdBanner);
        topPrdBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page's height is stored only once its image load has called back. Loads can
                // finish out of order, so only the key is checked.
                if (!bannerHeightLinkedMap.isEmpty()) {
                    if (bannerHeightLinkedMap.containsKey(position)) {
                        Integer height = bannerHeightLinkedMap.get(position);
                        ViewGroup.LayoutParams layoutParams = topPrdBanner.getLayoutParams();
                        layoutParams.height = height;
                        topPrdBanner.setLayoutParams(layoutParams);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        topPrdBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Other model types or item roots are skipped, so no height is ever recorded for
                // that position.
                if (model instanceof PrdListTopBannerBean && view instanceof FrameLayout) {
                    PrdListTopBannerBean prdListTopBannerBean = (PrdListTopBannerBean) model;
                    final String imagePath = prdListTopBannerBean.getCoverImg();
                    FrameLayout flBanner = (FrameLayout) view;
                    AppCompatImageView ivBannerImage = flBanner.findViewById(R.id.ivTopPrdBanner);
                    // The placeholder drawable shows while loading; the callback below records the
                    // height used for page changes.
                    GlideAsDrawableUtil.load(getContext(), imagePath, R.drawable.img_default_shape_375_150, ivBannerImage, new AsDrawableCallBack() {
                        @Override
                        public void onLoadSuccess(Drawable resource, boolean isSetImage) {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            // A zero intrinsic width or height makes the product 0, so the view is
                            // not resized and no height is stored on success.
                            if (width * height > 0) {
                                // xScale is the image width divided by the R.dimen.sw_px_375 size.
                                // For a 750×300 image and a 375 px target, xScale is 2 and yScale
                                // is -150, so scale is 2 and the view becomes 375×150.
                                float xScale = 1f * width / ResourceUtil.getPx(R.dimen.sw_px_375);
                                float yScale = 1f * height / -2;
                                float scale = Math.max(xScale, yScale);
                                // Rounding up keeps the scaled size from falling a pixel short of
                                // the exact ratio.
                                width = (int) Math.ceil(width / scale);
                                height = (int) Math.ceil(height / scale);
                                // Any exception while resizing, such as null layout params, is
                                // printed and the height is not recorded.
                                try {
                                    ViewGroup.LayoutParams layoutParams = ivBannerImage.getLayoutParams();
                                    layoutParams.width = width;
                                    layoutParams.height = height;
                                    // The drawable is set here only when the callback's isSetImage
                                    // flag is true.
                                    if (isSetImage) {
                                        ivBannerImage.setImageDrawable(resource);
                                    }
                                    ivBannerImage.setLayoutParams(layoutParams);
                                    if (!bannerHeightLinkedMap.containsKey(position)) {
                                        LogUtils.e("imagePath", "position " + position + "height " + height);
                                        bannerHeightLinkedMap.put(position, height);
                                    }
                                    // The current page's own height is applied straight away,
                                    // since onPageSelected only resizes on a page change.
                                    if (position == 0 && !hasShowFirstBanner) {
                                        hasShowFirstBanner = true;
                                        ViewGroup.LayoutParams layoutParams1 = topPrdBanner.getLayoutParams();
                                        layoutParams1.height = height;
                                        topPrdBanner.setLayoutParams(layoutParams1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onLoadError(Drawable errorDrawable) {
                            // A failed load stores the R.dimen.sw_px_150 size, so the banner still
                            // resizes when this page is selected.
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
     * Null or empty data hides the view; a previous XBanner data set is not replaced in that case.
     */
    public void setBanner(List<PrdListTopBannerBean> data) {
        bannerInfoList.clear();
        // Heights belong to the old pages, so they are dropped before the new list is shown.
        bannerHeightLinkedMap.clear();
        if (ListUtil.isNotEmpty(data)) {
            bannerInfoList.addAll(data);
        }
        if (ListUtil.isNotEmpty(bannerInfoList)) {
            ViewUtil.showViews(this);
            if (null != topPrdBanner) {
                topPrdBanner.setBannerData(R.layout.layout_prd_top_banner, bannerInfoList);
            }
        } else {
            ViewUtil.goneViews(this);
        }
    }
}
