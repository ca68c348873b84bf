/*
 * Converts loosely typed values to numbers and booleans. Empty, null or unparseable input yields
 * 0, 0L, false or "0.00", with any caught exception's stack trace printed. The two-decimal helpers
 * parse their strings with parseDouble, do the arithmetic in double, then round half up through
 * BigDecimal.
 */
package com.calrolix.lib.base.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class ParseUtil {

    public static int parseInt(Object object) {
        // Integer, Float and Double are truncated toward zero by intValue. Other Number types,
        // such as Long, are not matched here and end up returning 0.
        if (object != null && (object instanceof Integer || object instanceof Float || object instanceof Double))
            return ((Number) object).intValue();
        if (object instanceof String) {
            if (!TextUtils.isEmpty(object.toString())) {
                // A decimal string is parsed as a double and cast, e.g. "3.9" gives 3 and "-2.5"
                // gives -2.
                if (object.toString().contains(".")) {
                    return (int) parseDouble(object.toString());
                }
                try {
                    return Integer.parseInt(object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    public static int parseInt(String value, int radix) {
        if (!TextUtils.isEmpty(value)) {
            try {
                // For example, ("ff", 16) gives 255; digits that are invalid for the radix give 0.
                return Integer.parseInt(value, radix);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * 保留两位小数 四舍五入
     */
    public static double parseDouble2Scale(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so "2.345" becomes 2.35 and "2.344"
                // becomes 2.34; the string constructor keeps the decimal digits as written.
                return new BigDecimal(value).setScale(2, 4).doubleValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 保留两位小数 四舍五入
     */
    public static double parseDouble2Scale(double value) {
        double i = 0;
        try {
            // new BigDecimal(double) takes the double's exact binary value, so a value stored just
            // below a half-cent boundary rounds down. A NaN or infinite argument throws here, and
            // 0 is returned.
            i = new BigDecimal(value).setScale(2, 4).doubleValue();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return i;
    }

    /**
     * 减法保留两位小数 四舍五入
     */
    public static double parseDouble2ScaleMinus(String sub, String minus) {
        double minuend = 0;
        try {
            minuend = parseDouble(minus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        double subtraction = 0;
        try {
            subtraction = parseDouble(sub);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Returns sub minus minus, e.g. ("5.5", "2.25") gives 3.25; an unparseable operand
            // counts as 0.
            return new BigDecimal(subtraction - minuend).setScale(2, 4).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 加法保留两位小数 四舍五入
     */
    public static double parseDouble2ScaleAdd(String sub, String minus) {
        double minuend = 0;
        try {
            minuend = parseDouble(minus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        double subtraction = 0;
        try {
            subtraction = parseDouble(sub);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The sum is rounded after the double addition, e.g. "1.1" plus "2.2" is
            // 3.3000000000000003 in double and comes back as 3.3.
            return new BigDecimal(subtraction + minuend).setScale(2, 4).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 减法保留两位小数 四舍五入
     */
    public static String parseDoubleStr2ScaleMinus(String value1, String value2) {
        double minuend = 0;
        try {
            minuend = parseDouble(value2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        double subtraction = 0;
        try {
            subtraction = parseDouble(value1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Returns value1 minus value2 formatted by String.valueOf, so trailing zeros are
            // dropped, e.g. ("5", "1.5") gives "3.5". "0.00" is returned only when the rounding
            // throws.
            return String.valueOf(new BigDecimal(subtraction - minuend).setScale(2, 4).doubleValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    public static double parseDouble(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Double.parseDouble(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static Long parseLong(String value) {

        if (!TextUtils.isEmpty(value)) {
            // Decimal strings are truncated through parseDouble, e.g. "12.7" gives 12.
            if (value.contains(".")) {
                return (long) parseDouble(value);
            }
            try {
                return Long.parseLong(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }

    public static float parseFloat(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Float.parseFloat(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static boolean parseBoolean(Object object) {
        if (object == null)
            return false;
        if (object instanceof Boolean) {
            return (boolean) object;
        }
        // Objects that are neither Boolean nor String give false.
        if (object instanceof String) {
            if (!TextUtils.isEmpty(object.toString())) {
                try {
                    // Gives true only for "true" in any letter case; any other text gives false.
                    return Boolean.parseBoolean(object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }



}
