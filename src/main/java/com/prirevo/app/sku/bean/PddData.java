/*
 * Loads mock data by reading JSON files from the app's assets through the library's application
 * instance and parsing them with Gson into model objects.
 */
package com.prirevo.app.sku.bean;

import android.content.Context;

import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.bean.model.SearchPddPrdModel;
import com.calrolix.lib.base.LibApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class PddData {

    /**
     * 随便的模拟数据
     */
    public static SearchPddPrdModel get(Context context) {
        String str = readTextFromSDcard("Pdd.json");
        Gson gson = new Gson();
        SearchPddPrdModel temp = gson.fromJson(str, new TypeToken<SearchPddPrdModel>() {
        }.getType());
        return temp;
    }

    /**
     * 首页bannel。
     * 模拟数据
     */
    public static HomeBannerInfo getHomeBannerBean() {
        String str = readTextFromSDcard("首页bannel.json");
        Gson gson = new Gson();
        HomeBannerInfo homeBannerBean = gson.fromJson(str, new TypeToken<HomeBannerInfo>() {
        }.getType());
        return homeBannerBean;
    }


    /**
     * Reads the named asset as UTF-8 and returns its lines joined without separators, which JSON
     * tolerates; on an I/O error it returns null, and Gson parses a null string to null.
     */
    private static String readTextFromSDcard(String fileName) {
        InputStreamReader is = null;
        StringBuilder sb = null;
        try {
            is = new InputStreamReader(LibApplication.getInstance().getApplication().getAssets()
                    .open(fileName), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(is);
            sb = new StringBuilder();
            String line;
            // Line breaks are dropped, so a line ending inside a JSON string value would be joined
            // to the next line.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            is.close();
            bufferedReader.close();
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
