/*
 * Stacks one full-width image per URL in a transparent vertical layout and tells a listener when
 * the whole batch has loaded. setImageView clears old views and the shared counter, adds a view
 * per URL in list order, and loads each bitmap through GlideAsBitmapUtil; each success shows the
 * image and bumps the counter, and each failure reports an error.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.lib.base.util.ListUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ShareBrandPosterLayout extends LinearLayout {

    /**
     * 成功加载的图片个数，如果加载失败，怎会被中断显示所有图片
     */
    private AtomicInteger imageShowSuccessCount = new AtomicInteger();
    public ShareBrandPosterLayout(Context context) {
        super(context);
        initView(context);
    }

    public ShareBrandPosterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Shared by both constructors; vertical orientation stacks the images top to bottom.
     */
    protected void initView(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setImageView(List<String> list, OnLoadImagesCallBack mOnLoadImagesCallBack) {
        removeAllViews();
        // Reset so successes from an earlier batch do not count toward this list's size.
        imageShowSuccessCount.set(0);
        if (!ListUtil.isEmpty(list)){
            for (int i = 0; i < list.size(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                AppCompatImageView imageView = new AppCompatImageView(getContext());
                imageView.setLayoutParams(params);
                GlideAsBitmapUtil.asBitmap(getContext(), list.get(i), new AsBitmapCallBack() {
                    @Override
                    public void onLoadSuccess(Bitmap bitmap) {
                        Bitmap mFreshBitmap = BitmapUtil.copyBitmap(bitmap);
                        imageView.setImageBitmap(mFreshBitmap);
                        imageShowSuccessCount.addAndGet(1);
                        // With three URLs, only the third success makes the count 3 and fires the
                        // callback; an empty list fires neither callback.
                        if (list.size() == imageShowSuccessCount.get()) {
                            if (null != mOnLoadImagesCallBack) {
                                mOnLoadImagesCallBack.loadImagesSuccess();
                            }
                        }
                    }

                    @Override
                    public void onLoadError() {
                        // Called once per failed image, so the listener may get several errors,
                        // and success cannot follow because the count never reaches the list size.
                        if (null != mOnLoadImagesCallBack) {
                            mOnLoadImagesCallBack.loadImagesError();
                        }
                    }
                });
                // Added before loading finishes, so the image order follows the list even when
                // loads complete out of order.
                addView(imageView);
            }
        }
    }

    public interface  OnLoadImagesCallBack{
        public void loadImagesSuccess();
        public void loadImagesError();
    }
}
