/*
 * Declares no fields or methods; the type exists only by name.
 */
package com.prirevo.app.sku.bean;

public class ProductData {
}
