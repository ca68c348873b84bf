package com.prirevo.app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * @describe 加载图片,针对https
 */

public class GlideAsDrawableHttpsUtil {

    /**
     * 加载图片
     * @param context
     * @param imageUrl
     */
    public static void asDrawableHttps(Context context, String imageUrl, final AsDrawableCallBack asDrawableCallBack) {
        String timeStampUrl = imageUrl;
        if (!TextUtils.isEmpty(imageUrl)){
            timeStampUrl = imageUrl.replaceAll("http://", "https://");
        }
        GlideApp.with(context.getApplicationContext())
                .asDrawable()
                .load(timeStampUrl)
                .skipMemoryCache(false)//启用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存解码后的资源
                .into(new CustomTarget<Drawable>() {
                    // The second argument is true here, as in GlideAsDrawableUtil.load. It is
                    // false only in resultCallBack.
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (asDrawableCallBack != null){
                            asDrawableCallBack.onLoadSuccess(resource,true);
                        }
                    }

                    // This is the terminal fallback for GlideAsDrawableUtil, so a failure is
                    // reported rather than retried.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (asDrawableCallBack != null){
                            asDrawableCallBack.onLoadError(errorDrawable);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }



}
