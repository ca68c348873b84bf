/*
 * Static shortcuts that resolve drawables, strings, dimensions and colors by resource id through
 * the Application held by LibApplication, so callers need no Context of their own.
 */
package com.calrolix.lib.base.util;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.calrolix.lib.base.LibApplication;

public class ResourceUtil {
    /**
     * Throws even when reached by reflection, so the class is used only through its static
     * methods.
     */
    private ResourceUtil() {
        throw new IllegalStateException("Do not new instance. Just contain static functions");
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(LibApplication.getInstance().getApplication(), id);
    }

    public static String getString(int id) {
        return LibApplication.getInstance().getApplication().getResources().getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return LibApplication.getInstance().getApplication().getResources().getString(id, formatArgs);
    }

    public static int getPx(int dimen) {
        // getDimensionPixelOffset truncates to whole pixels, e.g. 10.6px becomes 10.
        return LibApplication.getInstance().getApplication().getResources().getDimensionPixelOffset(dimen);
    }

    public static int getColor(int clr) {
        return ContextCompat.getColor(LibApplication.getInstance().getApplication(), clr);
    }
}
