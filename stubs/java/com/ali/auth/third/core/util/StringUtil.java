// Stand-in for the Taobao account SDK (com.ali.auth, vendor SDK, not served): string checks.
package com.ali.auth.third.core.util;

public final class StringUtil {

    private StringUtil() {
    }

    /** True for null or "". */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
