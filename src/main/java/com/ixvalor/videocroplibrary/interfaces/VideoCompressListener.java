/*
 * Callback pair that receives either a resulting video path or a failure message.
 */
package com.ixvalor.videocroplibrary.interfaces;

public interface VideoCompressListener {
    void onSuccess(String videoPath);
    void onFailure(String message);
}
