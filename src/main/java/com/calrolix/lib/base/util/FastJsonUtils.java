/*
 * JSON helpers that parse with fastjson and serialise with Gson. Each method logs and swallows
 * exceptions rather than throwing: parseObject then returns null, parseList an empty list and
 * object2Json an empty string.
 */
package com.calrolix.lib.base.util;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FastJsonUtils {

    /**
     * JSON转对象
     */
    public static <T> T parseObject(String content, Class<T> clazz) {
        T data = null;
        try {
            data = JSONObject.parseObject(content, clazz);
        } catch (Exception e) {
            LogUtils.e("FastJsonUtils", "数据解析异常。。。。。。。" + e.toString());
            e.printStackTrace();
        }
        return data;
    }

    /**
     * JSON转集合
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        // On failure this empty list is returned; on success fastjson's own list replaces it.
        List<T> data = new ArrayList<>();
        try {
            data = JSONObject.parseArray(json, clazz);
        } catch (Exception e) {
            LogUtils.e("FastJsonUtils", "数据解析异常。。。。。。。" + e.toString());
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 对象转JSON
     */
    public static String object2Json(Object object) {
        try {
            return new Gson().toJson(object);
        } catch (Exception e) {
            LogUtils.e("FastJsonUtils", "数据解析异常。。。。。。。" + e.toString());
            e.printStackTrace();
        }
        return "";
    }
}
