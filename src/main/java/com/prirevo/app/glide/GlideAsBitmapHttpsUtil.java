package com.prirevo.app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * @describe 加载图片, https网络图片----->asBitmap(Bitmap)
 */

public class GlideAsBitmapHttpsUtil {

    /**
     * 从网络加载图片-->https请求---->asBitmap(Bitmap)
     *
     * @param context
     * @param imageUrl
     */
    public static void asBitmapHttps(Context context, final String imageUrl,
                                     final AsBitmapCallBack asBitmapCallBack) {
        // A null or empty URL skips the rewrite and goes to Glide unchanged. This check is what
        // keeps replaceAll from being called on a null string.
        String timeStampUrl = imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            timeStampUrl = imageUrl.replaceAll("http://", "https://");
        }
        // The application context ties the request to the app's lifetime rather than to a screen,
        // so it is not cancelled when an Activity or Fragment stops.
        GlideApp.with(context.getApplicationContext())
                .asBitmap()
                .load(timeStampUrl)
                .skipMemoryCache(false)//启用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存解码后的资源
                .into(new CustomTarget<Bitmap>() {
                    // Copies the decoded bitmap into a new mutable bitmap with the same config, so
                    // the caller gets one it can modify, apart from the bitmap Glide manages. If
                    // copy returns null, the original bitmap is passed instead. If copy throws,
                    // bitmap stays null and onLoadError is reported.
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (asBitmapCallBack != null) {
                            Bitmap bitmap = null;
                            try {
                                bitmap = resource.copy(resource.getConfig(), true);
                                if (bitmap == null) {
                                    bitmap = resource;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (bitmap != null) {
                                asBitmapCallBack.onLoadSuccess(bitmap);
                            } else {
                                asBitmapCallBack.onLoadError();
                            }
                        }
                    }

                    // This is a final failure with no retry, so when a callback is given, a failed
                    // https attempt ends in onLoadError.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (asBitmapCallBack != null) {
                            asBitmapCallBack.onLoadError();
                        }
                    }

                    // The target holds nothing to release, and the callback is not told when the
                    // request is cleared.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * 从网络加载图片-->https请求---->asBitmap(Bitmap)--->Options(变参1)
     *
     * @param context
     * @param imageUrl           图片地址
     * @param width              resourceWidth,自定义:position指定长度自适应:Target.SIZE_ORIGINAL
     * @param height             resourceHeight自定义:position指定长度自适应:Target.SIZE_ORIGINAL
     * @param skipMemoryCache    是否跳过内存缓存(true表示跳过)
     * @param diskCacheStrategy  DiskCacheStrategy.NONE(不启用)/DiskCacheStrategy.RESOURCE(缓存解码后的资源)
     * @param requestOptions     占位图
     * @param asBitmapCallBack   回调
     */
    public static void asBitmap1Options1(Context context, final String imageUrl,
                                         final int width, final int height, final boolean skipMemoryCache, DiskCacheStrategy diskCacheStrategy,
                                         final RequestOptions requestOptions,
                                         final AsBitmapCallBack asBitmapCallBack) {
        // Uses the same rewrite and copy flow as asBitmapHttps, but the caller chooses the size,
        // whether to skip the memory cache, and the disk strategy. width and height may be
        // Target.SIZE_ORIGINAL to keep the source dimensions. requestOptions is applied last, so
        // any option it also sets replaces the value chosen here.
        String timeStampUrl = imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            timeStampUrl = imageUrl.replaceAll("http://", "https://");
        }
        GlideApp.with(context.getApplicationContext())
                .asBitmap()
                .override(width, height)
                .load(timeStampUrl)
                .skipMemoryCache(skipMemoryCache)//是否跳过内存缓存
                .diskCacheStrategy(diskCacheStrategy)
                .apply(requestOptions)
                .into(new CustomTarget<Bitmap>() {
                    // Same rule as asBitmapHttps: a null copy falls back to the original, and a
                    // copy that throws ends in onLoadError.
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (asBitmapCallBack != null) {
                            Bitmap bitmap = null;
                            try {
                                bitmap = resource.copy(resource.getConfig(), true);
                                if (bitmap == null) {
                                    bitmap = resource;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (bitmap != null) {
                                asBitmapCallBack.onLoadSuccess(bitmap);
                            } else {
                                asBitmapCallBack.onLoadError();
                            }
                        }
                    }

                    // Failure of this https attempt is final and is not retried.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (asBitmapCallBack != null) {
                            asBitmapCallBack.onLoadError();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * * 从网络加载图片-->https请求---->asBitmap(Bitmap)--->Options(变参)
     * @param context
     * @param imageUrl
     * @param requestOptions
     * @param asBitmapCallBack
     */
    public static void asBitmap1OptionsHttps(Context context, final String imageUrl,
                                             final RequestOptions requestOptions,
                                             final AsBitmapCallBack asBitmapCallBack) {
        // Fixes memory caching on and disk caching to RESOURCE, then applies the caller's
        // requestOptions on top, which can replace either setting. This is the https retry used by
        // GlideAsBitmapUtil.asBitmap1Options.
        String timeStampUrl = imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            timeStampUrl = imageUrl.replaceAll("http://", "https://");
        }
        GlideApp.with(context.getApplicationContext())
                .asBitmap()
                .load(timeStampUrl)
                .skipMemoryCache(false)//启用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存解码后的资源
                .apply(requestOptions)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (asBitmapCallBack != null) {
                            Bitmap bitmap = null;
                            try {
                                bitmap = resource.copy(resource.getConfig(), true);
                                if (bitmap == null) {
                                    bitmap = resource;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (bitmap != null) {
                                asBitmapCallBack.onLoadSuccess(bitmap);
                            } else {
                                asBitmapCallBack.onLoadError();
                            }
                        }
                    }

                    // A failed https load goes straight to onLoadError with no further attempt.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (asBitmapCallBack != null) {
                            asBitmapCallBack.onLoadError();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

}
