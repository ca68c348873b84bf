/*
 * Wraps SketchImageView so that GIF decoding is enabled at construction and a load can be started
 * with one placeholder and a two-method callback. Each display overload sets the placeholder as
 * both the loading and the error image. It then installs a DisplayListener that forwards success
 * and failure to the caller's DisplayCallBack through UIHandlerUtil.runOnUiThread, and only after
 * that starts the load. Start and cancel events are dropped, so the caller hears nothing when a
 * request is canceled.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.prirevo.app.glide.UIHandlerUtil;

import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;

public class HGifImageView extends SketchImageView {
    public HGifImageView(Context context) {
        super(context);
        init();
    }

    public HGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HGifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this after super, so the options object already exists when GIF
     * decoding is switched on. Later display calls change the same options object.
     */
    private void init() {
        getOptions().setDecodeGifImage(true);
    }

    /**
     * Loads from a URL. The options and listener are set again on each call, so only the callback
     * from the latest call is wired to this view. Options are set before displayImage so that the
     * placeholder applies to this request.
     */
    public void display(String url, int placeholderId, final DisplayCallBack displayCallBack) {
        getOptions().setLoadingImage(placeholderId).setErrorImage(placeholderId);
        setDisplayListener(new DisplayListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onCompleted(final Drawable drawable, ImageFrom imageFrom, ImageAttrs imageAttrs) {
                // Completion reaches the callback only when both the callback and the drawable are
                // non-null, so a DisplayCallBack can use the drawable without its own null check.
                if (null != displayCallBack && drawable != null)
                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayCallBack.onCompleted(drawable);
                        }
                    });
            }

            @Override
            public void onCanceled(CancelCause cancelCause) {

            }

            @Override
            public void onError(ErrorCause errorCause) {
                // Errors are forwarded without the ErrorCause, so the callback cannot tell one
                // failure from another.
                if (null != displayCallBack)
                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayCallBack.onError();
                        }
                    });
            }
        });
        displayImage(url);
    }

    /**
     * Follows the same flow as the URL overload, but the source is a drawable resource id passed
     * to displayResourceImage.
     */
    public void display(int resId, int placeholderId, final DisplayCallBack displayCallBack) {
        getOptions().setLoadingImage(placeholderId).setErrorImage(placeholderId);
        setDisplayListener(new DisplayListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onCompleted(final Drawable drawable, ImageFrom imageFrom, ImageAttrs imageAttrs) {
                if (null != displayCallBack && drawable != null)
                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayCallBack.onCompleted(drawable);
                        }
                    });
            }

            @Override
            public void onCanceled(CancelCause cancelCause) {

            }

            @Override
            public void onError(ErrorCause errorCause) {
                if (null != displayCallBack)
                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayCallBack.onError();
                        }
                    });
            }
        });
        displayResourceImage(resId);
    }

    /**
     * Result callback for display. Both methods are called through UIHandlerUtil.runOnUiThread
     * rather than directly from the listener.
     */
    public interface DisplayCallBack {
        void onCompleted(Drawable drawable);

        void onError();
    }
}
