/*
 * Converts an amount in fen to a yuan string by exact BigDecimal division by 100, returning "" if
 * anything throws; for example, 12345 gives "123.45".
 */
package com.prirevo.app.util;

import com.calrolix.lib.base.util.ParseUtil;

import java.math.BigDecimal;

public class PriceUtil {
    public static String rmbF2Y(long f) {
        try {
            return BigDecimal.valueOf(f).divide(new BigDecimal(100)).toString();
        } catch (Exception tt) {
            tt.printStackTrace();
            return "";
        }
    }

    public static String rmbF2Y(String f) {
        try {
            return BigDecimal.valueOf(ParseUtil.parseDouble(f)).divide(new BigDecimal(100)).toPlainString();
        } catch (Exception tt) {
            tt.printStackTrace();
            return "";
        }
    }
}
