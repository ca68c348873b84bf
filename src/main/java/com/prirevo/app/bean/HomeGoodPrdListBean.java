/*
 * Empty class with no fields or methods, so it serves only as a distinct type.
 */
package com.prirevo.app.bean;

public class HomeGoodPrdListBean {
}
