/*
 * Displays detail-image URLs, one per row, through HGifImageView and resizes each view once its
 * image is ready. A doubled scheme prefix is removed from the URL and quality-first decoding is
 * requested. The display callback then sets the size: a failed load becomes a square as wide as
 * the screen, and a loaded image takes the screen width and keeps its own aspect ratio.
 */
package com.prirevo.app.ui.adapter2;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.prirevo.app.R;
import com.prirevo.app.view.HGifImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ViewUtil;

import me.panpf.sketch.request.DisplayOptions;

public class GoodsImageDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GoodsImageDetailAdapter() {
        super(R.layout.item_goods_image_detail);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        HGifImageView ivDetailImage = holder.getView(R.id.ivDetailImage);

        String url = item;
        // Collapses a doubled "https:" prefix into a single one before loading; URLs without it
        // are passed through unchanged.
        if (url.startsWith("https:https:")) {//去掉重复的https前缀
            url = url.replaceAll("https:https:", "https:");
        }
        /**
         * inPreferQualityOverSpeed :
         * 是否精度优先，大图的时候设置 true
         */
        DisplayOptions options = new DisplayOptions();
        options.setInPreferQualityOverSpeed(true);
        ivDetailImage.setOptions(options);
        ivDetailImage.display(url, R.drawable.img_default_shape_375_375, new HGifImageView.DisplayCallBack() {
            @Override
            public void onError() {
                // On failure the view gets a screen-wide square, so the row keeps a visible size
                // instead of collapsing.
                int designW = DisplayUtil.getScreenWidth();
                ViewUtil.setSize(ivDetailImage, designW, designW);
            }

            @Override
            public void onCompleted(Drawable drawable) {
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                // Sizing runs only when the product of the two dimensions is positive, so a
                // drawable with a zero side leaves the view size unchanged.
                if (intrinsicWidth * intrinsicHeight > 0) {
                    int designWidth = DisplayUtil.getScreenWidth();
                    // With a negative designHeight, the height ratio is negative for any positive
                    // height, so Math.max picks the width ratio and the image is scaled to the
                    // screen width. For example, a 540x1080 image on a 1080-pixel-wide screen
                    // gives a factor of 0.5 and a view of 1080x2160.
                    float designHeight = -2f;
                    float factor = Math.max(intrinsicWidth / (float) designWidth, intrinsicHeight / designHeight);
                    int designW = (int) Math.ceil(intrinsicWidth / factor);
                    int designH = (int) Math.ceil(intrinsicHeight / factor);
                    ViewUtil.setSize(ivDetailImage, designW, designH);
                }
            }
        });
    }
}
