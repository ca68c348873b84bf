/*
 * Adds no behaviour of its own: the constructor only forwards the context and file path to the
 * parent class, which does the work.
 */
package com.prirevo.app.glide;

import android.content.Context;

/**
 * 与 com.ixvalor.videocroplibrary.utils.PictureMediaScannerConnection 是同一个工具（创建即通知媒体库扫描文件），
 * 这里只是它在 glide 包里的名字
 */
public class PictureMediaScannerConnection extends com.ixvalor.videocroplibrary.utils.PictureMediaScannerConnection {

    public PictureMediaScannerConnection(Context context, String path) {
        super(context, path);
    }
}
