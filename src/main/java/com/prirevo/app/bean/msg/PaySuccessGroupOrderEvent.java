/*
 * Declares no fields or methods, so instances differ only by type.
 */
package com.prirevo.app.bean.msg;

public class PaySuccessGroupOrderEvent {
}
