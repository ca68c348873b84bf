/*
 * Declares endpoints on a separate host for converting goods ids and listing goods by category;
 * pub_id and source go on each call as query parameters. Results are decoded into HttpResult
 * wrappers, as in the app's own services.
 */
package com.prirevo.app.api;

import com.prirevo.app.bean.DyGoodsBean;
import com.prirevo.app.bean.model.DyPrdDetailModel;
import com.prirevo.app.bean.model.DyPromoteUrlBean;
import com.prirevo.app.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * getDyPrdDetail and getDyBuyUrl send the same GET to union/convert with identical parameters;
 * only the declared result type differs, so one response is decoded into either model.
 */
public interface TestApiService {
    /**
     * Ends with a slash, so relative paths such as union/convert resolve beneath it.
     */
    String BASE_URL = "http://api.act.jutuike.com/";

    /**
     * 根据 抖音商品id 获取商品详情
     */
    @GET("union/convert")
    Observable<HttpResult<DyPrdDetailModel>> getDyPrdDetail(@Query("pub_id") String pub_id,
                                                            @Query("source") String source,
                                                            @Query("goodsId") String goodsId,
                                                            @Query("sid") String sid);

    /**
     * 根据 抖音商品id  拿提成链接
     */
    @GET("union/convert")
    Observable<HttpResult<DyPromoteUrlBean>> getDyBuyUrl(@Query("pub_id") String pub_id,
                                                         @Query("source") String source,
                                                         @Query("goodsId") String goodsId,
                                                         @Query("sid") String sid);

    /**
     * 查询抖音商品列表
     */
    @GET("union/query_goods")
    Observable<HttpResult<List<DyGoodsBean>>> getDyIndexGoods(@Query("pub_id") String pub_id,
                                                              @Query("source") String source,
                                                              @Query("cat") String cat,
                                                              @Query("page") String page,
                                                              @Query("pageSize") String pageSize);

}
