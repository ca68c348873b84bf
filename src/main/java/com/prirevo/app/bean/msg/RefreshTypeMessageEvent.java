/*
 * Holds no data; only its class identifies the event.
 */
package com.prirevo.app.bean.msg;

public class RefreshTypeMessageEvent {
}
