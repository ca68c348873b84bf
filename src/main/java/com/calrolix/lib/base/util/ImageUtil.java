/*
 * Drawable and bitmap helpers. tintDrawable applies a color list to a wrapped copy of a drawable,
 * and the two loaders read a bitmap from assets or from a named drawable resource. The loaders
 * return null for an empty name and on failure instead of throwing.
 */
package com.calrolix.lib.base.util;

import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.graphics.drawable.DrawableCompat;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // Mutating the wrapped drawable gives it its own state, so the tint does not spread to
        // other drawables loaded from the same resource.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        wrappedDrawable.mutate();
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    public static Bitmap getAssetsBitmap(Resources resources, String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        Bitmap image = null;
        AssetManager am = resources.getAssets();
        InputStream is = null;
        // OutOfMemoryError is caught as well, so an image too large to decode yields null rather
        // than ending the process. The finally block closes the stream whether or not decoding
        // succeeded.
        try {
            is = am.open(imagePath);
            image = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return image;
    }

    public static Bitmap getProjectBitmap(Resources resources, String imageName, String projectRouter) {
        if (TextUtils.isEmpty(imageName)) {
            return null;
        }
        try {
            // Looks the name up as a drawable in the package named by projectRouter. An unknown
            // name gives id 0, getDrawable then throws, and the method returns null.
            int id = resources.getIdentifier(imageName, "drawable", projectRouter);
            Drawable drawable = resources.getDrawable(id);
            // A drawable that is not a BitmapDrawable fails this cast and also returns null.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
