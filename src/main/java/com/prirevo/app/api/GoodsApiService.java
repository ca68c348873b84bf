/*
 * Retrofit GET and POST endpoints for products, categories, messages, group orders, seeding
 * articles and comments, wallet records, data radar, materials and short links. Values in braces
 * come from @Path arguments and @Query arguments become URL parameters; JSON POSTs take a
 * ready-made RequestBody. Each call returns an RxJava Observable that sends the request on
 * subscription. Most responses are wrapped in HttpResult, but the comment list and wallet record
 * calls parse straight into their own beans, and the calls that return a raw HttpResult leave its
 * data untyped. Paging arguments are mostly strings, but the comment list and material tags take
 * long.
 */
package com.prirevo.app.api;

import com.prirevo.app.bean.CommentListBean;
import com.prirevo.app.bean.FansDynamicBean;
import com.prirevo.app.bean.GroupDetailBean;
import com.prirevo.app.bean.GroupListInfo;
import com.prirevo.app.bean.H5UrlBean;
import com.prirevo.app.bean.HotPrdSearchBean;
import com.prirevo.app.bean.IndexGroupDbBean;
import com.prirevo.app.bean.MessageListInfo;
import com.prirevo.app.bean.MessageTypeListInfo;
import com.prirevo.app.bean.PrdCategoryBean;
import com.prirevo.app.bean.PublicityMaterialsTabBean;
import com.prirevo.app.bean.SearchCategoryBean;
import com.prirevo.app.bean.SelfSupportReCommend;
import com.prirevo.app.bean.WithdrawRecordBean;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.bean.model.SeedingDetailBean;
import com.prirevo.app.bean.model.SeedingListBean;
import com.prirevo.app.bean.model.SelfPrdDetailModel;
import com.prirevo.app.bean.model.WalkBrandBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.sku.bean.SkuBean;
import com.prirevo.app.sku.bean.SkuHintBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GoodsApiService {

    /**
     * Same host as the upload service's BASE_URL; as an interface field it is implicitly public
     * static final.
     */
    String BASE_URL = "https://api.shopfront.example";

    /**
     * 按分类获取商品列表
     * @param categoryId 分类ID
     */
    @GET("goods/product/getCategoryProductListByCategoryId/{id}")
    Observable<HttpResult<SelfSupportReCommend>> getCategoryProductListByCategoryId(@Path("id")String categoryId);

    /**
     * Takes no arguments, so every call fetches the same brand list.
     */
    @GET("goods/indexAPI/getBrandIntroduction")
    Observable<HttpResult<List<WalkBrandBean>>> getBrandIntroduction();

    @GET("goods/indexAPI/indexGroupShow")
    Observable<HttpResult<List<IndexGroupDbBean>>> indexGroupShow();

    @GET("goods/indexAPI/productSearchRecommend")
    Observable<HttpResult<List<HotPrdSearchBean>>> productSearchRecommend();

    @GET("goods/product/getDetailBySkuId/{id}")
    Observable<HttpResult<SkuHintBean>> getDetailBySkuId(@Path("id")String skuId);

    /**
     * Returns the product's categories as plain strings, not category beans.
     */
    @GET("goods/product/getProductCategory/{id}")
    Observable<HttpResult<List<String>>> getProductCategory(@Path("id")String productId);

    /**
     * 自营商品-获取单个商品相关信息详情
     * @param productId 商品ID
     */
    @GET("goods/product/getProductDetail/{id}")
    Observable<HttpResult<SelfPrdDetailModel>> getSelfPrdDetail(@Path("id")String productId);


    /**
     * Sends the same searchProduct request as getBillionsSubsidies with the same parameters, so
     * which list comes back depends only on the categoryId passed.
     */
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getHandbagPrdList(@Query("categoryId")String categoryId, @Query("pageNo")String page, @Query("pageSize")String pageSize);

    /**
     * Identical request to getHandbagPrdList; only the method name differs.
     */
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getBillionsSubsidies(@Query("categoryId")String categoryId, @Query("pageNo")String page, @Query("pageSize")String pageSize);

    /**
     * Gets the child categories of the given parent id in one PrdCategoryBean.
     */
    @GET("goods/indexAPI/getCategoryByParentId/{id}")
    Observable<HttpResult<PrdCategoryBean>> getCategoryByParentId(@Path("id")String parentId);

    /**
     * The server's time comes back as an unparsed string; the caller must parse it.
     */
    @GET("goods/indexAPI/getCurrentTime")
    Observable<HttpResult<String>> getCurrentTime();

    /**
     * Returns every SKU of the product as a list; a product with no SKUs would give an empty list.
     */
    @GET("goods/product/getSkuByProductId/{id}")
    Observable<HttpResult<List<SkuBean>>> getSkuByProductId(@Path("id")String productId);

    /**
     * 自营商品-获取商品评论列表
     * @param productId 商品ID
     * @param pageNo 当前页数
     * @param pageSize 每页显示条数
     */
    @GET("goods/comment/productCommentList/{id}")
    Observable<CommentListBean> getSelfPrdCommentList(@Path("id")String productId, @Query("pageNo")long pageNo, @Query("pageSize")long pageSize);

    @GET("goods/indexAPI/listMessageByType")
    Observable<HttpResult<MessageListInfo>> listMessageByType(@Query("type")String type,
                                                              @Query("pageNo")String pageNo,
                                                              @Query("pageSize")String pageSize);

    /**
     * Takes no arguments and returns a list of message-type entries.
     */
    @GET("goods/indexAPI/newestPushMessage")
    Observable<HttpResult<List<MessageTypeListInfo>>> newestPushMessage();

    /**
     * The {id} placeholder here holds a group order id, while getGroupList below puts a product id
     * in the same kind of slot.
     */
    @GET("order/group/info/{id}")
    Observable<HttpResult<GroupDetailBean>> getGroupDetail(@Path("id")String groupOrderId);

    /**
     * Lists the group orders for one product id.
     */
    @GET("order/group/list/{id}")
    Observable<HttpResult<List<GroupListInfo>>> getGroupList(@Path("id")String productId);

    /**
     * Gets the categories whose ids getSeedingList takes as seedingCategoryId.
     */
    @GET("goods/indexAPI/getSeedingCategoryList")
    Observable<HttpResult<List<SearchCategoryBean>>> getSeedingCategoryList();

    /**
     * keyword and categoryId can be null to leave them out: getSeedingList("1", "10", null, null)
     * requests searchSeedingList?pageNo=1&pageSize=10.
     */
    @GET("goods/indexAPI/searchSeedingList")
    Observable<HttpResult<SeedingListBean>> getSeedingList(@Query("pageNo")String pageNo,
                                                           @Query("pageSize")String pageSize,
                                                           @Query("keyword")String keyword,
                                                           @Query("seedingCategoryId")String categoryId);

    /**
     * 种草-文章内容详情和文章的关注\赞\评论数数量
     *
     * @param seedingId 种草文章ID
     */
    @GET("goods/indexAPI/getSeedingDetail")
    Observable<HttpResult<SeedingDetailBean>> getSeedingDetail(@Query("seedingId")String seedingId);

    /**
     * 种草-获取种草文章推荐列表
     *
     * @param seedingId 种草文章ID
     * @param pageNo 页码
     * @param pageSize 数量
     */
    @GET("goods/indexAPI/getSeedingRecommendList")
    Observable<HttpResult<SeedingListBean>> getSeedingRecommendList(@Query("seedingId")String seedingId,
                                                                    @Query("pageNo")String pageNo,
                                                                    @Query("pageSize")String pageSize);

    /**
     * 种草-保存内容
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("goods/seeding/saveSeedingContent")
    Observable<HttpResult> saveSeedingContent(@Body RequestBody file);

    /**
     * 种草-评论
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("goods/indexAPI/seedingComment")
    Observable<HttpResult> commentSeeding(@Body RequestBody file);

    /**
     * 种草-删除评论
     */
    @GET("goods/indexAPI/removeSeedingComment")
    Observable<HttpResult> deleteCommentSeeding(@Query("seedingCommentId")String id);

    /**
     * 短视频-评论
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("video/video/comment")
    Observable<HttpResult> commentShortVideo(@Body RequestBody file);

    /**
     * 提现记录
     *
     * @param page        页码
     * @param pageSize    数量
     */
    @GET("member/memberCenter/walletsOrder")
    Observable<WithdrawRecordBean> walletsOrder(@Query("source")String source, @Query("state")String state, @Query("pageNo")String page, @Query("pageSize")String pageSize);

    /**
     * 数据雷达
     */
    @GET("goods/dataRadar/getAllDataRadar")
    Observable<HttpResult<FansDynamicBean>> getAllDataRadar(@Query("pageNo")String pageNo, @Query("pageSize")String pageSize);


    /**
     * 数据雷达
     */
    @GET("goods/dataRadar/getDataRadarByMemberId")
    Observable<HttpResult<FansDynamicBean>> getDataRadarByMemberId(@Query("currentUserId")String currentUserId, @Query("pageNo")String pageNo, @Query("pageSize")String pageSize);

    /**
     * 数据雷达
     */
    @GET("goods/dataRadar/getAllDataRadar")
    Observable<HttpResult<FansDynamicBean>> getAllDataRadarById(@Query("memberFeeRuleId")String memberFeeRuleId, @Query("pageNo")String pageNo, @Query("pageSize")String pageSize);


    /**
     * 素材库-标签
     */
    @GET("goods/materials/getMaterialsCategoryList")
    Observable<HttpResult<PublicityMaterialsTabBean>> getMaterialsCategoryList(@Query("pageNo") long offset,
                                                                               @Query("pageSize") long limit);

    /**
     * 短链生成
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("goods/indexAPI/changeUrl")
    Observable<HttpResult<H5UrlBean>> changeUrl(@Body RequestBody file);

    /**
     * 分享种草详情
     */
    @GET("goods/indexAPI/SeedingDetailShare/{seedingId}")
    Observable<HttpResult<String>> shareSeeding(@Path("seedingId") String seedingId);


}
