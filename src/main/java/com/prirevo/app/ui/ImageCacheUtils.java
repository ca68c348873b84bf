/*
 * Blocks the calling thread until Glide has downloaded an image URL into its disk cache, then
 * returns that cached File. Each method builds the request in a different Glide builder style. Any
 * exception is printed and becomes a null return.
 */
package com.prirevo.app.ui;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageCacheUtils {
    public static File getCacheFileTo4x(Context context, String imageUrl) {
        try {
            // The application context keeps the request from being tied to an activity or fragment
            // that may go away while this thread waits.
            FutureTarget<File> target = Glide.with(context.getApplicationContext())
                    .downloadOnly()
                    .load(imageUrl)
                    .submit();
            // get() waits with no timeout, and Glide refuses this call on the main thread, so call
            // it from a background thread.
            File imageFile = target.get();
            return imageFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File getCacheFileTo3x(Context context, String imageUrl) {
        try {
            FutureTarget<File> future = Glide.with(context.getApplicationContext())
                    .load(imageUrl)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

            File cacheFile = future.get();
            return cacheFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
