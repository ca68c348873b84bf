/*
 * Declares a type with no members, so its instances carry no data.
 */
package com.prirevo.app.bean.model;

public class PurchasingZonePrdModel {
}
