/*
 * Has no fields or methods, so it carries no data.
 */
package com.prirevo.app.sku.bean;

public class SkuAttribute {
}
