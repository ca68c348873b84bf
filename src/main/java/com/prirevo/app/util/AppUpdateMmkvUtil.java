package com.prirevo.app.util;

import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * APP自动更新 -- MMKV辅助工具  缓存本地版本升级相关内容
 */
public class AppUpdateMmkvUtil {

    /**
     * Static so every access goes through the one instance; it is assigned only when the holder
     * class first builds that instance.
     */
    private static MMKV mmkv;

    /**
     * Opens a dedicated MMKV store, so clear() here wipes only update-related keys, not other MMKV
     * data.
     */
    private AppUpdateMmkvUtil() {
        mmkv = MMKV.mmkvWithID("app_update_mmkv");
    }


    /**
     * Lazy holder idiom: the JVM initializes MmkvHolder once on first call, giving a thread-safe
     * singleton without locking.
     */
    public static AppUpdateMmkvUtil getInstance() {
        return MmkvHolder.INSTANCE;
    }

    /**
     * Loaded only when getInstance() first runs, so the store is not opened at class load time.
     */
    private static class MmkvHolder {
        private static final AppUpdateMmkvUtil INSTANCE = new AppUpdateMmkvUtil();
    }

    public MMKV getMmkv() {
        return mmkv;
    }

    /**
     * 通过Key保存字节流数据
     *
     * @param keyValue 键
     * @param values   bytes值
     */
    public void put(String keyValue, byte[] values) {
        getMmkv().encode(keyValue, values);
    }

    /**
     * 通过Key保存字符串数据
     *
     * @param keyValue 键
     * @param value    string值
     */
    public void put(String keyValue, String value) {
        getMmkv().encode(keyValue, value);
    }

    /**
     * 通过Key获取字符串数据
     *
     * @param keyValue 键
     * @return string值
     */
    public String getString(String keyValue) {
        // A missing key yields an empty string, so callers cannot tell "absent" from "stored
        // empty"; use contains() for that.
        return getString(keyValue, "");
    }

    /**
     * 通过Key获取字符串数据
     *
     * @param keyValue     key值
     * @param defaultValue default值
     * @return string值
     */
    public String getString(String keyValue, String defaultValue) {
        return getMmkv().getString(keyValue, defaultValue);
    }

    /**
     * 通过Key保存整型数据
     *
     * @param keyValue 键
     * @param value    int值
     */
    public void put(String keyValue, int value) {
        getMmkv().encode(keyValue, value);
    }

    /**
     * 通过Key获取整型数据
     *
     * @param keyValue 键
     * @return value int值
     */
    public int getInt(String keyValue) {
        // Returns 0 for a missing key; use the two-argument form when 0 is a meaningful stored
        // value.
        return getInt(keyValue, 0);
    }

    /**
     * 通过Key获取整型数据
     *
     * @param keyValue     key值
     * @param defaultValue default值
     * @return int值
     */
    public int getInt(String keyValue, int defaultValue) {
        return getMmkv().getInt(keyValue, defaultValue);
    }

    /**
     * 通过Key保存Long数据
     *
     * @param keyValue 键
     * @param value    long值
     */
    public void put(String keyValue, long value) {
        getMmkv().encode(keyValue, value);
    }

    /**
     * 通过Key获取Long数据
     *
     * @param keyValue 键
     * @return value long值
     */
    public long getLong(String keyValue) {
        // Returns 0L for a missing key, matching getInt's convention.
        return getLong(keyValue, 0L);
    }

    /**
     * 通过Key获取Long数据
     *
     * @param keyValue     key值
     * @param defaultValue default值
     * @return Long数据
     */
    public long getLong(String keyValue, long defaultValue) {
        return getMmkv().getLong(keyValue, defaultValue);
    }

    /**
     * 通过Key保存float数据
     *
     * @param keyValue 键
     * @param value    float值
     */
    public void put(String keyValue, float value) {
        getMmkv().encode(keyValue, value);
    }

    /**
     * 通过Key获取float数据
     *
     * @param keyValue 键
     * @return float值
     */
    public float getFloat(String keyValue) {
        return getFloat(keyValue, 0.0F);
    }

    /**
     * 通过Key获取float数据
     *
     * @param keyValue     key值
     * @param defaultValue default值
     * @return float值
     */
    public float getFloat(String keyValue, float defaultValue) {
        return getMmkv().getFloat(keyValue, defaultValue);
    }

    /**
     * 通过Key保存boolean数据
     *
     * @param keyValue 键
     * @param value    boolean值
     */
    public void put(String keyValue, boolean value) {
        getMmkv().encode(keyValue, value);
    }

    /**
     * 通过Key获取boolean数据
     *
     * @param keyValue 键
     * @return boolean 值
     */
    public boolean getBoolean(String keyValue) {
        // Returns false for a missing key, so a stored false and an absent key look the same.
        return getBoolean(keyValue, false);
    }

    /**
     * 通过Key获取boolean数据
     *
     * @param keyValue     key值
     * @param defaultValue default值
     * @return boolean值
     */
    public boolean getBoolean(String keyValue, boolean defaultValue) {
        return getMmkv().getBoolean(keyValue, defaultValue);
    }

    /**
     * 通过Key保存Set 数据
     *
     * @param keyValue 键
     * @param value    set值
     */
    public void put(String keyValue, Set<String> value) {
        getMmkv().encode(keyValue, value);
    }

    /**
     * 通过Key获取Set数据
     *
     * @param keyValue 键
     * @return set值
     */
    public Set<String> getStringSet(String keyValue) {
        // The default is Collections.emptySet(), which is immutable, so callers must copy it
        // before adding elements.
        return getStringSet(keyValue, Collections.emptySet());
    }

    /**
     * 通过Key获取Set数据
     *
     * @param keyValue     key值
     * @param defaultValue default值
     * @return Set
     */
    public Set<String> getStringSet(String keyValue, Set<String> defaultValue) {
        return getMmkv().getStringSet(keyValue, defaultValue);
    }

    /**
     * 通过Key获取全部 数据
     *
     * @return 返回缓存内所有数据
     */
    public Map<String, ?> getAll() {
        return getMmkv().getAll();
    }

    /**
     * 查询Key是否保存
     *
     * @param keyValue 键
     * @return Boolean值
     */
    public boolean contains(String keyValue) {
        return getMmkv().contains(keyValue);
    }

    /**
     * 清除指定Key数据
     *
     * @param keyValue 键
     */
    public void remove(String keyValue) {
        getMmkv().remove(keyValue);
    }

    /**
     * 清除所有Key数据
     */
    public void clear() {
        // Removes every key in this store, including all per-version dialog counters used by
        // AppUpdateUtil.
        getMmkv().clear();
    }
}
