/*
 * Saves the last chosen city as a JSON string in one private preferences file and reads it back as
 * a ChooseCityInfo, using the application context for every access.
 */
package com.prirevo.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.prirevo.app.bean.ChooseCityInfo;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.FastJsonUtils;

/**
 * App本地保存的数据（SharedPreferences）
 */
public class AppSpUtils {

    private static final String SP_NAME = "app_sp";
    private static final String KEY_CHOOSE_CITY = "KEY_CHOOSE_CITY";

    private static class SingletonHolder {
        private static final AppSpUtils INSTANCE = new AppSpUtils();
    }

    public static AppSpUtils getInstance() {
        return AppSpUtils.SingletonHolder.INSTANCE;
    }

    private AppSpUtils() {

    }

    private SharedPreferences getSp() {
        return LibApplication.getInstance().getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存好物优选选择的城市
     */
    public void saveChooseCity(ChooseCityInfo cityInfo) {
        // Null is stored as an empty string, which getChooseCity reports as null. apply writes to
        // disk in the background, but the in-memory value updates at once, so an immediate read
        // sees it.
        getSp().edit().putString(KEY_CHOOSE_CITY, cityInfo == null ? "" : FastJsonUtils.object2Json(cityInfo)).apply();
    }

    /**
     * 上次选择的城市，没有时为null
     */
    public ChooseCityInfo getChooseCity() {
        String json = getSp().getString(KEY_CHOOSE_CITY, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Only non-empty stored text reaches the parser, which turns the saved JSON back into a
        // ChooseCityInfo.
        return FastJsonUtils.parseObject(json, ChooseCityInfo.class);
    }
}
