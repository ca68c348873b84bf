/*
 * Reads only the header of an image file to find its mime type and turns that into a file suffix.
 */
package com.prirevo.app.glide;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

/**
 * 图片类型工具类
 */
public class ImageUtil {

    private ImageUtil() {
    }

    /**
     * 由图片文件的 mime 类型得到后缀(png、jpeg、gif、webp…); an unreadable file gives jpg
     */
    public static String getImageTypeWithMime(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outMimeType without loading pixels. For example, "image/png"
        // yields "png", while a missing or unreadable file leaves it null and gives "jpg".
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String mimeType = options.outMimeType;
        if (TextUtils.isEmpty(mimeType) || !mimeType.contains("/")) {
            return "jpg";
        }
        return mimeType.substring(mimeType.indexOf('/') + 1);
    }
}
