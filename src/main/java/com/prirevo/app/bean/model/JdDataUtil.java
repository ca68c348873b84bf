/*
 * Declares an empty class with no fields or methods.
 */
package com.prirevo.app.bean.model;

public class JdDataUtil {
}
