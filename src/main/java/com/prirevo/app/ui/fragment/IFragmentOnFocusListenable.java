/*
 * Callback contract for passing window focus changes to a fragment.
 */
package com.prirevo.app.ui.fragment;

public interface IFragmentOnFocusListenable {
    /**
     * 窗口焦点变化时回调
     *
     * @param hasFocus
     */
    public void onWindowFocusChanged(boolean hasFocus);
}
