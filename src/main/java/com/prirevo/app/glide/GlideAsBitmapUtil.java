package com.prirevo.app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * @describe 加载图片, asBitmap(Bitmap)
 */

public class GlideAsBitmapUtil {

    /**
     * 加载资源图片----->asBitmap(Bitmap)
     *
     * @param context
     * @param resourceId
     * @param asBitmapCallBack
     */
    public static void asBitmap(Context context, int resourceId, final AsBitmapCallBack asBitmapCallBack) {
        // A resource id load has no https fallback, so Glide's failure goes straight to
        // onLoadError.
        GlideApp.with(context.getApplicationContext())
                .asBitmap()
                .load(resourceId)
                .skipMemoryCache(false)//启用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存解码后的资源
                .into(new CustomTarget<Bitmap>() {
                    // Copies into a mutable bitmap with the same config, keeping the original when
                    // copy returns null. An exception from copy is only printed.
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
                            asBitmapCallBack.onLoadSuccess(bitmap);
                        }
                    }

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
     * 从Uri加载图片----->asBitmap(Bitmap)
     *
     * @param context
     * @param uri
     * @param asBitmapCallBack
     */
    public static void asBitmap(Context context, Uri uri, final AsBitmapCallBack asBitmapCallBack) {
        // Same flow as the resource-id overload with the Uri as the model, and no retry on
        // failure.
        GlideApp.with(context.getApplicationContext())
                .asBitmap()
                .load(uri)
                .skipMemoryCache(false)//启用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存解码后的资源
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
                            asBitmapCallBack.onLoadSuccess(bitmap);
                        }
                    }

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
     * 从网络加载图片----->失败后以https重试-->asBitmap(Bitmap)
     *
     * @param context
     * @param imageUrl
     */
    public static void asBitmap(Context context, final String imageUrl,
                                final AsBitmapCallBack asBitmapCallBack) {
        GlideApp.with(context.getApplicationContext())
                .asBitmap()
                .load(imageUrl)
                .skipMemoryCache(false)//启用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存解码后的资源
                .into(new CustomTarget<Bitmap>() {
                    // A bitmap left null because copy threw is reported as onLoadError here. The
                    // https retry below is reached only through onLoadFailed, not through this
                    // path.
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

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GlideAsBitmapHttpsUtil.asBitmapHttps(context, imageUrl, asBitmapCallBack);
                            }
                        });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * 从网络加载图片----->asBitmap(Bitmap)-1-option变参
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
        // The caller picks the size, memory caching and disk caching. requestOptions is applied
        // last, so any of those settings it also sets take its value. width and height may be
        // Target.SIZE_ORIGINAL to keep the source dimensions.
        GlideApp.with(context.getApplicationContext())
                .asBitmap()
                .load(imageUrl)
                .skipMemoryCache(skipMemoryCache)//是否跳过内存缓存
                .diskCacheStrategy(diskCacheStrategy)
                .override(width, height)//resourceWidth,自定义:position指定长度自适应:Target.SIZE_ORIGINAL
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

                    // Retries with every argument unchanged except the scheme rewrite done inside
                    // GlideAsBitmapHttpsUtil.asBitmap1Options1, so the size and cache choices
                    // carry over to the second attempt.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GlideAsBitmapHttpsUtil.asBitmap1Options1(context, imageUrl, width, height, skipMemoryCache, diskCacheStrategy,
                                        requestOptions, asBitmapCallBack);
                            }
                        });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * 从网络加载图片----->asBitmap(Bitmap)-1-option变参
     *
     * @param context
     * @param imageUrl         图片地址
     * @param requestOptions   占位图
     * @param asBitmapCallBack 回调
     */
    public static void asBitmap1Options(Context context, final String imageUrl,
                                        final RequestOptions requestOptions,
                                        final AsBitmapCallBack asBitmapCallBack) {
        // Uses fixed caching with the caller's options on top. On failure the retry goes to
        // GlideAsBitmapHttpsUtil.asBitmap1OptionsHttps with the same requestOptions and callback.
        GlideApp.with(context.getApplicationContext())
                .asBitmap()
                .load(imageUrl)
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

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GlideAsBitmapHttpsUtil.asBitmap1OptionsHttps(context, imageUrl,
                                        requestOptions, asBitmapCallBack);
                            }
                        });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

}
