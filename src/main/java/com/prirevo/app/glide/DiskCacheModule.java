/*
 * Configures Glide to use a 500 MB disk cache in a folder returned by SDUtils, provided the
 * media-image permission is granted and the path is not empty. Otherwise it leaves the disk cache
 * at Glide's default and sets a 20 MB in-memory resource cache instead.
 */
package com.prirevo.app.glide;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class DiskCacheModule extends AppGlideModule {
  @Override
  public boolean isManifestParsingEnabled() {
    return super.isManifestParsingEnabled();
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    super.applyOptions(context, builder);
    String cacheSrcRootPath = null;
    // Without the permission the path stays null, and the emptiness check below treats that the
    // same as a missing folder.
    if (isGrantedStorePermission(context)) {
      cacheSrcRootPath = SDUtils.getLocalRootSavePathDir(context.getApplicationContext(), "yyl_GlideDiskDir");
    }
    if (!TextUtils.isEmpty(cacheSrcRootPath)) {
      builder.setDiskCache(new DiskLruCacheFactory(cacheSrcRootPath, diskCacheSizeBytes));
    } else { // 没有存储基于内容缓存
      builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));
    }
  }

  /** 内存缓存大小 20M */
  private static final int memoryCacheSizeBytes = 1024 * 1024 * 20; // 20mb

  /** 磁盘空间缓存 500M */
  private static final int diskCacheSizeBytes = 1024 * 1024 * 500; // 500 mb

  /** 存储相册权限 */
  private boolean isGrantedStorePermission(Context context) {
    // Only READ_MEDIA_IMAGES is checked, and the result is true only when XXPermissions reports it
    // as granted.
    List<String> permissions = new ArrayList<>();
    permissions.add("android.permission.READ_MEDIA_IMAGES");
    if (XXPermissions.isGranted(context, permissions)) {
      return true;
    }
    return false;
  }
}
