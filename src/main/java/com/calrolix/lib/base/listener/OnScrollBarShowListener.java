/*
 * Callback interface with one method, onShow, that takes no arguments and returns nothing.
 */
package com.calrolix.lib.base.listener;

public interface OnScrollBarShowListener {

    void onShow();
}
