/*
 * Declares the Retrofit endpoints the app calls on its backend for goods lists, banners,
 * materials, search, promotion-link conversion, short video, live room and message features,
 * grouped under path prefixes such as other/tb, other/jd, other/pdd, other/wph and other/douYin.
 * Retrofit builds the implementation from the annotations: query, path and body arguments become
 * the request, and the response body is decoded into the declared type. Each method returns an
 * RxJava Observable, so a request goes out when a caller subscribes. Most results arrive wrapped
 * in HttpResult, but several come back as a bare bean or a raw HttpResult, so callers handle more
 * than one shape.
 */
package com.prirevo.app.api;

import com.prirevo.app.bean.BillionsSubsidiesBean;
import com.prirevo.app.bean.BillionsSubsidiesTabBean;
import com.prirevo.app.bean.DyGoodsBean;
import com.prirevo.app.bean.DyIndexTabBean;
import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.bean.HomeGoodPrdListBean;
import com.prirevo.app.bean.HomeOtherTabBean;
import com.prirevo.app.bean.HomeRecommendTabBean;
import com.prirevo.app.bean.HomeSecKillGoodsBean;
import com.prirevo.app.bean.JdPddGoodPrdBean;
import com.prirevo.app.bean.LivePrdCategoryBean;
import com.prirevo.app.bean.NoResultBean;
import com.prirevo.app.bean.OneYuanBuyBean;
import com.prirevo.app.bean.OneYuanBuyItem;
import com.prirevo.app.bean.PddIsAuthBean;
import com.prirevo.app.bean.PromotionMaterialBean;
import com.prirevo.app.bean.PromotionPrdTabBean;
import com.prirevo.app.bean.QueryLivePrdBean;
import com.prirevo.app.bean.SearchCategoryBean;
import com.prirevo.app.bean.ShareCouponBean;
import com.prirevo.app.bean.ShortVideoInfo;
import com.prirevo.app.bean.SystemMessageBean;
import com.prirevo.app.bean.TaoBaoIndexPrdListBean;
import com.prirevo.app.bean.TaoBaoMemberBean;
import com.prirevo.app.bean.model.DyPrdDetailModel;
import com.prirevo.app.bean.model.HomeStaggeredBean;
import com.prirevo.app.bean.model.JdPromotionUrlBean;
import com.prirevo.app.bean.model.PddPrdDetailModel;
import com.prirevo.app.bean.model.PddPromoteUrlBean;
import com.prirevo.app.bean.model.PddRecommendListModel;
import com.prirevo.app.bean.model.Promotion9_9Bean;
import com.prirevo.app.bean.model.PromotionSaleBean;
import com.prirevo.app.bean.model.PromotionSecKillBean;
import com.prirevo.app.bean.model.PurchasingZonePrdModel;
import com.prirevo.app.bean.model.SearchJdPrdModel;
import com.prirevo.app.bean.model.SearchPddPrdModel;
import com.prirevo.app.bean.model.SearchTbPrdModel;
import com.prirevo.app.bean.model.SearchWphPrdModel;
import com.prirevo.app.bean.model.TaoBaoLinkTokenBean;
import com.prirevo.app.bean.model.TbPrdDetailModel;
import com.prirevo.app.bean.model.WphIndexIconBean;
import com.prirevo.app.bean.model.WphPrdDetailModel;
import com.prirevo.app.bean.model.WphPromoteModel;
import com.prirevo.app.home.bean.HomeHeadLineBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.ui.view.slide.adpter.PromotionBannerBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OtherApiService {
    /**
     * Fields of an interface are implicitly public static final, so this can be read as
     * OtherApiService.BASE_URL without an instance. The value has no path part, so Retrofit treats
     * its path as "/" and relative endpoint paths resolve directly beneath the host.
     */
    String BASE_URL = "https://api.app.example";

    /**
     * 获取首页商品列表
     */
    @GET("goods/indexAPI/productList")
    Observable<HomeGoodPrdListBean> getHomeGoodPrdList(@Query("pageNo") String pageNow, @Query("pageSize") String pageSize);

    /**
     * 首页文件夹icon跳转链接
     *
     * @param phone
     */
    @GET("other/wph/iconLinks")
    Observable<HttpResult<WphIndexIconBean>> getWphIconLinks(@Query("phone") String phone);

    /**
     * 获取图片物料
     *
     * @param resource 物料类型
     */
    @GET("goods/materials/list")
    Observable<HttpResult<PromotionMaterialBean>> getMaterials(@Query("type") String resource,
                                                               @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * 获取拼多多物料
     *
     * @param resource
     */
    @GET("goods/materials/getPddMaterialList")
    Observable<HttpResult<JdPddGoodPrdBean>> getPddMaterialList(@Query("resource") String resource,
                                                                @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * 拼多多搜索
     *
     * @param params
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json" // 根据自己接口需求返回值格式的设置
    })
    @POST("other/pdd/getPlatformList2")
    Observable<HttpResult<List<SearchPddPrdModel>>> searchPddPrd(@Body RequestBody params);

    /**
     * 推广链接
     *
     * @param params
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json" // 根据自己接口需求返回值格式的设置
    })
    @POST("other/pdd/getPddPromoteUrl")
    Observable<HttpResult<PddPromoteUrlBean>> getPddPromoteUrl(@Body RequestBody params);

    /**
     * 获取授权地址
     */
    @GET("other/tb/getAuthorize")
    Observable<HttpResult<String>> getAuthorize();

    /**
     * 判断淘宝是否已授权
     */
    @GET("other/tb/isAuthorizedTaoBao")
    Observable<HttpResult<String>> isAuthorizedTaoBao();

    /**
     * 获取淘宝渠道信息
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json" // 根据自己接口需求返回值格式的设置
    })
    @POST("other/tb/getChannelInfo")
    Observable<HttpResult> getTaoBaoChannelInfo(@Body RequestBody params);

    /**
     * 获取淘宝会员信息
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json" // 根据自己接口需求返回值格式的设置
    })
    @POST("other/tb/getMemberInfo")
    Observable<TaoBaoMemberBean> getTaoBaoMemberInfo(@Body RequestBody params);

    /**
     * 查取淘宝物料列表
     *
     * @param materialId 物料ID
     * @param pageNo     第几页
     * @param pageSize   每页数量
     */
    @GET("other/tb/getTbOmnibusMaterial")
    Observable<TaoBaoIndexPrdListBean> getTbOmnibusMaterial(@Query("materialId") String materialId,
                                                            @Query("pageNo") long pageNo, @Query("pageSize") long pageSize);

    /**
     * 查取商品详情
     *
     * @param itemId
     */
    @GET("other/tb/getProductsDetail")
    Observable<HttpResult<TbPrdDetailModel>> getTbPrdDetail(@Query("goodsId") String itemId);

    /**
     * 查取商品详情
     *
     * @param id
     */
    @GET("other/wph/info/{id}")
    Observable<HttpResult<WphPrdDetailModel>> getWphPrdDetail(@Path("id") String id);

    /**
     * 查找推荐商品
     *
     * @param id
     */
    @GET("other/wph/getSimilarRecommendGoodsList")
    Observable<HttpResult<List<WphPrdDetailModel>>> getWphRecommendList(@Query("goodsId") String id);

    /**
     * 查找会场商品
     *
     * @param jxCode
     * @param pageNo
     * @param pageSize
     */
    @GET("other/wph/queryGoodsByCategory")
    Observable<HttpResult<List<WphPrdDetailModel>>> getWphIndexPrdDetail(@Query("jxCode") String jxCode, @Query("pageNo") long pageNo,
                                                                         @Query("pageSize") long pageSize);

    /**
     * 唯品会商品搜索
     *
     * @param keyword
     */
    @GET("other/wph/search")
    Observable<HttpResult<List<SearchWphPrdModel>>> searchWphPrd(@Query("keyword") String keyword, @Query("page") String pageNo,
                                                                 @Query("pageSize") String pageSize, @Query("order") String order,
                                                                 @Query("fieldName") String fieldName);


    /**
     * 淘口令解析
     *
     * @param text
     * @param url
     */
    @GET("other/tb/getCommand")
    Observable<HttpResult<String>> getCommand(@Query("text") String text, @Query("url") String url);

    /**
     * 拼多多推荐商品列表
     *
     * @param goods_id_list
     */
    @GET("other/pdd/getGoodsRecommend")
    Observable<HttpResult<PddRecommendListModel>> getPddRecommendList(@Query("goodsSignList") String goods_id_list,
                                                                      @Query("channelType") String channelType, @Query("limit") String limit);

    /**
     * 获取拼多多商品详情
     *
     * @param goods_id_list
     */
    @GET("other/pdd/getGoodsDetail")
    Observable<HttpResult<PddPrdDetailModel>> getPddPrdDetail(@Query("goodsSign") String goods_id_list);

    /**
     * 获取拼多多权限列表
     */
    @GET("other/pdd/getPddAuth")
    Observable<HttpResult<List<PddIsAuthBean>>> isPddAuth();

    //==================================================================分割线=============================================================================================================

    /**
     * 京东搜索
     *
     * @param params
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json" // 根据自己接口需求返回值格式的设置
    })
    @POST("other/jd/searchProduct")
    Observable<HttpResult<SearchJdPrdModel>> searchJdPrd(@Body RequestBody params);

    /**
     * 获取视频分类
     */
    @GET("video/video/getVideoCategoryList")
    Observable<HttpResult<List<SearchCategoryBean>>> getVideoCategoryList();

    /**
     * 获取带货推荐商品
     */
    @GET("other/jd/getVideoGoodsList")
    Observable<HttpResult<SearchJdPrdModel>> getVideoGoodsList();

    /**
     * 京东获取推荐商品分类
     *
     * @param parentId 父分类Id
     * @param grade    分类等级
     */
    @GET("other/jd/getProductCategory")
    Observable<HttpResult<HomeRecommendTabBean>> getProductCategory(@Query("parentId") String parentId, @Query("grade") String grade);

    /**
     * 京东获取推荐商品列表
     */
    @GET("other/jd/queryProductByCategory")
    Observable<HttpResult<SearchJdPrdModel>> queryProductByCategory(@Query("eliteId") String eliteId, @Query("pageSize") String pageSize,
                                                                    @Query("pageIndex") String pageIndex, @Query("isCoupon") String isCoupon);

    /**
     * 京东获取 猜你喜欢商品列表
     */
    @GET("other/jd/queryForYouProductByCategory")
    Observable<HttpResult<SearchJdPrdModel>> getJdRecommendList(@Query("cid1") String cid1, @Query("isCoupon") String isCoupon);

    /**
     * 短视频点赞
     *
     * @param body 请求体
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json" // 根据自己接口需求返回值格式的设置
    })
    @POST("video/video/like")
    Observable<HttpResult<String>> shortVideoSaveLike(@Body RequestBody body);

    /**
     * 刷新短视频浏览量
     *
     * @param id 视频id
     */
    @GET("video/video/refreshViews")
    Observable<HttpResult<ShortVideoInfo>> refreshShortVideoViews(@Query("videoId") String id);

    /**
     * 京东获取推荐商品列表
     *
     * @param jsonString
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json" // 根据自己接口需求返回值格式的设置
    })
    @POST("other/jd/searchProduct")
    Observable<HttpResult<PurchasingZonePrdModel>> purchasingZonePrd(@Body RequestBody jsonString);

    /**
     * 京东获取通用活动链接
     */
    @GET("other/jd/getGeneralActivityUrl")
    Observable<HttpResult<String>> getGeneralActivityUrl();

    /**
     * 搜索淘宝商品
     *
     * @param q        搜索的关键字
     * @param pageNo   第几页
     * @param pageSize 每页多少项
     * @param sort     排序
     */
    @GET("other/tb/getMaterialList")
    Observable<HttpResult<SearchTbPrdModel>> searchTbPrd(@Query("q") String q, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize,
                                                         @Query("sort") String sort, @Query("hasCoupon") String hasCoupon);

    /**
     * 京东、商品推广链接转换
     *
     * @param body
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json" // 根据自己接口需求返回值格式的设置
    })
    @POST("other/jd/getJdPromotionUrl")
    Observable<HttpResult<JdPromotionUrlBean>> getJdPromotionUrl(@Body RequestBody body);

    /**
     * 获取首页banner
     *
     * @param width  宽度
     * @param height 高度
     */
    @GET("goods/indexAPI/selectAdvertising")
    Observable<HttpResult<HomeBannerInfo>> selectAdvertising(@Query("width") int width, @Query("height") int height);

    /**
     * 查询秒杀商品
     */
    @GET("other/pdd/getSkillList")
    Observable<HttpResult<List<HomeSecKillGoodsBean>>> getHomeKill();

    /**
     * 查询资讯消息
     */
    @GET("other/other/queryHeadLine")
    Observable<HttpResult<List<HomeHeadLineBean>>> queryHeadLine();

    /**
     * 生成二维码
     *
     * @param body 接口数据
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json" // 根据自己接口需求返回值格式的设置
    })
    @POST("mini/qr/getNewUnlimited")
    Observable<HttpResult<String>> getUnlimited(@Body RequestBody body);

    /**
     * 保存用户广告辅助信息
     *
     * @param body 接口数据
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json" // 根据自己接口需求返回值格式的设置
    })
    @POST("goods/indexAPI/saveAdvertisingLog")
    Observable<NoResultBean> saveAdvertisingLog(@Body RequestBody body);

    /**
     * 新人礼包会员升级
     *
     * @param encrypt
     */
    @GET("member/newBag/newBagMembershipUpgrade")
    Observable<HttpResult> newBagMembershipUpgrade(@Query("phone") String encrypt);

    /**
     * 上架指定商品
     *
     * @param prdId  商品id
     * @param status 状态
     */
    @GET("member/switchProduct/add/{productId}")
    Observable<HttpResult> shelvesAddProduct(@Path("productId") String prdId, @Query("status") String status);

    /**
     * 移除指定商品
     *
     * @param prdId  商品id
     * @param status 状态
     */
    @GET("member/switchProduct/remove/{productId}")
    Observable<HttpResult> shelvesRemoveProduct(@Path("productId") String prdId, @Query("status") String status);

    /**
     * 退出直播间调用这个方法销毁直播间
     *
     * @param id 直播房间开播id
     */
    @GET("member/memberLive/liveCloseCall/{roomDetailId}")
    Observable<HttpResult> liveCloseCall(@Path("roomDetailId") String id);

    // =================================================首页商品列表接口===================================================================================================================

    /**
     * 获取首页推荐分类
     */
    @GET("other/otherIndex/otherCategory")
    Observable<HttpResult<List<HomeOtherTabBean>>> otherCategory();

    /**
     * 根据商品category_id查询列表
     */
    @GET("other/otherIndex/getProductByOtherCategoryId")
    Observable<HttpResult<List<HomeStaggeredBean>>> getProductByOtherCategoryId(@Query("id") String category_id, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * 获取首页热销商品列表
     *
     * @param pageNo
     * @param pageSize
     */
    @GET("other/otherIndex/getHotCommodity")
    Observable<HttpResult<List<HomeStaggeredBean>>> getHotCommodity(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    // =======================================品质推广商品==============================================================================================================

    /**
     * 首页品质推广分类
     */
    @GET("other/otherIndex/getPromotionCategoryList")
    Observable<HttpResult<List<PromotionPrdTabBean>>> getPromotionPrdTab();

    /**
     * 品质推广商品楼层列表
     */
    @GET("other/otherIndex/getProtmotionActivityList")
    Observable<HttpResult<List<PromotionBannerBean>>> getProtmotionActivityList();

    // ====================================百亿补贴======================================================================================================================

    /**
     * 首页百亿补贴分类
     */
    @GET("other/otherIndex/getSubsidySwitchProductCategoryList")
    Observable<HttpResult<List<BillionsSubsidiesTabBean>>> getSubsidySwitchProductCategoryList();

    /**
     * 获取百亿补贴商品列表
     */
    @GET("other/otherIndex/getTbSubsidySwitchProduct")
    Observable<HttpResult<BillionsSubsidiesBean>> getTbSubsidySwitchProduct(@Query("switchId") String category_id, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    // ===================================1元神券======================================================================================================================

    /**
     * 获取一元佣金物料
     */
    @GET("other/tb/getMoreOneProduct")
    Observable<HttpResult<OneYuanBuyBean>> getMoreOneProduct();

    /**
     * 根据一元秒杀id搜索商品
     */
    @GET("other/tb/getOneProduct")
    Observable<HttpResult<List<OneYuanBuyItem>>> getOneProduct(@Query("productNum") String productNum);

    // =====================================京东爆款======================================================================================================================

    /**
     * 京东爆款商品列表
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json" // 根据自己接口需求返回值格式的设置
    })
    @POST("other/jd/searchProduct")
    Observable<HttpResult<SearchJdPrdModel>> getOneYuanBuyList(@Body RequestBody jsonString);

    // ======================================9.9包邮========================================================================================================================

    @GET("other/otherIndex/getNinePiecesOfNineProductCommodity")
    Observable<HttpResult<Promotion9_9Bean>> getNinePiecesOfNineProductCommodity(@Query("resource") String token,
                                                                                 @Query("pageNo") String pageNum,
                                                                                 @Query("pageSize") String pageSize);

    /**
     * 京东活动商品列表
     */
    @GET("other/otherIndex/getJdActivity")
    Observable<HttpResult<PromotionSaleBean>> getJdActivity(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * 聚划算热销商品列表
     */
    @GET("other/otherIndex/getJuHotProduct")
    Observable<HttpResult<PromotionSaleBean>> getJuHotProduct(@Query("activity") String activity, @Query("pageNo") String pageNo,
                                                              @Query("pageSize") String pageSize);

    /**
     * 限时秒杀商品列表
     */
    @GET("other/otherIndex/getFlashSaleProduct")
    Observable<HttpResult<List<PromotionSecKillBean>>> getPromotionSecKill(@Query("hourType") String hourType,
                                                                           @Query("minId") String minId);

    /**
     * 淘宝好货数据
     */
    @GET("other/tb/getData")
    Observable<HttpResult<String>> getGoodPrd(@Query("key") String key, @Query("haspyq") String haspyq,
                                              @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    // =======================================直播=========================================================================================================================

    /**
     * 获取商品分类
     */
    @GET("member/switchProduct/queryLiveCategories")
    Observable<LivePrdCategoryBean> queryLiveCategories();

    /**
     * 根据直播id查询商品
     *
     * @param liveId 直播id
     */
    @GET("member/memberLive/queryProductById2")
    Observable<QueryLivePrdBean> queryProductByLiveId(@Query("liveId") String liveId);

    /**
     * 查询直播回放商品列表
     *
     * @param id
     */
    @GET("member/memberLive/playBackLiveDetailProductList")
    Observable<QueryLivePrdBean> playBackLiveDetailProductList(@Query("id") String id);

    /**
     * 查询系统消息
     */
    @GET("goods/indexAPI/systemMessage")
    Observable<HttpResult<SystemMessageBean>> systemMessage();

    /**
     * 赠送给他
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json" // 根据自己接口需求返回值格式的设置
    })
    @POST("order/coupon/givenToSb")
    Observable<ShareCouponBean> givenToSb(@Body RequestBody jsonString);

    // =======================================抖音==========================================================================================================================

    /**
     * 获取抖音分类参数
     */
    @GET("other/douYin/getDouYinCategoryList")
    Observable<HttpResult<List<DyIndexTabBean>>> getDyProductCategory();

    /**
     * 抖音商品搜索
     *
     * @param jsonString
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json" // 根据自己接口需求返回值格式的设置
    })
    @POST("other/douYin/getDouYinProductSearchList")
    Observable<HttpResult<List<DyGoodsBean>>> getDyGoodsList(@Body RequestBody jsonString);

    /**
     * 获取抖音商品详情
     */
    @GET("other/douYin/getDouYinDetail")
    Observable<HttpResult<DyPrdDetailModel>> getDyPrdDetail(@Query("goodsId") String goodsId);

    /**
     * 识别淘宝链接口令
     */
    @GET("other/otherIndex/recognitionTbLink")
    Observable<HttpResult<TaoBaoLinkTokenBean>> recognitionTbLink(@Query("content") String content);

    /**
     * 唯品会推广链接转换
     */
    @GET("other/wph/changeUrl")
    Observable<HttpResult<WphPromoteModel>> getWphPromotionUrl(@Query("phone") String phone, @Query("id") String id);
}
