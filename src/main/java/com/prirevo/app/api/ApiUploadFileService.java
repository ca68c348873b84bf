/*
 * Retrofit calls that send files and a recharge order body to the API host. Each method returns an
 * RxJava Observable that makes the request on subscription and emits the server's HttpResult
 * wrapper. Multipart methods take a map whose keys become part names, so the caller builds one
 * RequestBody for each field or file.
 */
package com.prirevo.app.api;

import com.prirevo.app.bean.ShortVideoUploadResultBean;
import com.prirevo.app.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiUploadFileService {
    /**
     * As an interface field this is implicitly public static final.
     */
    String BASE_URL = "https://api.shopfront.example";

    /**
     * 直播账单-yjg充值
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/yjgRecharge/rechargeOrder")
    Observable<HttpResult<String>> yjgRechargeOrder(@Body RequestBody file);

    @Multipart
    @POST("member/upload/upload")
    Observable<HttpResult<String>> upload(@PartMap Map<String, RequestBody> file);

    /**
     * The only upload whose result is parsed into a bean, ShortVideoUploadResultBean, instead of a
     * string.
     */
    @Multipart
    @POST("video/video/uploadsVideoFile")
    Observable<HttpResult<ShortVideoUploadResultBean>> uploadsVideoFile(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("video/video/uploadsCover")
    Observable<HttpResult<String>> uploadsCover(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("member/upload/uploadHeadImg")
    Observable<HttpResult<String>> upLoadImage(@PartMap Map<String, RequestBody> params);

    /**
     * Returns a list of strings rather than the single string the other image uploads return.
     */
    @Multipart
    @POST("member/upload/uploadManyHeadImg")
    Observable<HttpResult<List<String>>> uploadManyHeadImg(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("member/member/upload")
    Observable<HttpResult<String>> uploadOnlyImg(@PartMap Map<String, RequestBody> imgs);
}
