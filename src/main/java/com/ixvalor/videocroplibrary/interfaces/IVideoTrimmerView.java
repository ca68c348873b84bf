/*
 * Declares one teardown hook, onDestroy, for implementers to provide.
 */
package com.ixvalor.videocroplibrary.interfaces;

public interface IVideoTrimmerView {
    void onDestroy();
}
