/*
 * Loads a URL into an ImageView through Glide with a placeholder and reports the outcome to an
 * optional callback. If the first load fails, it retries once with the URL rewritten to https.
 * load checks for null inputs and empty URLs, then starts the first request. That request's
 * failure listener schedules loadHttps, and only loadHttps reports a load failure, so onLoadError
 * comes either at once for an empty URL or after both attempts have failed.
 */
package com.prirevo.app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 类似Glide4图片加载工具
 **/
public class GlideUtilCallBack {


    /**
     * Receives one final outcome per load: onLoadSuccess with the drawable from whichever attempt
     * succeeded, or a single onLoadError.
     */
    public interface AsDrawableCallBack {
        void onLoadSuccess(Drawable drawable);

        void onLoadError();
    }

    /**
     * A null context or view ends the call silently with no callback. An empty or null URL shows
     * the placeholder and reports an error at once on the caller's thread, without starting Glide.
     */
    public static void load(final Context context, final String url, final ImageView imageView, final int placeholder, final AsDrawableCallBack asDrawableCallBack) {
        if (context == null || imageView == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            if (asDrawableCallBack != null) {
                asDrawableCallBack.onLoadError();
            }
            return;
        }

        // Using the application context ties the request to the application lifecycle rather than
        // an activity's. RESOURCE caches the decoded, transformed image on disk rather than the
        // source bytes, and the memory cache stays enabled.
        GlideApp.with(context.getApplicationContext()).load(url).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholder)
                .listener(new RequestListener<Drawable>() {
                    // Glide rejects starting or clearing a load from inside a RequestListener
                    // callback. The https retry is therefore posted to run after this callback
                    // returns, and nothing is reported to the caller's callback at this point.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // 加载失败时改用https重试
                        UIHandlerUtil.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                loadHttps(context, url, imageView, placeholder, asDrawableCallBack);
                            }
                        });
                        // Returning false lets Glide apply its own failure handling to the view;
                        // the posted retry's into() on the same view later replaces this request.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (asDrawableCallBack != null) {
                            asDrawableCallBack.onLoadSuccess(resource);
                        }
                        // False keeps Glide's default of setting the drawable on the view; the
                        // callback only observes the result.
                        return false;
                    }
                }).into(imageView);
    }

    /**
     * This is the second and last attempt. It repeats the guards of load because it runs later,
     * after the posted hop.
     */
    private static void loadHttps(final Context context, final String url, final ImageView imageView, final int placeholder, final AsDrawableCallBack asDrawableCallBack) {
        if (context == null || imageView == null) {
            return;
        }


        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            if (asDrawableCallBack != null) {
                asDrawableCallBack.onLoadError();
            }
            return;
        }

        GlideApp.with(context.getApplicationContext()).load(url.replaceAll("http://", "https://")).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failure here is final, so this is where onLoadError is reported for a
                        // non-empty URL.
                        if (asDrawableCallBack != null) {
                            asDrawableCallBack.onLoadError();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (asDrawableCallBack != null) {
                            asDrawableCallBack.onLoadSuccess(resource);
                        }
                        return false;
                    }
                }).into(imageView);
    }

}
