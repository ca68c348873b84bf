/*
 * Saves bitmaps as JPEG files in named cache subfolders and returns their absolute paths.
 * getCacheDir prefers the external cache, falls back to the internal one and creates the
 * subfolder; saveBitmap writes one new file per call.
 */
package com.prirevo.app.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.calrolix.lib.base.LibApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享图片保存: pictures to share are written to the app's cache folders, where the
 * "&lt;package&gt;.provider" FileProvider hands them to WeChat
 */
public class ShareImgUtil {

    /** 分享图片文件夹 */
    private static final String SHARE_IMAGE_DIR = "shareImage";
    /** 用户海报文件夹 */
    private static final String USER_POSTER_DIR = "userPoster";

    private ShareImgUtil() {
    }

    /**
     * 用户海报缓存文件夹
     */
    public static String getUserPosterCachePath() {
        // Uses the application from LibApplication, so saving a poster needs no Activity.
        return getCacheDir(LibApplication.getInstance().getApplication(), USER_POSTER_DIR).getAbsolutePath();
    }

    /**
     * 保存用户海报
     *
     * @return 文件路径, 失败为 null
     */
    public static String saveUserPosterReturnPath(Bitmap bitmap) {
        return saveBitmap(new File(getUserPosterCachePath()), bitmap);
    }

    /**
     * 保存要分享的图片
     *
     * @return 文件路径, 失败为 null
     */
    public static String saveBitmapReturnPath(Activity activity, Bitmap bitmap) {
        // A null activity returns null before any folder is made.
        if (activity == null) {
            return null;
        }
        return saveBitmap(getCacheDir(activity, SHARE_IMAGE_DIR), bitmap);
    }

    private static File getCacheDir(Context context, String dirName) {
        // getExternalCacheDir returns null when shared storage is unavailable, hence the fallback
        // to the internal cache.
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static String saveBitmap(File dir, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // Checked again because the folder may have gone since it was made; if mkdirs fails there
        // is no path.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Milliseconds plus nanoTime give two saves in the same millisecond different names.
        File file = new File(dir, System.currentTimeMillis() + "_" + System.nanoTime() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // compress returning false yields null, and try-with-resources still closes the
            // stream.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                return null;
            }
            fos.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
