/*
 * Shows a paged promotion banner whose height follows each page's image. setBanner hands the item
 * list to the XBanner and clears a per-position height cache. As Glide decodes each page's bitmap,
 * the adapter scales it to the screen width and records its height under that page's position;
 * onPageSelected later resizes the banner to the recorded height. Page 0 is sized directly on its
 * first successful load, because the first page can be selected before its height is known. The
 * view hides itself when it gets no items.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.ActPromotionBannerInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 活动促销Banner
 **/
public class ActPromotionBannerView extends FrameLayout {
    private XBanner actPromotionBanner;
    /*高度map集合*/
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();
    /*banner集合*/
    private List<ActPromotionBannerInfo> bannerInfoList = new ArrayList<>();
    /**
     * Set by the first successful load of page 0 so that later loads of that page don't resize the
     * banner again; setBanner does not clear it.
     */
    private boolean hasShowFirstBanner;

    public ActPromotionBannerView(@NonNull Context context) {
        super(context);
        setView(context);
    }

    public ActPromotionBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    /**
     * Inflates with a null parent and then adds the result, so the layout root gets this
     * FrameLayout's default layout params. The page listener and the image adapter are wired here
     * before any data arrives, and setBanner depends on actPromotionBanner having been found here.
     */
    protected void setView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_act_promotion_banner, null, false);
        addView(view);
        actPromotionBanner = view.findViewById(R.id.actPromotionBanner);
        actPromotionBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page is resized only once a height is known. A page whose image has not
                // loaded or failed yet keeps the banner's current height.
                if (bannerHeightLinkedMap.containsKey(position)) {
                    int height = bannerHeightLinkedMap.get(position);
                    // The XBanner itself is resized, not the page, because that is what changes
                    // the space the banner takes in the enclosing layout.
                    ViewGroup.LayoutParams layoutParams = actPromotionBanner.getLayoutParams();
                    layoutParams.height = height;
                    actPromotionBanner.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        actPromotionBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Only items of the expected bean type that are bound to a FrameLayout page get an
                // image; anything else is left unbound.
                if (model instanceof ActPromotionBannerInfo && view instanceof FrameLayout) {
                    String imgUrl = ((ActPromotionBannerInfo) model).getCoverImg();
                    AppCompatImageView imageView = ((FrameLayout) view).findViewById(R.id.ivActPromotionBanner);
                    // FIT_XY stretches the bitmap to the view's bounds, which setResource then
                    // sets to the scaled size, so the aspect ratio is kept.
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Uses the application context, so the request follows the application's
                    // lifecycle rather than an Activity's. The target receives a decoded Bitmap so
                    // that its pixel size can be read.
                    Glide.with(context.getApplicationContext()).asBitmap()
                            .load(imgUrl)
                            .skipMemoryCache(false) //允许内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //只缓存解码后的图片
                            .placeholder(R.drawable.img_default_shape_375_150)
                            .into(new ImageViewTarget<Bitmap>(imageView) {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    // A failed page is given the 150-px dimension as its height,
                                    // unless one is already recorded, so that selecting it still
                                    // resizes the banner. The image view's size is left as it was.
                                    if (!bannerHeightLinkedMap.containsKey(position)) {
                                        int imgHeight = ResourceUtil.getPx(R.dimen.sw_px_150);
                                        bannerHeightLinkedMap.put(position, imgHeight);
                                    }
                                }

                                @Override
                                protected void setResource(Bitmap resource) {
                                    if (resource != null) {
                                        //获取图片的实际宽高
                                        int intrinsicWidth = resource.getWidth();
                                        //获取图片的实际宽高
                                        int intrinsicHeight = resource.getHeight();
                                        // Zero sizes are skipped so that the scale computation
                                        // never divides by zero.
                                        if (intrinsicWidth != 0 && intrinsicHeight != 0) {
                                            // For a 750x300 bitmap on a screen 1080 px wide, scale
                                            // = 750/1080 ≈ 0.694, which gives a final size of
                                            // 1080x432. The image is fitted to the screen width.
                                            float scale = Math.max((float) intrinsicWidth / DisplayUtil.getScreenWidth() , (float) intrinsicHeight / -2);
                                            //最终的图片宽高
                                            int imgWidth = (int) Math.ceil((float) intrinsicWidth / scale);
                                            int imgHeight = (int) Math.ceil((float) intrinsicHeight / scale);
                                            // An exception while applying the size is printed and
                                            // swallowed; if it comes before the put, this page's
                                            // height stays unrecorded.
                                            try {
                                                //获取当前控件的布局对象
                                                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                                //设置图片宽度
                                                params.width = imgWidth;
                                                //设置图片高度
                                                params.height = imgHeight;
                                                imageView.setImageBitmap(resource);
                                                //重置imageView宽高
                                                imageView.setLayoutParams(params);
                                                // A later reload of the same position keeps the
                                                // height recorded first.
                                                if (!bannerHeightLinkedMap.containsKey(position)) {
                                                    bannerHeightLinkedMap.put(position, imgHeight);
                                                }
                                                // Sizes the banner at once for the first page, since
                                                // its onPageSelected may already have passed with no
                                                // height cached.
                                                if (position == 0 && !hasShowFirstBanner) {
                                                    hasShowFirstBanner = true;
                                                    ViewGroup.LayoutParams layoutParams = actPromotionBanner.getLayoutParams();
                                                    layoutParams.height = imgHeight;
                                                    actPromotionBanner.setLayoutParams(layoutParams);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                }
                            });
                }
            }
        });
    }

    /**
     * 设置广告数据
     *
     * @param bannerList 广告列表
     */
    public void setBanner(List<ActPromotionBannerInfo> bannerList) {
        // Both are cleared, so heights from the previous list are never applied to the same
        // positions of the new one. The items are copied into this view's own list.
        bannerInfoList.clear();
        bannerHeightLinkedMap.clear();
        if (ListUtil.isNotEmpty(bannerList)) {
            bannerInfoList.addAll(bannerList);
        }
        // Tests the copy, so null input and empty input both hide the view.
        if (ListUtil.isNotEmpty(bannerInfoList)) {
            ViewUtil.showViews(ActPromotionBannerView.this);
            if (actPromotionBanner != null) {
                actPromotionBanner.setBannerData(R.layout.layout_act_promotion_banner, bannerInfoList);
            }
        } else {
            ViewUtil.goneViews(ActPromotionBannerView.this);
        }
    }

}
