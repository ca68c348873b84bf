/*
 * Clears the input method manager's mLastSrvView field by reflection so that it no longer refers
 * to a view. The Field is looked up once and cached in a static for later calls. When hasField is
 * false, every later call returns at once.
 */
package com.calrolix.lib.base.util;

import android.app.Application;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 通过反射清除InputMethodManager持有的View引用，避免内存泄漏
 */
public class FixMemLeak {

    private static boolean hasField = true;
    private static Field field;

    public static void fixLeak(Application context) {
        if (!hasField) return;
        if (context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] arr = new String[]{"mLastSrvView"};
        for (String param : arr) {
            try {
                if (field == null) {
                    // Cached after the first successful lookup, so later calls reuse the same
                    // Field.
                    field = imm.getClass().getDeclaredField(param);
                }
                if (field == null) {
                    hasField = false;
                }
                if (field != null) {
                    field.setAccessible(true);
                    // Nulling the field drops the manager's reference; any failure in the lookup
                    // or the write is silently ignored.
                    field.set(imm, null);
                }
            } catch (Throwable t) {
            }
        }
    }
}
