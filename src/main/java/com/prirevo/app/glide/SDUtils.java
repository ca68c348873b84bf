/*
 * Resolves external storage locations and builds app folders under them. The primary external
 * storage path from Environment is used when storage is mounted. Otherwise the first volume path
 * from StorageManager's getVolumePaths, called by reflection, takes its place when one exists.
 * getLocalRootSavePathDir and getSDPath share this resolution; the former also appends app folders
 * and creates them on disk, and getCompressVideoSavePath builds output file names on top of it.
 */
package com.prirevo.app.glide;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 关于应用缓存的SD卡操作工具类
 */

public final class SDUtils {

    private static final String APP_ROOT_SAVE_DIR_NAME = "aYueYueLing";
    /**
     * 设置缓存Glide图片的额路径
     */
    public static final String APP_GLIDE_CACHE_PATH = "yyl_GlideDiskDir";
    /**
     * File.separator joins the root and the app folders here, while getCompressVideoSavePath joins
     * its file name with a literal "/".
     */
    private static final String property = File.separator;


    /**
     * 提供根路径的+文件名的，统一调用好的。方便之后更换
     *
     * @param fileName 传入的，不参入的话就是自动获取的
     * @return 返回整合好的路径
     */
    public static String getLocalRootSavePathDir(Context context, String fileName) {
        //统一获取SD路径
        String sdCardPathNo = getSDCardPath();
        // Falls back to the first reflected volume path when the primary path is unavailable. If
        // the reflected list is empty, both the isSDCardEnable test and the size test fail, so the
        // root is left as it was.
        if (!SDUtils.isSDCardEnable(context) || TextUtils.isEmpty(sdCardPathNo)) {
            List<String> paths = getSDCardPaths(context);
            if (paths != null && paths.size() > 0 && !TextUtils.isEmpty(paths.get(0))) {
                sdCardPathNo = paths.get(0);
            }
        }
        // With no usable root the method returns "" and creates no folder.
        if (TextUtils.isEmpty(sdCardPathNo)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(sdCardPathNo);
        // From API 29 the app folder sits under Pictures. With root "/storage/emulated/0" and
        // fileName "CompressVideo" the result is
        // "/storage/emulated/0/Pictures/aYueYueLing/CompressVideo"; below 29 the Pictures level is
        // left out.
        if (Build.VERSION.SDK_INT >= 29) {
            sb.append(property);
            sb.append(Environment.DIRECTORY_PICTURES);
        }
        sb.append(property);
        sb.append(APP_ROOT_SAVE_DIR_NAME);
        // A null or empty fileName returns the app root folder itself.
        if (fileName != null && fileName.length() > 0) {
            sb.append(property);
            sb.append(fileName);
        }

        File file = new File(sb.toString());
        if (!file.exists()) {
            // mkdirs makes any missing parent levels as well; the path is returned either way.
            file.mkdirs();
        }
        return sb.toString();

    }


    /**
     * 获取SD卡路径的
     */
    public static String getSDPath(Context c) {
        String sdCardPathNo = getSDCardPath();
        // Uses the same root resolution as getLocalRootSavePathDir but adds no folders and creates
        // nothing.
        if (!SDUtils.isSDCardEnable(c) || TextUtils.isEmpty(sdCardPathNo)) {
            List<String> paths = getSDCardPaths(c);
            if (paths != null && paths.size() > 0 && !TextUtils.isEmpty(paths.get(0))) {
                sdCardPathNo = paths.get(0);
            }
        }
        if (TextUtils.isEmpty(sdCardPathNo)) {
            return "";
        }
        return sdCardPathNo;
    }

    /**
     * 判断SD卡是否可用
     */
    private static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取SD卡路径
     */
    public static String getSDCardPath() {
        // Returns null, not "", when storage is not mounted; callers use TextUtils.isEmpty, which
        // covers both.
        return isMounted() ? Environment.getExternalStorageDirectory().getPath() : null;
    }

    /**
     * 判断sdcard是否存在
     */
    public static boolean isSDCardEnable(Context context) {
        // True when the reflected volume list has at least one entry. getSDCardPaths returns an
        // empty list when reflection fails, so that case reads as false.
        return !getSDCardPaths(context).isEmpty();

    }

    /**
     * 获取sd卡路径，除内置的sd卡路径外，还可获取外置的sd卡
     */
    public static List<String> getSDCardPaths(Context context) {
        StorageManager storageManager = (StorageManager) context.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);

        List<String> sdCardPaths = new ArrayList<>();
        try {
            // getVolumePaths is not in the SDK's public API, so it is looked up by name. Any
            // lookup or invocation failure is printed and the empty list is returned.
            Method getVolumePaths = StorageManager.class.getMethod("getVolumePaths");
            getVolumePaths.setAccessible(true);
            // Arrays.asList wraps the returned array in a fixed-size list, so callers cannot add
            // or remove entries.
            sdCardPaths = Arrays.asList((String[]) getVolumePaths.invoke(storageManager));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return sdCardPaths;
    }

    /**
     * 获取压缩视频的保存路径
     */
    public static String getCompressVideoSavePath(Context context) {
        // Each call builds a new name from the current milliseconds, such as
        // ".../CompressVideo/123_compress.mp4", and creates the folder as a side effect.
        return getLocalRootSavePathDir(context, "CompressVideo") + "/" + System.currentTimeMillis() + "_compress.mp4";
    }

}
