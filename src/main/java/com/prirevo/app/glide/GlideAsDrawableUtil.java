/*
 * Loads a URL as a Drawable, reports it through AsDrawableCallBack, and tries once more through
 * the https rewrite when the first request fails. load first checks GlideAsDownGif.isNoSuffixGif
 * and hands those GIF URLs to GlideAsDownGif.asDownGif, which calls resultCallBack after showing a
 * local copy. onLoadSuccess receives true from load and false from a direct resultCallBack
 * success, so the two sources can be told apart.
 */
package com.prirevo.app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * @describe 加载图片,asDrawable(Drawable)带回调
 */

public class GlideAsDrawableUtil {

    /**
     * 加载图片,带加载成功回调
     *
     * @param context
     * @param imageUrl
     * @param place                 占位图
     * @param asDrawableCallBack
     */
    public static void load(final Context context, String imageUrl, final int place, final AppCompatImageView appCompatImageView, final AsDrawableCallBack asDrawableCallBack) {
        // Example: "h/a.gif?x=1" takes the download route and returns without starting the request
        // below, while "h/a.gif" does not.
        if (GlideAsDownGif.isNoSuffixGif(imageUrl)) {
            //加载没有后缀结尾的gif动图
            GlideAsDownGif.asDownGif(context, imageUrl, place, appCompatImageView, asDrawableCallBack);
            return;
        }
        GlideApp.with(context.getApplicationContext())
                .asDrawable()
                .load(imageUrl)
                .skipMemoryCache(false)//启用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存解码后的资源
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (asDrawableCallBack != null) {
                            asDrawableCallBack.onLoadSuccess(resource, true);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Falls back to GlideAsDrawableHttpsUtil.asDrawableHttps with the original
                        // URL, which checks for a null callback itself. A success there is
                        // reported with the flag true.
                        GlideAsDrawableHttpsUtil.asDrawableHttps(context, imageUrl, asDrawableCallBack);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }


    /**
     * 获取路径再次回调,避免尺寸变化,重新载入拉伸会影响---只是回调,不调用占位图
     * @param context
     * @param imageUrl
     * @param asDrawableCallBack
     */
    public static void resultCallBack(Context context, String imageUrl, final AsDrawableCallBack asDrawableCallBack) {
        GlideApp.with(context.getApplicationContext())
                .asDrawable()
                .load(imageUrl)
                .skipMemoryCache(false)//启用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存解码后的资源
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (asDrawableCallBack != null) {
                            asDrawableCallBack.onLoadSuccess(resource, false);
                        }
                    }

                    // A success on this retry arrives through asDrawableHttps with the flag true,
                    // not false.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        //网络访问失败再次尝试一次加载网络图片-----即https
                        GlideAsDrawableHttpsUtil.asDrawableHttps(context, imageUrl, asDrawableCallBack);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }


}
