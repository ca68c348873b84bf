/*
 * Two shared float alpha values, 0.4 for the status bar and 1 for navigation.
 */
package com.calrolix.lib.base.util;

public class BaseConstants {

    public static final float STATUS_ALPHA = 0.4f;

    public static final float NAVIGATION_ALPHA = 1f;
}
