/*
 * Has no fields or methods; the class type itself is the entire payload.
 */
package com.prirevo.app.bean.msg;

public class PaySuccessOrderEvent {
}
