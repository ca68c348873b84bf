/*
 * Supplies the images for HTML shown in a TextView. Each image source first gets a UrlDrawable
 * that holds a placeholder, sized from a transparent resource, and that drawable is returned at
 * once. An ImageGetterAsyncTask then, on the main thread, passes the URL to a SketchImageView.
 * When that load completes, the result is scaled and placed inside the same UrlDrawable, and the
 * TextView is redrawn and laid out again. The task holds only weak references, so if the TextView,
 * the getter or the drawable has been collected, the update stops without error.
 */
package com.prirevo.app.util;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirevo.app.R;
import com.prirevo.app.glide.UIHandlerUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;

import java.lang.ref.WeakReference;

import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;

public class MyHttpImageGetter implements Html.ImageGetter {

    /**
     * The TextView whose text holds the returned drawables. Its context loads the placeholder, and
     * it is refreshed when an image arrives.
     */
    private TextView container;
    /**
     * Minimum sizes in pixels. Only an image smaller than both is scaled up: its height becomes
     * minImageHeight and its width keeps the proportion. minImageWidth is used only in that test.
     */
    private int minImageWidth;
    private int minImageHeight;


    /**
     * Uses the R.dimen.sw_px_18 dimension for both minimums.
     */
    public MyHttpImageGetter(TextView container) {
        this.container = container;
        minImageWidth = ResourceUtil.getPx(R.dimen.sw_px_18);
        minImageHeight = ResourceUtil.getPx(R.dimen.sw_px_18);
    }

    public MyHttpImageGetter(TextView container, int minImageWidth, int minImageHeight) {
        this.container = container;
        this.minImageWidth = minImageWidth;
        this.minImageHeight = minImageHeight;
    }

    @Override
    public Drawable getDrawable(String url) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        Drawable defaultLoadingIcon = container.getContext().getResources().getDrawable(R.drawable.bg_image_transparent);

        int width = defaultLoadingIcon.getIntrinsicWidth();
        int height = defaultLoadingIcon.getIntrinsicHeight();
        // Scaling only happens when both sides are below the minimum; e.g. an 8x4 icon with
        // minimum 18 becomes 36x18, keeping the aspect ratio. A zero intrinsic height here skips
        // scaling, since it would divide by zero.
        if (width < minImageWidth && height < minImageHeight && height > 0) {
            int newW = minImageHeight * width / height;
            defaultLoadingIcon.setBounds(0, 0, newW, minImageHeight);
            urlDrawable.setBounds(0, 0, newW, minImageHeight);
        } else {
            defaultLoadingIcon.setBounds(0, 0, width, height);
            urlDrawable.setBounds(0, 0, width, height);
        }
        // UrlDrawable.draw delegates to this field, so the placeholder shows until onCompleted
        // replaces it.
        urlDrawable.drawable = defaultLoadingIcon;

        // One task is started per image source. The UrlDrawable is returned before loading begins,
        // so the text first lays out with the placeholder bounds.
        new ImageGetterAsyncTask(urlDrawable, this, container, minImageWidth, minImageHeight).execute(url);
        return urlDrawable;
    }

    /**
     * The text keeps this wrapper for each image. Its own bounds set the space reserved in the
     * layout, while draw paints the inner drawable and paints nothing when that is null.
     */
    public class UrlDrawable extends BitmapDrawable {
        protected Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }

    /**
     * Static and holding only weak references, so a pending task never keeps the getter, the
     * TextView or the drawable alive.
     */
    private static class ImageGetterAsyncTask extends AsyncTask<String, Void, String> {

        private final WeakReference<UrlDrawable> drawableReference;
        private final WeakReference<MyHttpImageGetter> imageGetterReference;
        private final WeakReference<View> containerReference;
        private String source;
        private int minImageWidth;
        private int minImageHeight;

        public ImageGetterAsyncTask(UrlDrawable drawable, MyHttpImageGetter imageGetter, View container, int minImageWidth, int minImageHeight) {
            this.drawableReference = new WeakReference<>(drawable);
            this.imageGetterReference = new WeakReference<>(imageGetter);
            this.containerReference = new WeakReference<>(container);
            this.minImageWidth = minImageWidth;
            this.minImageHeight = minImageHeight;
        }

        @Override
        protected String doInBackground(String... params) {
            // This only records the URL and passes it on. The actual load starts in onPostExecute,
            // which AsyncTask runs on the main thread.
            source = params[0];
            return source;
        }

        @Override
        protected void onPostExecute(String result) {
            LogUtils.i("asyncTask.start", source + "");
            // If the TextView has already been collected, no load is started.
            View view = containerReference.get();
            if (view == null) return;
            // This view is never added to a layout. It only runs the load and reports the result
            // through the listener below.
            SketchImageView sketchImageView = new SketchImageView(view.getContext());
            sketchImageView.setDisplayListener(new DisplayListener() {
                @Override
                public void onStarted() {

                }

                @Override
                public void onCompleted(@NonNull Drawable drawable, @NonNull ImageFrom imageFrom, @NonNull ImageAttrs imageAttrs) {
                    if (drawable != null) {
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example with minimum 18: a 12x9 image gets newH 18 and newW
                                // 18*12/9 = 24. A 30x9 image is left as is, because its width is
                                // not below the minimum.
                                int newW = drawable.getIntrinsicWidth();
                                int newH = drawable.getIntrinsicHeight();
                                if (newW < minImageWidth && newH < minImageHeight && newH > 0) {
                                    newH = minImageHeight;
                                    newW = minImageHeight * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
                                }
                                // Both the loaded drawable and the UrlDrawable get these bounds.
                                // The inner drawable paints at its own bounds, while the text
                                // layout uses the outer ones.
                                drawable.setBounds(0, 0, newW, newH);
                                drawable.setVisible(true, true);
                                drawable.setCallback(new Drawable.Callback() {
                                    @Override
                                    public void invalidateDrawable(@NonNull Drawable d) {

                                    }

                                    @Override
                                    public void scheduleDrawable(@NonNull Drawable d, @NonNull Runnable what, long when) {

                                    }

                                    @Override
                                    public void unscheduleDrawable(@NonNull Drawable d, @NonNull Runnable what) {

                                    }
                                });
                                // Each reference is checked in turn, and the step stops at the
                                // first one that is gone. With the UrlDrawable collected, neither
                                // the swap nor the refresh happens.
                                UrlDrawable urlDrawable = drawableReference.get();
                                if (urlDrawable == null) return;
                                urlDrawable.setBounds(0, 0, newW, newH);
                                urlDrawable.drawable = drawable;

                                MyHttpImageGetter myHttpImageGetter = imageGetterReference.get();
                                if (myHttpImageGetter == null) return;
                                myHttpImageGetter.container.invalidate();
                                // Setting the same text again makes the TextView lay out its
                                // content anew, which picks up the enlarged UrlDrawable bounds;
                                // invalidate only requests a redraw.
                                myHttpImageGetter.container.setText(myHttpImageGetter.container.getText());
                                LogUtils.e("asyncTask.start", source + "");
                            }
                        });
                    }
                }

                @Override
                public void onError(@NonNull ErrorCause errorCause) {

                }

                @Override
                public void onCanceled(@NonNull CancelCause cancelCause) {

                }
            });
            // Starts the load. onCompleted posts its work to the UI thread through UIHandlerUtil.
            // onError and onCanceled do nothing, so a failed load leaves the placeholder in place.
            sketchImageView.displayImage(source);
        }

    }
}
