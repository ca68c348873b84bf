/*
 * Checks, with a single regular expression, whether a string is a plain signed decimal number.
 */
package com.calrolix.lib.base.util;

import java.util.regex.Pattern;

/**
 * 数字校验
 */
public class NumberValidationUtils {

    /**
     * 正负整数或小数，如 "12"、"-0.5"、"+3.40"；不接受空串、科学计数法和千分位
     */
    private static final Pattern REAL_NUMBER = Pattern.compile("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)");

    /**
     * 是否为实数（整数或小数）
     */
    public static boolean isRealNumber(String value) {
        // Surrounding spaces are trimmed, so " 12 " is accepted; "5." and ".5" match but "." and
        // "" do not; null gives false.
        return value != null && REAL_NUMBER.matcher(value.trim()).matches();
    }
}
