package com.prirevo.app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Holds no state; every call builds a fresh request.
 */
public class GlideUtil {
    /**
     * The application context keeps the request off the lifecycle of whichever screen passed the
     * context in; skipMemoryCache(false) restates Glide's default, and RESOURCE keeps only the
     * decoded, transformed result on disk, not the source data.
     */
    public static void load(Context context, int res, ImageView iv) {
        if (context == null || iv == null) {
            return;
        }
        GlideApp.with(context.getApplicationContext())
                .load(res)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iv);
    }

    public static void preload(Context context, String url) {
        if (context == null) {
            return;
        }
        // Warms the caches for a URL without a view; only the context is checked, so a null or
        // empty URL is passed straight to Glide.
        GlideApp.with(context.getApplicationContext())
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .preload();
    }

    public static void loadCircle(Context context, int res, ImageView iv) {
        if (context == null || iv == null) {
            return;
        }
        // CircleTransform is built from the caller's context, not the application context used for
        // the request itself.
        GlideApp.with(context.getApplicationContext())
                .load(res)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new CircleTransform(context))
                .into(iv);
    }

    public static void loadCover(final Context context, final String videoUrl, ImageView iv, int resId) {
        if (context == null || iv == null) {
            return;
        }
        // An empty URL shows resId at once and starts no request.
        if (TextUtils.isEmpty(videoUrl)) {
            iv.setImageResource(resId);
            return;
        }
        // frame takes a time in microseconds, so 1000000 asks for the frame one second into the
        // video; this helper sets no disk cache strategy, so Glide's default applies.
        RequestOptions requestOptions = new RequestOptions()
                .frame(1000000)
                .placeholder(resId);
        // No listener is attached, so a failed cover load gets no https retry.
        GlideApp.with(context.getApplicationContext())
                .load(videoUrl)
                .apply(requestOptions)
                .into(iv);
    }

    public static void load(final Context context, final String url, final ImageView iv, final int
            placeholder) {
        if (context == null || iv == null) {
            return;
        }
        // TextUtils.isEmpty covers both null and "", so either one shows the placeholder and
        // starts no request.
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(placeholder);
            return;
        }
        GlideApp.with(context.getApplicationContext())
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        // The retry is handed off rather than started inside Glide's failure
                        // callback; it captures the final parameters, so it reloads the same URL
                        // into the same view.
                        UIHandlerUtil.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                loadHttps(context, url, iv, placeholder);
                            }
                        });
                        // Returning false lets Glide finish its own failure handling for the
                        // target as well.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the loaded drawable on the view as usual.
                        return false;
                    }
                })
                .into(iv);
    }

    public static void load(Context context, Uri uri, final ImageView iv, final int placeholder) {
        if (context == null || iv == null) {
            return;
        }
        if (uri == null) {
            iv.setImageResource(placeholder);
            return;
        }
        GlideApp.with(context.getApplicationContext())
                .load(uri)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        // URIs get no https retry; a failure only sets the placeholder on the view
                        // again, and returning false keeps Glide's own handling running.
                        iv.setImageResource(placeholder);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(iv);

    }


    private static void loadHttps(Context context, String loadUrl, ImageView iv, int placeHolder) {
        if (context == null || iv == null) {
            return;
        }
        if (TextUtils.isEmpty(loadUrl)) {
            iv.setImageResource(placeHolder);
            return;
        }
        // 获取 https 类型的地址
        loadUrl = loadUrl.replaceAll("http://", "https://");

        // The placeholder is set again so the view shows it while the https request runs.
        GlideApp.with(context.getApplicationContext())
                .load(loadUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeHolder)
                .into(iv);
    }

    public static void loadCircle(final Context context, final String url, final ImageView iv, final int
            placeholder) {
        if (context == null || iv == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(placeholder);
            return;
        }
        // Same flow as load(String...) with CircleTransform added; its failure path retries
        // through loadCircleHttps.
        GlideApp.with(context.getApplicationContext())
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeholder)
                .transform(new CircleTransform(context))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable>
                            target, boolean isFirstResource) {
                        UIHandlerUtil.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                loadCircleHttps(context, url, iv, placeholder);
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource
                                                           dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(iv);
    }


    /**
     * Mirrors loadHttps but keeps a CircleTransform so the retried image is still circular.
     */
    private static void loadCircleHttps(Context context, String loadUrl, ImageView iv,
                                        int placeHolder) {
        if (context == null || iv == null) {
            return;
        }
        if (TextUtils.isEmpty(loadUrl)) {
            iv.setImageResource(placeHolder);
            return;
        }
        // 获取 https 类型的地址
        loadUrl = loadUrl.replaceAll("http://", "https://");
        GlideApp.with(context.getApplicationContext())
                .load(loadUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeHolder)
                .transform(new CircleTransform(context))
                .into(iv);
    }

    public static void loadCorner(final Context context, final String imgUrl,
                                  final ImageView imageView, final CornerTransform
                                          cornerTransform, final int placeholder) {
        // Unlike the other URL helpers, an empty or null imgUrl is not intercepted here; it goes
        // to Glide as the model.
        if (context == null || imageView == null) {
            return;
        }

        // The caller's CornerTransform is applied as a required transform, unlike the
        // optionalTransform used by loadCornerCenterCrop.
        GlideApp.with(context.getApplicationContext())
                .load(imgUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(cornerTransform)
                .placeholder(placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable>
                            target, boolean isFirstResource) {
                        UIHandlerUtil.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // Uses the five-argument loadCornerHttps, which keeps the
                                // placeholder on the retry.
                                loadCornerHttps(context, imgUrl, imageView, cornerTransform, placeholder);
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource
                                                           dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

    public static void loadCornerCenterCrop(final Context context, final String imgUrl,
                                            final ImageView imageView, final
                                            GlideRoundedCornersTransform glideRoundedCornersTransform,
                                            final int placeholder) {
        if (context == null || imageView == null) {
            return;
        }
        // optionalTransform applies the rounded corners only where Glide knows how to transform
        // the decoded resource and skips other types instead of failing.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.optionalTransform(glideRoundedCornersTransform);
        // apply merges only the options set on requestOptions, so the placeholder, cache settings
        // and listener chained before it are kept and only the transform is added.
        GlideApp.with(context.getApplicationContext())
                .load(imgUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable>
                            target, boolean isFirstResource) {
                        // Retries with the same GlideRoundedCornersTransform instance, so the
                        // https load is cropped and rounded the same way.
                        UIHandlerUtil.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                loadCornerCenterCropHttps(context, imgUrl, imageView,
                                        glideRoundedCornersTransform, placeholder);
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable>
                            target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Resource-ID variant of loadCornerCenterCrop; it has no listener and therefore no https
     * retry.
     */
    public static void loadCornerCenterCrop(final Context context, int res,
                                            final ImageView imageView, final
                                            GlideRoundedCornersTransform glideRoundedCornersTransform,
                                            final int placeholder) {
        if (context == null || imageView == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.optionalTransform(glideRoundedCornersTransform);
        GlideApp.with(context.getApplicationContext())
                .load(res)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeholder)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param imgUrl         图片链接
     * @param imageView      显示图片View
     * @param cornerTransform CornerTransform 实例对象
     */
    public static void loadCorner(final Context context, final String imgUrl,
                                  final ImageView imageView, final CornerTransform
                                          cornerTransform) {
        // This overload also returns for an empty imgUrl without touching the view, so the view
        // keeps whatever it showed before; there is no placeholder.
        if (context == null || imageView == null || TextUtils.isEmpty(imgUrl)) {
            return;
        }
        GlideApp.with(context.getApplicationContext())
                .load(imgUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(cornerTransform)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable>
                            target, boolean isFirstResource) {
                        UIHandlerUtil.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // Calls the four-argument loadCornerHttps, matching this
                                // overload's lack of a placeholder.
                                loadCornerHttps(context, imgUrl, imageView, cornerTransform);
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable>
                            target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Retry for the placeholder-less loadCorner; an empty URL is dropped without a request.
     */
    private static void loadCornerHttps(Context context, String loadUrl, ImageView imageView,
                                        CornerTransform cornerTransform) {
        if (context == null || imageView == null || TextUtils.isEmpty(loadUrl)) {
            return;
        }
        // 获取 https 类型的地址
        loadUrl = loadUrl.replaceAll("http://", "https://");
        GlideApp.with(context.getApplicationContext())
                .load(loadUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(cornerTransform)
                .into(imageView);
    }

    private static void loadCornerHttps(Context context, String loadUrl, ImageView imageView,
                                        CornerTransform cornerTransform, int placeHolder) {
        if (context == null || imageView == null) {
            return;
        }
        // Only a non-empty URL is rewritten, since replaceAll on null would throw
        // NullPointerException; a null URL still reaches Glide as the model.
        if (!TextUtils.isEmpty(loadUrl)) {
            // 获取 https 类型的地址
            loadUrl = loadUrl.replaceAll("http://", "https://");
        }
        GlideApp.with(context.getApplicationContext())
                .load(loadUrl)
                .placeholder(placeHolder)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(cornerTransform)
                .into(imageView);
    }

    /**
     * Builds its own optionalTransform options, as loadCornerCenterCrop does, because the retry
     * does not reuse the first request's options.
     */
    private static void loadCornerCenterCropHttps(Context context, String loadUrl, ImageView imageView,
                                                  GlideRoundedCornersTransform
                                                          glideRoundedCornersTransform, int placeHolder) {
        if (context == null || imageView == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.optionalTransform(glideRoundedCornersTransform);
        // Same guard as in the placeholder version of loadCornerHttps: only non-empty URLs are
        // rewritten to https.
        if (!TextUtils.isEmpty(loadUrl)) {
            loadUrl = loadUrl.replaceAll("http://", "https://");
        }
        GlideApp.with(context.getApplicationContext())
                .load(loadUrl)
                .placeholder(placeHolder)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(requestOptions)
                .into(imageView);
    }
}
