/*
 * Adds one file to the media store in three steps. The constructor connects to the media scanner,
 * the connected callback starts the scan, and the completion callback disconnects and notifies the
 * optional listener.
 */
package com.prirevo.app.glide;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 扫描单个文件到相册, then tells the listener
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private final MediaScannerConnection mMediaScannerConnection;
    private final String mPath;
    private final ScanListener mListener;

    public interface ScanListener {
        void onScanFinish();
    }

    public SingleMediaScanner(Context context, String path, ScanListener listener) {
        this.mPath = path;
        this.mListener = listener;
        // Uses the application context, so the connection does not hold an activity that may
        // finish before the scan ends.
        this.mMediaScannerConnection = new MediaScannerConnection(context.getApplicationContext(), this);
        this.mMediaScannerConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        mMediaScannerConnection.scanFile(mPath, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        mMediaScannerConnection.disconnect();
        if (mListener != null) {
            mListener.onScanFinish();
        }
    }
}
