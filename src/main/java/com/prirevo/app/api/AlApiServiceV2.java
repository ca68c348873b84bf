/*
 * Declares one Retrofit endpoint that POSTs a caller-built JSON body to reset a password. It
 * returns an RxJava Observable of the untyped HttpResult wrapper.
 */
package com.prirevo.app.api;

import com.prirevo.app.net.HttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 账号相关的新版接口
 */
public interface AlApiServiceV2 {

    String BASE_URL = "https://api.shop.example";

    //找回密码（重置密码）
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/resetPass")
    Observable<HttpResult> resetPass(@Body RequestBody body);
}
