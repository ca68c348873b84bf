/*
 * Carries no data; receivers can tell it apart only by its type.
 */
package com.prirevo.app.bean.msg;

public class AdImgDismissEvent {
}
