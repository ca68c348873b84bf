/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.prirevo.app.itembinder.bean;

public class GroupDbDetailImagesBean {
}
