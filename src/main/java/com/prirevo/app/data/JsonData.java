/*
 * Supplies sample data to callers. One method builds a fixed list in memory. The others read a
 * JSON file from the app's assets through getJson and parse it with FastJsonUtils into a bean or a
 * list of beans. Every asset-backed method depends on getJson, which opens assets through
 * LibApplication's application, so that instance must be set before any of them is called.
 */
package com.prirevo.app.data;

import com.prirevo.app.bean.CloudsBuyWdgxListBean;
import com.prirevo.app.bean.CloudsBuyXfqListBean;
import com.prirevo.app.bean.PromotionSecKillTabBean;
import com.prirevo.app.bean.model.PromotionSecKillBean;
import com.prirevo.app.mine.bean.CloudsBuyCenterBean;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.FastJsonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class JsonData {
    /**
     * 促销秒杀
     */
    public static List<PromotionSecKillBean> getPromotionSecKillList(){
        // A new list is built on each call, so callers may change it without affecting later
        // calls.
        List<PromotionSecKillBean> list=new ArrayList<>();
        list.add(new PromotionSecKillBean("29","13.2","刺绣睡衣女士"));
        list.add(new PromotionSecKillBean("180","10.2","刺绣睡衣女士"));
        list.add(new PromotionSecKillBean("129","3.2","刺绣睡衣女士"));
        list.add(new PromotionSecKillBean("329","13.300","刺绣睡衣女士3333333333"));
        return list;
    }

    /**
     * 促销秒杀
     */
    public static List<PromotionSecKillTabBean> getPromotionSecKillTab(){
        // Parses the whole asset text as a JSON array of PromotionSecKillTabBean.
        List<PromotionSecKillTabBean> list= FastJsonUtils.parseList(getJson("promotion_sec_kill_tab.json"),PromotionSecKillTabBean.class);
        // A null parse result becomes an empty list, so this method never returns null.
        if (list==null){
            list=new ArrayList<>();
        }
        return list;
    }

    public static CloudsBuyWdgxListBean getWdgx(){
        // Unlike the tab list there is no fallback here: the caller gets exactly what parseObject
        // returns, including when getJson has returned null.
        return FastJsonUtils.parseObject(getJson("wdgx.json"), CloudsBuyWdgxListBean.class);
    }

    /**
     * 我的信息
     */
    public static CloudsBuyCenterBean getXinxi(){
        return FastJsonUtils.parseObject(getJson("xinxi.json"), CloudsBuyCenterBean.class);
    }

    /**
     * 消费积分
     */
    public static CloudsBuyXfqListBean getXfjf(){
        return FastJsonUtils.parseObject(getJson("xfjf.json"), CloudsBuyXfqListBean.class);
    }
    //读取assets本地json文件，出错时返回null
    private static String getJson(String filename) {
        StringBuilder result=null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            //以UTF-8编码读取assets下面的文件
            inputStreamReader = new InputStreamReader(LibApplication.getInstance().getApplication().getAssets().open(filename),"UTF-8");
            bufferedReader = new BufferedReader(inputStreamReader);
            result = new StringBuilder();
            String line;
            // Lines are appended with no separator, so the file's line breaks are not kept in the
            // returned text.
            while((line=bufferedReader.readLine())!=null){
                result.append(line);
            }
            inputStreamReader.close();
            bufferedReader.close();
            return result.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an exception has been printed, so callers get null rather than partly
        // read text.
        return null;
    }
}
