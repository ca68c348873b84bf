/*
 * Wraps the default MMKV key-value store in a lazily created singleton with typed put and get
 * overloads plus object storage. Objects are turned into bytes by FastJsonUtils on the way in and
 * back on the way out. getObject and getList therefore expect the key to have been written by
 * put(String, Object) or put(String, byte[]). The business methods at the end save and load fixed
 * home-page keys through the same store, replacing a null bean with an empty one before saving.
 */
package com.prirevo.app.util;

import com.prirevo.app.bean.CustomizationInfo;
import com.prirevo.app.bean.HomeActPromotionInfoBean;
import com.calrolix.livelib.live.login.FastJsonUtils;
import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Mmkv快速存取固定字段封装
 */
public class ApiDataMmkvUtils {

    /**
     * Static but assigned in the private constructor, so it stays null until getInstance first
     * runs; every accessor reads it through getMmkv.
     */
    private static MMKV mmkv;

    private ApiDataMmkvUtils() {
        mmkv = MMKV.defaultMMKV();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, thread-safely, when MmkvHolder is first
     * touched, which is the first getInstance call.
     */
    private static class MmkvHolder {
        private static final ApiDataMmkvUtils INSTANCE = new ApiDataMmkvUtils();
    }

    public static ApiDataMmkvUtils getInstance() {
        return MmkvHolder.INSTANCE;
    }

    public MMKV getMmkv() {
        return mmkv;
    }

    /**
     * 快速存取放方法封装
     * 快速存放入
     *
     * @param k
     * @param v
     */
    public void put(String k, String v) {
        getMmkv().encode(k, v);
    }

    /**
     * 快速取值
     *
     * @param k
     * @return
     */
    public String getString(String k) {
        return getString(k, "");
    }

    /**
     * 快速取值
     *
     * @param k
     * @param v
     * @return
     */
    public String getString(String k, String v) {
        return getMmkv().getString(k, v);
    }


    /**
     * 快速存放入
     *
     * @param k
     * @param v
     */
    public void put(String k, int v) {
        getMmkv().encode(k, v);
    }

    /**
     * 快速取值
     *
     * @param k
     * @return
     */
    public int getInt(String k) {
        return getInt(k,0);
    }
    /**
     * 快速取值
     *
     * @param k
     * @param v
     * @return
     */
    public int getInt(String k,int v){
        return getMmkv().getInt(k, v);
    }

    /**
     * 快速取值
     *
     * @param k
     * @return
     */
    public <T> T getObject(String k) {
        // Unchecked cast: a stored type other than the caller's T fails only where the caller uses
        // the result, with a ClassCastException.
        return (T) (FastJsonUtils.byteToObject(getMmkv().decodeBytes(k)));
    }
    /**
     * 快速取值
     *
     * @param k
     * @return
     */
    public <T> List<T> getList(String k) {
        // Same unchecked cast; the element types inside the list are not checked here.
        return (List<T>)(FastJsonUtils.byteToObject(getMmkv().decodeBytes(k)));
    }


    //*****************************基础方法封装
    /**
     * 快速对象存放
     *
     * @param k
     * @param obj
     */
    public void put(String k, Object obj) {
        // Serializes with FastJsonUtils and hands the bytes to put(String, byte[]). Overloads are
        // chosen at compile time, so a boxed Integer or Long argument lands here rather than in
        // the int or long overloads, and is stored as serialized bytes.
        put(k, FastJsonUtils.objectToByte(obj));
    }

    /**
     * 快速对象存放
     *
     * @param k
     * @param obj
     */
    public void put(String k, byte[] obj) {
        getMmkv().encode(k, obj);
    }


    /**
     * 快速存放入
     *
     * @param k
     * @param v
     */
    public void put(String k, long v) {
        getMmkv().encode(k, v);
    }

    /**
     * 快速取值
     *
     * @param k
     * @return
     */
    public long getLong(String k) {
        return getLong(k,0);
    }
    /**
     * 快速取值
     *
     * @param k
     * @param v
     * @return
     */
    public long getLong(String k, long v) {
        return getMmkv().getLong(k, v);
    }

    /**
     * 快速存放入
     *
     * @param k
     * @param v
     */
    public void put(String k, float v) {
        getMmkv().encode(k, v);
    }

    /**
     * 快速取值
     *
     * @param k
     * @return
     */
    public float getFloat(String k) {
        return getFloat(k,0);
    }
    /**
     * 快速取值
     *
     * @param k
     * @param v
     * @return
     */
    public float getFloat(String k,float v){
        return getMmkv().getFloat(k, v);
    }

    /**
     * 快速存放入
     *
     * @param k
     * @param v
     */
    public void put(String k, boolean v) {
        getMmkv().encode(k, v);
    }

    /**
     * 快速取值
     *
     * @param k
     * @return
     */
    public boolean getBoolean(String k){
        return getBoolean(k,false);
    }
    /**
     * 快速取值
     *
     * @param k
     * @param v
     * @return
     */
    public boolean getBoolean(String k,boolean v) {
        return getMmkv().getBoolean(k, v);
    }

    /**
     * 快速存放入
     *
     * @param k
     * @param v
     */
    public void put(String k, Set<String> v) {
        getMmkv().encode(k, v);
    }

    public Set<String> getStringSet(String k) {
        // The default is an immutable empty set, so adding to the result for a missing key throws
        // UnsupportedOperationException.
        return getStringSet(k, Collections.emptySet());
    }

    public Set<String> getStringSet(String k, Set<String> v) {
        return getMmkv().getStringSet(k, v);
    }

    public Map<String, ?> getAll() {
        return getMmkv().getAll();
    }

    public boolean contains(String k) {
        return getMmkv().contains(k);
    }

    public void remove(String k) {
        getMmkv().remove(k);
    }

    public void clear() {
        getMmkv().clear();
    }


    //**********************************下面是业务备份数据固定key及方法

    /**
     * 相关缓存key
     */
    public final static String KEY_HOME_PRD_TOP_LIST = "key_home_prd_top_list_";//首页热销榜缓存key
    public final static String KEY_HOME_CUSTOMIZATION_INFO = "key_home_customization_info_";//预留定制模块缓存key
    public final static String KEY_HOME_ACT_PROMOTION_INFO = "key_home_act_promotion_info";//首页配置的活动key
    /**
     * 保存首页热销榜数据
     */
    public void saveHomePrdTopInfo(CustomizationInfo customizationInfo) {
        // A null bean is replaced by an empty one, so the key always receives serialized bytes.
        if (customizationInfo == null) {
            customizationInfo = new CustomizationInfo();
        }
        // getInstance() returns this same singleton; the byte[] overload of put stores the result.
        getInstance().put(KEY_HOME_PRD_TOP_LIST, FastJsonUtils.objectToByte(customizationInfo));
    }

    /**
     * 获取首页热销榜数据
     */
    public CustomizationInfo getHomePrdTopList() {
        CustomizationInfo customizationInfo = FastJsonUtils.byteToObject(getMmkv().decodeBytes(KEY_HOME_PRD_TOP_LIST));
        return customizationInfo;
    }

    /**
     * 保存首页预留定制模块缓存数据
     */
    public void saveHomeCustomizationInfo(CustomizationInfo customizationInfo) {
        if (customizationInfo == null) {
            customizationInfo = new CustomizationInfo();
        }
        getInstance().put(KEY_HOME_CUSTOMIZATION_INFO, FastJsonUtils.objectToByte(customizationInfo));
    }

    /**
     * 获取首页预留定制模块缓存数据
     */
    public CustomizationInfo getHomeCustomizationInfo() {
        CustomizationInfo customizationInfo = FastJsonUtils.byteToObject(getMmkv().decodeBytes(KEY_HOME_CUSTOMIZATION_INFO));
        return customizationInfo;
    }

    /**
     * 保存首页活动
     */
    public void saveHomeActPromotionList(HomeActPromotionInfoBean homeActPromotionInfoBean) {
        if (homeActPromotionInfoBean == null) {
            homeActPromotionInfoBean = new HomeActPromotionInfoBean();
        }
        getInstance().put(KEY_HOME_ACT_PROMOTION_INFO, FastJsonUtils.objectToByte(homeActPromotionInfoBean));
    }

    /**
     * 获取首页活动
     */
    public HomeActPromotionInfoBean getHomeActPromotionList() {
        HomeActPromotionInfoBean homeActPromotionInfoBean = FastJsonUtils.byteToObject(getMmkv().decodeBytes(KEY_HOME_ACT_PROMOTION_INFO));
        return  homeActPromotionInfoBean;
    }


}
