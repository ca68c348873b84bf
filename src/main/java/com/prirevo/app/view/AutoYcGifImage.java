/*
 * Loads an image from a URL into this rounded view and sizes the view from the result. On success
 * the view becomes viewW wide with a height that keeps the image's aspect ratio. On failure it
 * becomes a viewW by viewW square. setImageUrlNoCallBack loads the same way but never changes the
 * size.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 描述：加载Gif图片，当图片无法加载出来时，使用固定的长宽作为占位
 */
public class AutoYcGifImage extends YLCircleGifImageView {
    public AutoYcGifImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(int errorResId, String url, final int viewW) {
        display(url, errorResId, new HGifImageView.DisplayCallBack() {
            @Override
            public void onError() {
                /*把图片容器的长宽固定了，用做占位用*/
                try {
                    // Any exception, such as layout params that are not set yet, is printed and
                    // the size stays as it was.
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.width = viewW;
                    layoutParams.height = viewW;
                    setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted(Drawable drawable) {
                //获取到宽高
                int imageWidth = drawable.getIntrinsicWidth();
                int imageHeight = drawable.getIntrinsicHeight();
                // Images reporting a zero side leave the view's size unchanged.
                if (imageWidth == 0 || imageHeight == 0) {
                    return;
                }
                /*宽高比例*/
                float sWRatio = imageWidth / (float) viewW;
                // The negative divisor keeps this ratio below the width ratio for positive sizes,
                // so the image is scaled to viewW wide. For example, a 400x600 image with viewW
                // 200 gives ratio 2 and becomes 200x300.
                float sHRatio = imageHeight / (float) -2;
                /*真实宽高*/
                int width = (int) Math.ceil((imageWidth / Math.max(sWRatio, sHRatio)));
                int height = (int) Math.ceil((imageHeight / Math.max(sWRatio, sHRatio)));
                /*设置图片容器的宽度及其自身的高度*/
                try {
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Loads with errorResId as the error image but passes no callback, so the view's size is never
     * adjusted here.
     */
    public void setImageUrlNoCallBack(int errorResId, String url) {
        display(url, errorResId, null);
    }
}
