/*
 * Loads an image as a bitmap, from a URL or a resource id, and resizes this image view to fit it
 * into a given box without distorting it. Each overload passes the source to GlideAsBitmapUtil.
 * When the bitmap arrives, the callback divides both image sides by the larger of the width and
 * height ratios, sets the bitmap, then applies the resulting width and height. Failed loads and
 * bitmaps with a zero side change nothing.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;

/**
 * 描述：根据图片的宽高比设置合适的高度
 */
public class AutoRatioImage extends AppCompatImageView {
    /**
     * Kept from the constructor so each load can pass it to GlideAsBitmapUtil.
     */
    private Context context;

    public AutoRatioImage(Context context) {
        super(context);
        this.context = context;
    }

    public AutoRatioImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AutoRatioImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The box is bannerWidth by bannerHeight pixels, and both must be above 0. A 0 makes that
     * ratio infinite, so the view is sized 0 by 0.
     */
    public void setImageUrl(String url, final int bannerWidth, final int bannerHeight) {
        GlideAsBitmapUtil.asBitmap(context, url, new AsBitmapCallBack() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                /*获取图片的宽和高*/
                int imageWidth = bitmap.getWidth();
                int imageHeight = bitmap.getHeight();
                // A zero side would give 0/0 in the scaling, so the callback returns without
                // setting the bitmap or size.
                if (imageWidth == 0 || imageHeight == 0) {
                    return;
                }
                /*设置图片容器的宽度及其自身的高度*/
                try {
                    // Exceptions, such as layout params that are still null, are printed; the
                    // bitmap is then not set either, as that step comes later.
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    /*宽高比例*/
                    float sWRatio = imageWidth / (float) bannerWidth;
                    // The larger ratio decides which side touches the box. A 1200x600 image in a
                    // 300x300 box gives ratios 4 and 2, so it shrinks to 300x150. A 150x100 image
                    // gives 0.5 and about 0.33, so it grows to 300x200.
                    float sHRatio = imageHeight / (float) bannerHeight;
                    /*真实宽高*/
                    int width = (int) Math.ceil((imageWidth / Math.max(sWRatio, sHRatio)));
                    int height = (int) Math.ceil((imageHeight / Math.max(sWRatio, sHRatio)));
                    layoutParams.width = width;
                    layoutParams.height = height;
                    // The bitmap is set before the new size is applied; both happen in the same
                    // callback.
                    setImageBitmap(bitmap);
                    setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Errors are ignored, and the view keeps its previous image and size.
            @Override
            public void onLoadError() {

            }
        });
    }

    /**
     * Resource-id variant with the same box fitting as the URL overload.
     */
    public void setImageUrl(int imageResId, final int bannerWidth, final int bannerHeight) {
        GlideAsBitmapUtil.asBitmap(context, imageResId, new AsBitmapCallBack() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                /*获取图片的宽和高*/
                int imageWidth = bitmap.getWidth();
                int imageHeight = bitmap.getHeight();
                if (imageWidth == 0 || imageHeight == 0) {
                    return;
                }
                /*设置图片容器的宽度及其自身的高度*/
                try {
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    /*宽高比例*/
                    float sWRatio = imageWidth / (float) bannerWidth;
                    float sHRatio = imageHeight / (float) bannerHeight;
                    /*真实宽高*/
                    int width = (int) Math.ceil((imageWidth / Math.max(sWRatio, sHRatio)));
                    int height = (int) Math.ceil((imageHeight / Math.max(sWRatio, sHRatio)));
                    layoutParams.width = width;
                    layoutParams.height = height;
                    setImageBitmap(bitmap);
                    setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadError() {

            }
        });
    }
}
