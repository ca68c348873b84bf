/*
 * Builds output paths in the app's video cache folder and cuts a time range out of a video by
 * copying its compressed samples into a new MP4, with no decoding. trim hands the work to the
 * shared executor from ShortVideoUtil, runs copySegment there, and reports back on the main thread
 * through UIThreadUtil. copySegment adds every track to the muxer before starting it. It then
 * copies the tracks one after another, each selected alone, reusing one buffer and one BufferInfo.
 */
package com.ixvalor.videocroplibrary.features.trim;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.ixvalor.videocroplibrary.interfaces.VideoTrimListener;
import com.ixvalor.videocroplibrary.utils.ShortVideoUtil;
import com.ixvalor.videocroplibrary.utils.UIThreadUtil;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * 视频裁剪：保存路径与按时间段截取（只复制音视频轨，不重新编码）
 */
public class VideoTrimmerUtil {

    /**
     * 可发布的最长时长（毫秒）
     */
    public static final long MAX_SHOOT_DURATION = 15 * 1000L;

    /**
     * 压缩后视频的保存路径：应用外部（没有时内部）缓存目录下 video/compress_时间戳.mp4
     */
    public static String getCompressVideoSavePath(Context context) {
        // The name carries the current millisecond, so two paths requested in the same millisecond
        // are identical.
        return new File(videoDir(context), "compress_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    /**
     * 裁剪后视频的保存路径
     */
    static String getTrimmedVideoSavePath(Context context) {
        return new File(videoDir(context), "trimmed_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    private static File videoDir(Context context) {
        // Falls back to the internal cache when getExternalCacheDir returns null.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 在后台截取 [startMs, endMs) 这一段到 outputPath，结果在主线程回调
     */
    static void trim(final String inputPath, final String outputPath, final long startMs, final long endMs,
                     final VideoTrimListener listener) {
        // onStartTrim runs on the caller's thread, before the copy is queued.
        listener.onStartTrim();
        ShortVideoUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // Milliseconds become microseconds because MediaExtractor and MediaMuxer work in
                // microseconds, so 2000 ms becomes 2,000,000.
                final boolean success = copySegment(inputPath, outputPath, startMs * 1000, endMs * 1000);
                UIThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onFinishTrim(outputPath);
                        } else {
                            // Any failure in copySegment reaches the listener as onCancel, with no
                            // error detail.
                            listener.onCancel();
                        }
                    }
                });
            }
        });
    }

    private static boolean copySegment(String inputPath, String outputPath, long startUs, long endUs) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(inputPath);
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] muxerTracks = new int[trackCount];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                // All tracks, audio and video alike, are added before muxer.start, because
                // MediaMuxer accepts no new tracks once started. muxerTracks maps each extractor
                // index to its muxer index.
                muxerTracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    // The buffer holds at least 1 MiB (1,048,576 bytes) and grows to the largest
                    // KEY_MAX_INPUT_SIZE any track declares, so one buffer fits a sample from any
                    // track.
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (int i = 0; i < trackCount; i++) {
                extractor.selectTrack(i);
                // Seeking to the previous sync sample starts video on a key frame, so copying can
                // begin earlier than startUs.
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                while (true) {
                    int size = extractor.readSampleData(buffer, 0);
                    long sampleTime = extractor.getSampleTime();
                    // A negative size means the track has no more samples. The end bound is
                    // exclusive, so a sample stamped exactly endUs is left out.
                    if (size < 0 || sampleTime >= endUs) {
                        break;
                    }
                    info.offset = 0;
                    info.size = size;
                    // Timestamps are shifted so the cut starts at zero, and samples before startUs
                    // that the sync seek picked up are clamped to 0. With startUs 2,000,000, a
                    // sample at 1,800,000 gets 0 and one at 2,500,000 gets 500,000.
                    info.presentationTimeUs = Math.max(0, sampleTime - startUs);
                    // Only the extractor's sync flag is carried over, as the muxer's key-frame
                    // flag; all other flags are dropped.
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(muxerTracks[i], buffer, info);
                    extractor.advance();
                }
                // Unselecting before the next track keeps readSampleData returning samples from a
                // single track.
                extractor.unselectTrack(i);
            }
            muxer.stop();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on both success and failure. An exception from muxer.release is swallowed so it
            // cannot replace the return value.
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
