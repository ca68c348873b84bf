package com.prirevo.app.glide;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 通知相册扫描一个文件: connects on creation, scans the path, then disconnects
 */
public class PictureMediaScannerConnection implements MediaScannerConnection.MediaScannerConnectionClient {

    private final MediaScannerConnection mMediaScannerConnection;
    private final String mPath;

    public PictureMediaScannerConnection(Context context, String path) {
        this.mPath = path;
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
    }
}
