/*
 * Turns bitmaps into bytes for WeChat sharing: a full PNG encoding, and a small JPEG thumbnail
 * kept under 32K.
 */
package com.prirevo.app.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享的图片工具
 */
public class Util {

    /** 微信缩略图最大 32K */
    private static final int THUMB_MAX_BYTES = 32 * 1024;
    /** 缩略图边长 */
    private static final int THUMB_SIZE = 150;

    private Util() {
    }

    /**
     * 图片转字节(PNG)
     *
     * @param needRecycle 转换后是否回收图片
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG ignores the quality value, so 100 here does not change the size.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compression, so the bytes are complete; with needRecycle true the
        // caller must not use bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 分享缩略图: the picture scaled to at most 150px a side and compressed as JPEG until it fits
     * WeChat's 32K limit; null when there is no picture or it does not fit. The picture itself
     * is left as it is.
     */
    public static byte[] getShareThumbnail(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Example: 600x300 gives scale 0.25 and a 150x75 thumbnail, while 100x80 keeps scale 1 and
        // is never enlarged.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(width, height));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
        byte[] result = null;
        // Tries quality 100, then 90, down to 10; if even 10 exceeds 32K the result stays null.
        for (int quality = 100; quality > 0; quality -= 10) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, output);
            if (output.size() <= THUMB_MAX_BYTES) {
                result = output.toByteArray();
                break;
            }
        }
        // createScaledBitmap can return the source itself when the size is unchanged, so only a
        // new bitmap is recycled and the caller's picture survives.
        if (thumb != bitmap) {
            thumb.recycle();
        }
        return result;
    }
}
