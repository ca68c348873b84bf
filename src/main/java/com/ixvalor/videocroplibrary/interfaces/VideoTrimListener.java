/*
 * Callbacks for trim start, completion with an output file path, and cancellation.
 */
package com.ixvalor.videocroplibrary.interfaces;

public interface VideoTrimListener {
    void onCancel();

    void onFinishTrim(String outputFile);

    void onStartTrim();
}
