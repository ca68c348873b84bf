/*
 * Writes a Bitmap as a quality-100 JPEG into shared picture storage, registers it with the media
 * store, and returns either a file path or a content Uri. Both entry points split on API level 29.
 * From 29 on, a MediaStore row with a relative folder is inserted first and the bytes are written
 * through its Uri. Below 29, a file is written directly under the external storage root and a row
 * pointing at it is inserted afterwards. The media scanner is then asked to pick up the entry, and
 * failures are caught and reported as an empty string or null rather than thrown.
 */
package com.prirevo.app.glide;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 保存图片工具
 **/
public class ImageSaveUtil {

    /**
     * 保存图片的路径名
     */
    public final static String SAVE_IMAGE_DIRS = "yyl/Images";


    /**
     * 根据当前时间生成保存文件名
     */
    public static String getSaveFileName() {
        // The name is the current millisecond count plus ".jpg", so two calls within the same
        // millisecond produce the same name.
        long time = System.currentTimeMillis();
        return time + ".jpg";
    }

    /**
     * Always saves into SAVE_IMAGE_DIRS as image/jpeg. Returns the path built by the overload
     * below, or "" on failure.
     */
    public static String saveBitmapReturnPath(Context context, Bitmap photo, String fileName) {
        return saveBitmapReturnPath(context, SAVE_IMAGE_DIRS, photo, fileName, "image/jpeg");
    }

    /**
     * 保存ImageUrl图片
     *
     * @param fileDirs 存储到本地图库文件名
     * @param photo    图片bitmap
     * @param fileName 文件名
     */
    private static String saveBitmapReturnPath(Context context, String fileDirs, Bitmap photo, String fileName, String filetype) {
        // In this method an empty string, never null, marks every failure exit.
        if (photo == null || context == null) {
            return "";
        }
        // An empty folder argument falls back to the default folder.
        if (TextUtils.isEmpty(fileDirs)) {
            fileDirs = SAVE_IMAGE_DIRS;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            // DIRECTORY_PICTURES is "Pictures", so with the default folder this gives
            // "Pictures/yyl/Images/", the relative folder MediaStore places the new file in.
            String relativeDir = Environment.DIRECTORY_PICTURES + "/" + fileDirs + "/";
            ContentResolver contentResolver = context.getContentResolver();
            //设置文件参数到ContentValues中
            ContentValues values = new ContentValues();
            //设置文件名
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            //设置描述
            values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
            //设置文件类型
            values.put(MediaStore.MediaColumns.MIME_TYPE, filetype);
            //注意：MediaStore.Images.Media.RELATIVE_PATH需要targetsdk=29，故该方法只可在Android10的手机上执行
            values.put(MediaStore.Images.Media.RELATIVE_PATH, relativeDir);
            //执行insert操作，向系统文件夹中添加文件
            //EXTERNAL_CONTENT_URI代表外部存储器，该值不变
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // The inserted row's Uri is the write target. compress returns false when encoding
            // fails, and that result is turned into "" here.
            try {
                OutputStream os = context.getContentResolver().openOutputStream(uri);
                boolean saved = photo.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.close();
                if (!saved) {
                    return "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            } finally {
                // The scan broadcast sits in finally, so it is sent after a failed write as well
                // as after a successful one.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
            // The returned path is assembled from the storage root and the same folder pieces, not
            // read back from the inserted row. A root of "/storage/emulated/0" with the default
            // folder and name "1.jpg" gives "/storage/emulated/0/Pictures/yyl/Images/1.jpg".
            String savePath = SDUtils.getSDPath(context);
            return (savePath + "/" + Environment.DIRECTORY_PICTURES + "/" + fileDirs + "/" + fileName);

        } else {
            // Below API 29 the file is written straight to disk. savePath stays "" unless every
            // step up to the scan broadcast completes without an exception.
            String savePath = "";
            try {
                String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileDirs;
                File file = new File(dirPath);
                if (file.exists()) {
                    file.delete();
                }
                file.mkdirs();// 创建文件夹
                // fileName is reused to hold the full path, which is the value this branch
                // returns.
                fileName = dirPath + "/" + fileName;

                FileOutputStream fos = new FileOutputStream(new File(fileName));
                photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();

                // The row stores the absolute path in DATA so the media store indexes the file
                // just written. The scan broadcast then uses the row's content Uri.
                Uri uri = Uri.fromFile(new File(fileName));
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, uri.getPath());
                values.put(MediaStore.MediaColumns.MIME_TYPE, filetype);
                Uri uri1 = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri1));
                savePath = fileName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return savePath;
        }
    }


    /**
     * Performs the same two-branch save as the path variant, fixed to the default folder and JPEG,
     * but returns a Uri. The result is the inserted row's content Uri, or null when the inputs are
     * missing or saving fails.
     */
    public static Uri saveBitmapReturnUri(Context context, Bitmap photo, String fileName) {
        if (photo == null || context == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            String relativeDir = Environment.DIRECTORY_PICTURES + "/" + SAVE_IMAGE_DIRS + "/";
            ContentResolver contentResolver = context.getContentResolver();
            //设置文件参数到ContentValues中
            ContentValues values = new ContentValues();
            //设置文件名
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            //设置描述
            values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
            //设置文件类型
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            //注意：MediaStore.Images.Media.RELATIVE_PATH需要targetsdk=29,故该方法只可在Android10的手机上执行
            values.put(MediaStore.Images.Media.RELATIVE_PATH, relativeDir);
            //执行insert操作，向系统文件夹中添加文件
            //EXTERNAL_CONTENT_URI代表外部存储器，该值不变
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // A false from compress or any exception yields null, while finally still sends the
            // broadcast.
            try {
                OutputStream os = context.getContentResolver().openOutputStream(uri);
                boolean saved = photo.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.close();
                if (!saved) {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }

            // Null is returned if writing failed in the try above, so callers do not get an
            // entry with no image data.
            return uri;

        } else {

            // This branch returns the Uri of the newly inserted row (uri1), not the file Uri built
            // from the path.
            try {
                String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SAVE_IMAGE_DIRS;
                File file = new File(savePath);
                if (file.exists()) {
                    file.delete();
                }
                file.mkdirs();// 创建文件夹
                fileName = savePath + "/" + fileName;

                FileOutputStream fos = new FileOutputStream(new File(fileName));
                photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();

                Uri uri = Uri.fromFile(new File(fileName));
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, uri.getPath());
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                Uri uri1 = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri1));

                // The insert result is returned as is.
                return uri1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Reached only when the pre-29 branch throws; the API 29 branch always returns earlier.
        return null;
    }

}
