/*
 * Serialises an object with Gson, returning an empty string instead of null or when an exception
 * is thrown.
 */
package com.calrolix.lib.base.util;

import com.google.gson.Gson;

public class GSonUtil {

    public static String toJson(Object bean) {
        String result = "";
        Gson gson = new Gson();
        try {
            result = gson.toJson(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result != null ? result : "";
    }
}
