/*
 * Shows a carousel of images loaded from URL strings without resizing anything. The adapter puts
 * each slide's URL into the layout's ivAppXBanner view, with errorResId as the error image and no
 * completion callback. setBanner passes the list to the XBanner base and, when autoPlay is on,
 * enables auto-play only for more than one item.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.prirevo.app.R;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.List;

/**
 * 描述：APP的XBanner
 */
public class AppXBanner extends XBanner {
    /**
     * When false, setBanner leaves the base class's auto-play state unchanged.
     */
    private boolean autoPlay = true;
    /**
     * 图片出现异常时的占位图
     */
    private int errorResId;

    public AppXBanner(Context context) {
        this(context, null);
    }

    public AppXBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppXBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public AppXBanner setErrorResId(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public AppXBanner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    private void initView() {

        loadImage(new XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, final int position) {
                if (model instanceof BaseBannerInfo && view instanceof FrameLayout) {
                    final BaseBannerInfo bannerInfo = (BaseBannerInfo) model;
                    String url = null;
                    // Non-String URL values leave url null, and that null is passed to display.
                    if (bannerInfo.getXBannerUrl() instanceof String) {
                        url = (String) bannerInfo.getXBannerUrl();
                    }
                    // The slide layout must contain a YLCircleGifImageView with id ivAppXBanner,
                    // or this cast or the next call fails.
                    final YLCircleGifImageView ivAppXBanner = (YLCircleGifImageView) ((FrameLayout) view).findViewById(R.id.ivAppXBanner);
                    ivAppXBanner.display(url, errorResId, null);
                }
            }
        });
    }

    public void setBanner(int layoutResId, List<? extends BaseBannerInfo> mBannerEntityList) {
        /*设置banner样式*/
        setBannerData(layoutResId, mBannerEntityList);
        if (autoPlay) {
            // A single item never scrolls on its own; the list must be non-null here.
            setAutoPlayAble(mBannerEntityList.size() > 1);
            startAutoPlay();
        }
    }

}
