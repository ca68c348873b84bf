/*
 * Shows a swipeable XBanner of PrdListTopBannerBean cover images, and the banner's height follows
 * the image on the current page. setBanner replaces the data and clears the height cache for each
 * position. XBanner then calls the loadBanner adapter for each page, which loads the cover into an
 * HGifImageView. When the load completes, the adapter scales the image to the 375 dimension width
 * and caches the resulting height by position. When a page is selected, the listener resizes the
 * banner to that page's cached height, and the first completed load of position 0 sizes the banner
 * directly.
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
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 学院 banner
 */
public class BusinessCollegeBanner extends FrameLayout {
    private XBanner collegeBanner;
    /**
     * Set by the first completed load of position 0 and never reset, not even by setBanner, so
     * later data sets resize the banner only through page selection.
     */
    private boolean hasShowFirstBanner;
    /**
     * Maps page position to pixel height. The first value stored for a position wins, whether it
     * comes from a completed load or from the error fallback. setBanner clears it.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();
    private List<PrdListTopBannerBean> bannerInfoList = new ArrayList<>();

    public BusinessCollegeBanner(Context context) {
        super(context);
        setView(context);
    }

    public BusinessCollegeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    protected void setView(Context context) {
        // The view starts hidden here; only setBanner with a non-empty list shows it again.
        ViewUtil.goneViews(this);

        View view = LayoutInflater.from(context).inflate(R.layout.view_business_college_banner, null, false);
        addView(view);
        collegeBanner = (XBanner) view.findViewById(R.id.collegeBanner);

        collegeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page whose image has neither loaded nor failed yet has no entry, so the banner
                // keeps its current height.
                if (bannerHeightLinkedMap.containsKey(position)) {
                    int height = bannerHeightLinkedMap.get(position);
                    ViewGroup.LayoutParams layoutParams = collegeBanner.getLayoutParams();
                    layoutParams.height = height;
                    collegeBanner.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        collegeBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, final int position) {
                // Other model or item view types are skipped, which leaves that page with no image
                // and no cached height.
                if (model instanceof PrdListTopBannerBean && view instanceof FrameLayout) {
                    String url = ((PrdListTopBannerBean) model).getCoverImg();
                    final HGifImageView imageView = (HGifImageView) ((FrameLayout) view).findViewById(R.id.ivListCommonTopBanner);
                    imageView.display(url, R.drawable.img_default_shape_375_129, new HGifImageView.DisplayCallBack() {
                        @Override
                        public void onError() {
                            // A failed load caches the 129 dimension as this page's height, unless
                            // the page already has an entry.
                            if (!bannerHeightLinkedMap.containsKey(position)) {
                                bannerHeightLinkedMap.put(position, ResourceUtil.getPx(R.dimen.sw_px_129));
                            }

                        }

                        @Override
                        public void onCompleted(Drawable drawable) {
                            int bitmapWidth = drawable.getIntrinsicWidth();
                            int bitmapHeight = drawable.getIntrinsicHeight();

                            // A zero intrinsic size would divide by zero below, so such a drawable
                            // leaves both the layout and the cache untouched.
                            if (bitmapWidth != 0 && bitmapHeight != 0) {
                                float divisor = (float) bitmapWidth / ResourceUtil.getPx(R.dimen.sw_px_375); //最大宽度375dp
                                // For any positive height this value is negative, so the max keeps
                                // the width ratio. Example: if the 375 dimension is 1000 px, a
                                // 500x200 image gives divisor 0.5, width 1000 and height 400.
                                float divisorHeight = (float) bitmapHeight / -2.0F;//负值，缩放只由宽度决定
                                divisor = Math.max(divisor, divisorHeight);
                                int width = (int) Math.ceil(bitmapWidth / divisor);
                                int height = (int) Math.ceil(bitmapHeight / divisor);
                                // If a view has no layout params, the assignment throws; the catch
                                // logs it, and nothing is cached for this position.
                                try {
                                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                    layoutParams.width = width;
                                    layoutParams.height = height;
                                    imageView.setLayoutParams(layoutParams);

                                    if (!bannerHeightLinkedMap.containsKey(position)) {
                                        bannerHeightLinkedMap.put(position, height);
                                    }

                                    // Page 0 resizes the banner here, so the first page shows at
                                    // its own height without waiting for a page selection.
                                    if (position == 0 && !hasShowFirstBanner) {
                                        hasShowFirstBanner = true;
                                        ViewGroup.LayoutParams vgParams = collegeBanner.getLayoutParams();
                                        vgParams.height = height;
                                        collegeBanner.setLayoutParams(vgParams);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * 设置banner图片
     *
     * @param bannerList
     */
    public void setBanner(List<PrdListTopBannerBean> bannerList) {
        // Old heights are cleared because positions now refer to the new list.
        bannerInfoList.clear();
        bannerHeightLinkedMap.clear();

        // A null or empty argument leaves the copy empty, and the else branch below then hides the
        // view.
        if (ListUtil.isNotEmpty(bannerList)) {
            bannerInfoList.addAll(bannerList);
        }

        if (ListUtil.isNotEmpty(bannerInfoList)) {
            ViewUtil.showViews(this);
            if (collegeBanner != null) {
                // Each page inflates layout_common_list_top_banner, and loadBanner looks up
                // ivListCommonTopBanner inside it.
                collegeBanner.setBannerData(R.layout.layout_common_list_top_banner, bannerInfoList);
            }
        } else {
            ViewUtil.goneViews(this);
        }
    }
}
