/*
 * Formats counts for display, keeping values under ten thousand as they are and showing larger
 * ones in units of "w" (ten thousand). The String overloads parse their input, return "0" for
 * blank text and return non-integer text unchanged.
 */
package com.calrolix.livelib.live.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 直播相关数字的显示：一万以下原样显示，一万及以上以“w”（万）为单位
 */
public class StringUtil {

    private static final long TEN_THOUSAND = 10000;

    /**
     * 如 9999 → "9999"，12345 → "1.2w"，20000 → "2w"（保留一位小数，向下取，去掉末尾的 .0）
     */
    public static String showNumMaxThousand(long number) {
        // Negative numbers also fall here and print as they are.
        if (number < TEN_THOUSAND) {
            return String.valueOf(number);
        }
        // Rounds toward zero, so 19999 shows "1.9w", not "2w".
        BigDecimal wan = new BigDecimal(number).divide(new BigDecimal(TEN_THOUSAND), 1, RoundingMode.DOWN);
        // stripTrailingZeros turns 20.0 into 2E+1, and toPlainString prints it as "20", so 200000
        // shows "20w".
        return wan.stripTrailingZeros().toPlainString() + "w";
    }

    /**
     * 字符串形式的数字；不是整数时原样返回，空时返回 "0"
     */
    public static String showNumMaxThousand(String number) {
        if (number == null || number.trim().length() == 0) {
            return "0";
        }
        try {
            return showNumMaxThousand(Long.parseLong(number.trim()));
        } catch (NumberFormatException e) {
            // Text such as "1.5", or a value too large for a long, comes back unchanged.
            return number;
        }
    }

    /**
     * 一万及以上只保留整万并加“+”，如 12345 → "1w+"；一万以下原样返回
     */
    public static String showNumMaxThousand1(String number) {
        if (number == null || number.trim().length() == 0) {
            return "0";
        }
        try {
            long value = Long.parseLong(number.trim());
            if (value < TEN_THOUSAND) {
                return String.valueOf(value);
            }
            // Integer division drops the remainder, so 19999 gives "1w+".
            return value / TEN_THOUSAND + "w+";
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
