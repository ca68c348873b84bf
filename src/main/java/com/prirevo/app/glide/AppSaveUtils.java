/*
 * Builds an image folder path under external storage and makes sure the folder exists.
 * getSaveImageDirPath starts from the primary external storage directory, may fall back to the
 * first volume reported by StorageManager, and then appends the relative name from
 * getSaveImageDirName. The volume list comes from a reflective call that yields an empty list on
 * any failure, and that empty list also makes isSDCardEnable report false.
 */
package com.prirevo.app.glide;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 文件系统存储的方式1. */
public final class AppSaveUtils {
  private static final String separator = File.separator;

  // --------------------------------------- 文件磁盘缓存目录路径

  /**
   * @return
   *     <p>sdk 23
   *     <p>/storage/emulated/0/aYueYueLing/Images
   *     <p>sdk29 限定目录 /storage/emulated/0/Pictures/aYueYueLing/Images
   */
  public static String getSaveImageDirName() {
    // On Q and newer the result is "/Pictures/aYueYueLing/Images", and on older releases it is
    // "/aYueYueLing/Images". The leading separator lets it be appended directly to a root path.
    StringBuilder saveImagePath = new StringBuilder();
    // AndroidQ限定目录使用 /storage/emulated/0/Pictures/aYueYueLing
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      saveImagePath.append(separator).append(Environment.DIRECTORY_PICTURES);
    }
    saveImagePath.append(separator).append("aYueYueLing").append(separator).append("Images");
    return saveImagePath.toString();
  }

  public static String getSaveImageDirPath(Context context) {
    String sdCardPath = getSDCardPath();
    // A volume path replaces the primary path only when volumes are listed but the primary path is
    // empty, because an empty volume list leaves nothing to take.
    if (!isSDCardEnable(context) || TextUtils.isEmpty(sdCardPath)) {
      List<String> paths = getSDCardPaths(context);
      if (paths != null && paths.size() > 0 && !TextUtils.isEmpty(paths.get(0))) {
        sdCardPath = paths.get(0);
      }
    }

    // An empty result tells callers that no storage root was found, and no directory is created in
    // that case.
    if (TextUtils.isEmpty(sdCardPath)) {
      return "";
    }

    String path = sdCardPath + getSaveImageDirName();
    File file = new File(path);
    // mkdirs creates any missing parent folders along with the target folder.
    if (!file.exists()) {
      file.mkdirs();
    }
    return path;
  }

  // --------------------------------------- 文件磁盘缓存路径依赖

  // 判断SDCard是否存在 [当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
  private static boolean isMounted() {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }

  private static String getSDCardPath() {
    String path = null;
    if (isMounted()) {
      path = Environment.getExternalStorageDirectory().getPath();
    }
    return path;
  }

  private static boolean isSDCardEnable(Context context) {
    List<String> volPaths = getSDCardPaths(context);
    if (volPaths.isEmpty()) {
      return false;
    } else {
      return true;
    }
  }

  private static List<String> getSDCardPaths(Context context) {
    StorageManager storageManager = (StorageManager) context.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
    List<String> paths = new ArrayList<>();

    try {
      // getVolumePaths 为隐藏接口，需通过反射调用
      Method getVolumePathsMethod = StorageManager.class.getMethod("getVolumePaths");
      getVolumePathsMethod.setAccessible(true);
      // If the reflective lookup or the invocation fails, the catch keeps the empty list, so
      // callers get an empty list and never null.
      Object result = getVolumePathsMethod.invoke(storageManager);
      paths = Arrays.asList((String[]) result);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return paths;
  }
}
