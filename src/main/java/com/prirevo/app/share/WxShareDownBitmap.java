/*
 * Loads an image URL as a Bitmap through Glide, saves it with ShareImgUtil and reports either the
 * saved path or an error through the callback. The request starts on the main thread via
 * UIHandlerUtil, and the single instance keeps no state between calls.
 */
package com.prirevo.app.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prirevo.app.glide.UIHandlerUtil;

/**
 * 下载分享图片并保存到本地, for sharing to WeChat by path
 */
public class WxShareDownBitmap {

    /**
     * The holder class makes the instance once, on the first getInstance call.
     */
    private static class InnerClass {
        private static final WxShareDownBitmap instance = new WxShareDownBitmap();
    }

    public static WxShareDownBitmap getInstance() {
        return InnerClass.instance;
    }

    private WxShareDownBitmap() {
    }

    public interface GlideLoadBitmapPathCallBack {
        void onDownLoadPathSuccess(String filePath);

        void onDownLoadPathError();
    }

    /**
     * 下载图片并返回本地路径; may be called from any thread, the load runs from the main thread
     */
    public void downLoadBitmapPath(final Activity activity, final String url, final GlideLoadBitmapPathCallBack callBack) {
        UIHandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The application context ties the load to the app rather than to the Activity, so
                // leaving the screen does not cancel it.
                Glide.with(activity.getApplicationContext())
                        .asBitmap()
                        .load(url)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Saving runs inside onResourceReady, so the JPEG is written
                                // before either callback fires.
                                String path = ShareImgUtil.saveBitmapReturnPath(activity, resource);
                                // An empty or null path, from a null activity or a failed write,
                                // is reported as an error.
                                if (TextUtils.isEmpty(path)) {
                                    callBack.onDownLoadPathError();
                                } else {
                                    callBack.onDownLoadPathSuccess(path);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                callBack.onDownLoadPathError();
                            }

                            // Nothing needs releasing here, since the bitmap has already been
                            // written to disk and no view holds it.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        });
    }
}
