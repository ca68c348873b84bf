/*
 * Loads an animated GIF through the GlideApp API and passes the decoded GifDrawable to an
 * AsDrawableCallBack, retrying once over https when the first load fails. asGif makes the first
 * attempt with an ImageViewTarget on the given view. On failure it calls asGifHttps, whose target
 * is tied to no view and sends its failure straight to onLoadError, so there are at most two
 * attempts per call. isGif is a separate extension check on a file path.
 */
package com.prirevo.app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class GlideGifUtil {

    /**
     * 加载gif，失败时改用https重试
     */
    public static void asGif(final Context context, final String imageUrl, final int drawableId, AppCompatImageView imageView, final AsDrawableCallBack asDrawableCallBack) {
        // The application context keeps the load alive beyond the calling screen. RESOURCE writes
        // the decoded result to disk, and skipMemoryCache(false) keeps the memory cache in use, so
        // a repeat of the same URL can be served from cache.
        GlideApp.with(context.getApplicationContext())
                .asGif()
                .load(imageUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(drawableId)
                .into(new ImageViewTarget<GifDrawable>(imageView) {
                    // Left empty, so this target does not put the decoded GIF into the view; the
                    // drawable goes only to the callback.
                    @Override
                    protected void setResource(GifDrawable resource) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Calling super keeps ImageViewTarget's own failure handling for the view
                        // before the https retry starts.
                        super.onLoadFailed(errorDrawable);
                        // This retry is the only fallback; a failure there ends at onLoadError
                        // with no further attempt.
                        GlideGifUtil.asGifHttps(context, imageUrl, drawableId, imageView, asDrawableCallBack);
                    }

                    @Override
                    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                        // A null callback is allowed; the load then runs with nobody notified.
                        if (asDrawableCallBack != null) {
                            asDrawableCallBack.onLoadSuccess(resource, true);
                        }
                    }
                });
    }

    public static void asGifHttps(final Context context, final String imageUrl, final int drawableId, final AppCompatImageView imageView, final AsDrawableCallBack asDrawableCallBack) {
        String httpsImageUrl = imageUrl;
        if (!TextUtils.isEmpty(httpsImageUrl)) {
            httpsImageUrl = httpsImageUrl.replaceAll("http://", "https://");
        }
        GlideApp.with(context.getApplicationContext())
                .asGif()
                .load(httpsImageUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(drawableId)
                .into(new Target<GifDrawable>() {
                    // The lifecycle hooks are empty because this target holds no resource that
                    // would need pausing or releasing.
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {
                    }

                    @Override
                    public void onDestroy() {
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (asDrawableCallBack != null) {
                            asDrawableCallBack.onLoadError(errorDrawable);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                        if (asDrawableCallBack != null) {
                            asDrawableCallBack.onLoadSuccess(resource, true);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    // getSize reports the original size at once, so the load can proceed and a
                    // resource or failure reaches the callback.
                    @Override
                    public void getSize(@NonNull SizeReadyCallback cb) {
                        cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    }

                    // getSize answers synchronously and never stores the callback, so there is
                    // nothing to remove.
                    @Override
                    public void removeCallback(@NonNull SizeReadyCallback cb) {
                    }

                    @Nullable
                    @Override
                    public Request getRequest() {
                        // With no stored request, into() finds no earlier request on this target
                        // to reuse or clear. Each call therefore starts a fresh load that cannot
                        // later be cleared through the target.
                        return null;
                    }

                    @Override
                    public void setRequest(@Nullable Request request) {
                    }
                });
    }

    /**
     * 是否是gif格式的file
     */
    public static boolean isGif(String filePath) {
        // Null or empty paths count as not GIF.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        int index = filePath.lastIndexOf('.');
        if (index > 0) {
            // Compares the text after the last dot, ignoring case: "a/b.GIF" gives true, while
            // ".gif" (dot at index 0), "gif" and "a.gif.png" give false.
            return "gif".toUpperCase().equals(filePath.substring(index + 1).toUpperCase());
        }

        return false;
    }


}
