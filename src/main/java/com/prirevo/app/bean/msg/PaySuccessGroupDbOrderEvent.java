/*
 * No fields; the type itself is the entire message.
 */
package com.prirevo.app.bean.msg;

public class PaySuccessGroupDbOrderEvent {
}
