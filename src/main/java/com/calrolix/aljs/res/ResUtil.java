/*
 * Looks up a resource id by name and type in the app's own package, returning 0 for a null context
 * or a null or empty name.
 */
package com.calrolix.aljs.res;

import android.content.Context;

/**
 * 按资源名查找资源 id
 */
public class ResUtil {

    /**
     * @param type 资源类型，如 "drawable"、"layout"
     * @param name 资源名
     * @return 资源 id，没有这个资源时为 0
     */
    public static int getIdByName(Context context, String type, String name) {
        if (context == null || name == null || name.length() == 0) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
