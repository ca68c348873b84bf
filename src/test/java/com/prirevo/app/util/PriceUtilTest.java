/*
 * Checks that rmbF2Y turns fen into yuan for long and string input and drops trailing zeros: 250
 * gives 2.5.
 */
package com.prirevo.app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PriceUtilTest {

    @Test
    public void centsBecomeYuan() {
        assertEquals("19.99", PriceUtil.rmbF2Y(1999L));
        assertEquals("2.5", PriceUtil.rmbF2Y("250"));
    }
}
