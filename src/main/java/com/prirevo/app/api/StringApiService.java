/*
 * Declares backend endpoints whose responses come back as raw body text instead of a decoded
 * model, leaving parsing to the caller; this needs a Retrofit converter that yields String for
 * these return types. Each call returns an Observable that sends its request on subscription.
 */
package com.prirevo.app.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 支持通用返回值为String 比如：返回String、JsonObject、JsonArray
 */
public interface StringApiService {
    String BASE_URL = "https://api.app.example";


    /**
     * 测试接口
     */
    @GET("other/tb/getTest")
    Observable<String> getTest();

    /**
     * 快捷登录
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json" // 根据自己接口需求返回值格式的设置
    })
    @POST("member/mobile/fastLogin")
    Observable<String> fastLogin(@Body RequestBody jsonString);

    /**
     * app授权登录
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json" // 根据自己接口需求返回值格式的设置
    })
    @POST("member/auth/appAuthLogin")
    Observable<String> appAuthLogin(@Body RequestBody jsonString);

    /**
     * 根据品质推广分类id获取商品列表
     */
    @GET("other/otherIndex/getProtmotionActivityProductByCategoryId")
    Observable<String> getPromotionPrdList(@Query("id") String category_id, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * 获取首页icon list跳转链接地址
     *
     * @param url
     */
    @GET
    Observable<String> getIconLinkUrl(@Url String url);
}
