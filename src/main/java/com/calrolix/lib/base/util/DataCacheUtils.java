/*
 * Process-wide cache of string lists by key, kept in a map and, once a Context exists, also
 * written to one serialized file per key. get attaches the cache directory lazily, so the first
 * calls may be memory-only. Reads try memory first and fill it from disk on a miss. put and
 * getAsArrayList are synchronized on the single instance.
 */
package com.calrolix.lib.base.util;

import android.content.Context;

import com.calrolix.lib.base.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据缓存：每个 key 一个文件，保存在应用缓存目录的 DataCache 下；还没有 Context 时只缓存在内存里
 */
public class DataCacheUtils {

    private static final String CACHE_DIR_NAME = "DataCache";

    private static DataCacheUtils instance;

    /**
     * Holds what was put or read in this process; checked before any file.
     */
    private final Map<String, Object> memoryCache = new HashMap<>();

    private File cacheDir;

    private DataCacheUtils() {
    }

    /**
     * attachCacheDir runs on every call, so an instance created before AppConfig had a Context
     * gains its directory on a later get.
     */
    public static synchronized DataCacheUtils get() {
        if (instance == null) {
            instance = new DataCacheUtils();
        }
        instance.attachCacheDir();
        return instance;
    }

    private void attachCacheDir() {
        if (cacheDir != null) {
            return;
        }
        Context context = AppConfig.getInstance().getContext();
        if (context != null) {
            File dir = new File(context.getCacheDir(), CACHE_DIR_NAME);
            // If the directory can't be created, cacheDir stays null and the attempt repeats on
            // the next get.
            if (dir.exists() || dir.mkdirs()) {
                cacheDir = dir;
            }
        }
    }

    public synchronized void put(String key, ArrayList<String> value) {
        // Stored in memory first, so the value can be read back in this process even when the file
        // write fails or there is no directory.
        memoryCache.put(key, value);
        if (cacheDir == null) {
            return;
        }
        // Any earlier file for the same key is overwritten.
        try (ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(new File(cacheDir, fileName(key))))) {
            outputStream.writeObject(value);
        } catch (Exception e) {
            LogUtils.e("DataCacheUtils", "put " + key + " failed: " + e);
        }
    }

    /**
     * 读取 key 对应的列表；没有缓存或读取失败时返回 null
     */
    @SuppressWarnings("unchecked")
    public synchronized ArrayList<String> getAsArrayList(String key) {
        Object cached = memoryCache.get(key);
        // Disk is read only on a memory miss, and a successful read is cached so the file is read
        // once.
        if (cached == null && cacheDir != null) {
            File file = new File(cacheDir, fileName(key));
            if (file.exists()) {
                try (ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(file))) {
                    cached = inputStream.readObject();
                    memoryCache.put(key, cached);
                } catch (Exception e) {
                    LogUtils.e("DataCacheUtils", "read " + key + " failed: " + e);
                }
            }
        }
        // A stored value that is not an ArrayList is reported as null, the same as a missing one.
        return cached instanceof ArrayList ? (ArrayList<String>) cached : null;
    }

    private static String fileName(String key) {
        // A key's file name is its hash code in decimal, e.g. key "a" becomes file "97"; a null
        // key throws here.
        return String.valueOf(key.hashCode());
    }
}
