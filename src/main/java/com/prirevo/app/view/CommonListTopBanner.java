/*
 * Shows a swipeable XBanner of PrdListTopBannerBean cover images for the top of a list, and its
 * height follows the current page's image. setBanner swaps in new data and clears the height cache
 * for each position. XBanner's loadBanner callback loads each cover into an HGifImageView, scales
 * it to the 375 dimension width and caches the resulting height. Selecting a page applies that
 * page's cached height to the banner, and the first completed load of page 0 sizes the banner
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
 * 通用列表顶部 banner
 */
public class CommonListTopBanner extends FrameLayout {
    private XBanner commonListTopBanner;
    /**
     * Set once, by the first completed load of page 0, and never reset, not even when setBanner
     * loads new data.
     */
    private boolean hasShowFirstBanner;
    /**
     * Maps position to pixel height. A position keeps the first height stored for it, from either
     * a loaded image or the error fallback.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();
    private List<PrdListTopBannerBean> bannerInfoList = new ArrayList<>();

    public CommonListTopBanner(Context context) {
        super(context);
        setView(context);
    }

    public CommonListTopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    protected void setView(Context context) {
        // This view is not hidden at construction; it stays visible until setBanner receives a
        // null or empty list.
        View view = LayoutInflater.from(context).inflate(R.layout.view_common_list_top_banner, null, false);
        addView(view);
        commonListTopBanner = (XBanner) view.findViewById(R.id.commonListTopBanner);

        commonListTopBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // A position with no cached height yet leaves the banner at its current height.
                if (bannerHeightLinkedMap.containsKey(position)) {
                    int height = bannerHeightLinkedMap.get(position);
                    ViewGroup.LayoutParams layoutParams = commonListTopBanner.getLayoutParams();
                    layoutParams.height = height;
                    commonListTopBanner.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        commonListTopBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, final int position) {
                // Other model or item view types are ignored, so that page gets no image and no
                // cached height.
                if (model instanceof PrdListTopBannerBean && view instanceof FrameLayout) {
                    String url = ((PrdListTopBannerBean) model).getCoverImg();
                    final HGifImageView imageView = (HGifImageView) ((FrameLayout) view).findViewById(R.id.ivListCommonTopBanner);

                    imageView.display(url, R.drawable.img_default_shape_375_129, new HGifImageView.DisplayCallBack() {
                        @Override
                        public void onError() {
                            // On a failed load, the 129 dimension becomes this page's height
                            // unless a height is already cached.
                            if (!bannerHeightLinkedMap.containsKey(position)) {
                                bannerHeightLinkedMap.put(position, ResourceUtil.getPx(R.dimen.sw_px_129));
                            }

                        }

                        @Override
                        public void onCompleted(Drawable drawable) {
                            int bitmapWidth = drawable.getIntrinsicWidth();
                            int bitmapHeight = drawable.getIntrinsicHeight();

                            // A zero intrinsic size would cause a division by zero below, so such
                            // drawables are skipped entirely.
                            if (bitmapWidth != 0 && bitmapHeight != 0) {
                                float divisor = (float) bitmapWidth / ResourceUtil.getPx(R.dimen.sw_px_375); //最大宽度375dp
                                // For any positive height this is negative, so the max keeps the
                                // width ratio. Example: with the 375 dimension at 1000 px, a
                                // 500x200 image gives divisor 0.5, width 1000 and height 400.
                                float divisorHeight = (float) bitmapHeight / -2.0F;//负值，缩放只由宽度决定
                                divisor = Math.max(divisor, divisorHeight);
                                int width = (int) Math.ceil(bitmapWidth / divisor);
                                int height = (int) Math.ceil(bitmapHeight / divisor);
                                // A missing layout params object makes the assignment throw; the
                                // catch logs it, and no height is cached.
                                try {
                                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                    layoutParams.width = width;
                                    layoutParams.height = height;
                                    imageView.setLayoutParams(layoutParams);

                                    if (!bannerHeightLinkedMap.containsKey(position)) {
                                        bannerHeightLinkedMap.put(position, height);
                                    }

                                    // Page 0 resizes the banner itself, so the first page has its
                                    // own height before any page is selected.
                                    if (position == 0 && !hasShowFirstBanner) {
                                        hasShowFirstBanner = true;
                                        ViewGroup.LayoutParams vgParams = commonListTopBanner.getLayoutParams();
                                        vgParams.height = height;
                                        commonListTopBanner.setLayoutParams(vgParams);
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
        bannerInfoList.clear();
        // Cached heights belong to the old positions, so they are dropped along with the old list.
        bannerHeightLinkedMap.clear();

        // A null or empty argument leaves the list empty, which hides the view below.
        if (ListUtil.isNotEmpty(bannerList)) {
            bannerInfoList.addAll(bannerList);
        }

        if (ListUtil.isNotEmpty(bannerInfoList)) {
            ViewUtil.showViews(this);
            if (commonListTopBanner != null) {
                // Pages inflate layout_common_list_top_banner, whose ivListCommonTopBanner view
                // loadBanner looks up.
                commonListTopBanner.setBannerData(R.layout.layout_common_list_top_banner, bannerInfoList);
            }
        } else {
            ViewUtil.goneViews(this);
        }
    }
}
