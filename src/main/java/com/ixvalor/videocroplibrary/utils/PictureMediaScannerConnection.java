/*
 * Asks the media scanner to index one file path. Construction both stores the path and starts the
 * connection. When the connection comes up the scan is requested, and the connection is dropped
 * once that scan completes.
 */
package com.ixvalor.videocroplibrary.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 创建即通知媒体库扫描 path 这个文件，扫描完自动断开
 */
public class PictureMediaScannerConnection implements MediaScannerConnection.MediaScannerConnectionClient {

    private final MediaScannerConnection mediaScannerConnection;
    private final String path;

    public PictureMediaScannerConnection(Context context, String path) {
        this.path = path;
        // The application context is held instead of the caller's, so the connection does not keep
        // the caller alive.
        mediaScannerConnection = new MediaScannerConnection(context.getApplicationContext(), this);
        mediaScannerConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner work out the type from the file.
        mediaScannerConnection.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The parameter path shadows the field. The connection is closed after this single scan.
        mediaScannerConnection.disconnect();
    }
}
