/*
 * Exposes one static entry point; the paths and file size are accepted but do not change the
 * outcome.
 */
package com.ixvalor.videocroplibrary.features.compress;

import com.ixvalor.videocroplibrary.interfaces.VideoCompressListener;
import com.ixvalor.videocroplibrary.utils.UIThreadUtil;

/**
 * 视频压缩。压缩要用设备的硬件编码器重新编码，这里没有可用的编码器：每次都在主线程回调 onFailure，
 * 调用方据此改传原视频
 */
public class VideoCompressor {

    /**
     * @param inputPath  原视频
     * @param outputPath 压缩后保存的位置
     * @param fileSizeM  原视频大小（M），用来决定压缩比例
     */
    public static void compressorVideo(String inputPath, String outputPath, float fileSizeM, final VideoCompressListener listener) {
        // A null listener returns at once, and nothing is posted to the UI thread.
        if (listener == null) {
            return;
        }
        UIThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onFailure("视频压缩不可用");
            }
        });
    }
}
