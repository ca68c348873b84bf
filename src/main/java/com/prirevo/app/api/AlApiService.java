/*
 * Declares the app's HTTP endpoints as annotated methods, and Retrofit generates the
 * implementation from them. That requires an RxJava 2 call adapter for the io.reactivex.Observable
 * return types and a converter able to build the bean classes. Most responses are wrapped in
 * HttpResult, while the grade, recharge, register, address and some other calls map straight onto
 * their own bean. Many methods share one path, chiefly goods/indexAPI/searchProduct and
 * goods/indexAPI/bannerList, and differ only in which query parameters they send and which bean
 * the same JSON is read into. POST bodies arrive as ready-made RequestBody objects, so building
 * the JSON is the caller's job.
 */
package com.prirevo.app.api;

import com.prirevo.app.bean.AccountNumberBean;
import com.prirevo.app.bean.AddressListBean;
import com.prirevo.app.bean.BankListInfoBean;
import com.prirevo.app.bean.BillionsSubsidiesBannerBean;
import com.prirevo.app.bean.BindZfbBean;
import com.prirevo.app.bean.CityInfo;
import com.prirevo.app.bean.CreatePusherRoomBean;
import com.prirevo.app.bean.CustomizationInfo;
import com.prirevo.app.bean.DefaultAddressBean;
import com.prirevo.app.bean.HomeActPromotionBean;
import com.prirevo.app.bean.HomeActivityBannerInfo;
import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.bean.HomeHandbagInfo;
import com.prirevo.app.bean.HomeOptimizationBean;
import com.prirevo.app.bean.HomePddTabBean;
import com.prirevo.app.bean.HomeSelfPrdInfo;
import com.prirevo.app.bean.HomeWeekBean;
import com.prirevo.app.bean.LiveAppointmentBean;
import com.prirevo.app.bean.LiveFansBean;
import com.prirevo.app.bean.LiveIndexBannerBean;
import com.prirevo.app.bean.LivePlaybackBean;
import com.prirevo.app.bean.LiveRoomDetailInfo;
import com.prirevo.app.bean.LiveRoomListBean;
import com.prirevo.app.bean.PrdCategoryTabBean;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.bean.PrdTopBannerBean;
import com.prirevo.app.bean.PrdTopListBean;
import com.prirevo.app.bean.PusherInfoBean;
import com.prirevo.app.bean.QddAddressListBean;
import com.prirevo.app.bean.RecommendLiveInfo;
import com.prirevo.app.bean.RoomBaseInfoBean;
import com.prirevo.app.bean.RoomInfoBean;
import com.prirevo.app.bean.RoomWatchNumBean;
import com.prirevo.app.bean.SeedingCommentFirstBean;
import com.prirevo.app.bean.ShortVideoBean;
import com.prirevo.app.bean.ShortVideoCommentBean;
import com.prirevo.app.bean.ShortVideoInfo;
import com.prirevo.app.bean.ThumbUpBean;
import com.prirevo.app.bean.UpdateRoomInfoBean;
import com.prirevo.app.bean.UpdateUserBean;
import com.prirevo.app.bean.YjgFansListBean;
import com.prirevo.app.bean.YjgShowBean;
import com.prirevo.app.bean.model.GroupDbPrdBean;
import com.prirevo.app.bean.model.GroupPrdBean;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.home.bean.HomePagerIconBean;
import com.prirevo.app.mine.bean.CloudsBuyCenterBean;
import com.prirevo.app.mine.bean.MyEvaluateBean;
import com.prirevo.app.mine.bean.RechargeRecordBean;
import com.prirevo.app.mine.bean.UserGradeBean;
import com.prirevo.app.net.HttpResult;
import com.calrolix.aljs.res.addresspicker.QddAddressBean;
import com.calrolix.livelib.live.login.LoginBean;
import com.calrolix.livelib.live.login.RegisterBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service interface for the shop's catalog, home page, account and wallet endpoints.
 * Every method returns a cold RxJava Observable, so no request is sent until something subscribes,
 * and each new subscription sends the request again. Relative paths in the annotations have no
 * leading slash, so Retrofit resolves them against the base URL given to its builder. A path
 * beginning with a slash would drop any path segment that base URL carries.
 * It also serves live rooms, comments, fans and addresses, where several methods use GET even
 * to change server state, so take care wherever those requests are retried or cached.
 */
public interface AlApiService {
    /**
     * Holds just a scheme and host with no path segment. If this is the base URL given to the
     * Retrofit builder, each relative path below resolves straight under the host root, so
     * goods/indexAPI/bannerList becomes this host followed by /goods/indexAPI/bannerList.
     * Interface fields are implicitly public, static and final, so this is a compile-time constant
     * that callers read as AlApiService.BASE_URL and that no code can reassign.
     */
    String   BASE_URL            = "https://api.shop.example";

    /**
     * The category id is fixed in the path, so this call always reads that one category and only
     * the limit varies. The Java parameter named size is the value sent as the limit query
     * parameter. Retrofit leaves a query parameter out of the URL when its value is null, so
     * passing null sends the request with no limit parameter at all.
     */
    @GET("goods/indexAPI/getCategoryInfoByCategoryId/313")
    Observable<HttpResult<HomeWeekBean>> getHomeWeek(@Query("limit") String size);

    /**
     * Reads a different path from getHomeActPrdBanner below but parses into the same
     * List<HomeActivityBannerInfo> type. A change to that bean's fields therefore affects both
     * calls together, and the bean must fit both responses. No query parameters are declared, so
     * every call sends an identical request.
     */
    @GET("goods/indexAPI/officialActivityList")
    Observable<HttpResult<List<HomeActivityBannerInfo>>> officialActivityList();

    //首页活动商品轮播图
    @GET("goods/indexAPI/activityBanner")
    Observable<HttpResult<List<HomeActivityBannerInfo>>> getHomeActPrdBanner();

    //活动商品列表
    @GET("goods/indexAPI/productListPage")
    Observable<HttpResult<HomeActPromotionBean>> getActProductList(@Query("pageNo") String pageNo,
                                                                   @Query("pageSize") String pageSize);

    /**
     * Takes no parameters and returns the entire list in one response, with no paging. The
     * searchProduct calls further down, by contrast, pass pageNo and pageSize and fetch one page
     * at a time.
     */
    @GET("goods/indexAPI/goodsCategory")
    Observable<HttpResult<List<PrdCategoryTabBean>>> getGoodsCategory();

    @POST("other/pdd/getCategory")
    Observable<HttpResult<List<HomePddTabBean>>> getPddCategory();

    //首页图标
    @GET("goods/indexAPI/indexIcon")
    Observable<HttpResult<List<HomeIconInfo>>> getHomeIcon();

    @GET("goods/indexAPI/indexIcon")
    Observable<HttpResult<List<HomeIconInfo>>> getHomeOneLineIcon(@Query("differentiate") String differentiate);

    /**
     * Reads a separate path, newIndexIcon, into HomePagerIconBean items. Its response shape is
     * therefore independent of the two indexIcon calls above, and changing HomeIconInfo does not
     * affect this call.
     */
    @GET("goods/indexAPI/newIndexIcon")
    Observable<HttpResult<List<HomePagerIconBean>>> getHomePagerIcon();

    //该接口用于返回全国的城市信息，不是全国的城市都有数据，具体以返回的为准。
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("goods/indexAPI/lhsCity")
    Observable<HttpResult<List<CityInfo>>> getCityList();

    //关键字搜索商品
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> searchSelfPrd(
            @Query("keyword") String keyword,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("themeId") String themeId,
            @Query("categoryId") String categoryId,
            @Query("sort") String sort,
            @Query("condition") String condition
    );

    //关键字搜索视频
    @GET("video/video/searchVideoList")
    Observable<HttpResult<ShortVideoBean>> searchVideoList(
            @Query("keyword") String keyword,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("differentiate") String differentiate,
            @Query("videoCategoryId") String videoCategoryId
    );

    //关键字搜索商品
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getCloudPrd(
            @Query("keyword") String keyword,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("themeId") String themeId,
            @Query("categoryId") String categoryId,
            @Query("sort") String sort,
            @Query("condition") String condition
    );

    //获取分类列表
    @GET("goods/product/CategoryProductListByCategoryId/{id}")
    Observable<HttpResult<CustomizationInfo>> categoryProductListByCategoryId(@Path("id") String id);

    //首页分类商品
    @GET("goods/product/CategoryProductListByCategoryId/{id}")
    Observable<HttpResult<HomeHandbagInfo>> getHomeHandbag(@Path("id") String id,
                                                           @Query("limit") String limit);
    /**
     * 精品推荐商品
     * ======================
     */
    @GET("goods/indexAPI/todayRecommend")
    Observable<HttpResult<List<HomeSelfPrdInfo>>> todayRecommend();

    //获取主题列表
    @GET("goods/indexAPI/themeList")
    Observable<HttpResult<List<HomeOptimizationBean>>> getHomeThemeList();

    //首页滚动公告
    @GET("goods/indexAPI/bannerList")
    Observable<HttpResult<List<HomeBannerInfo>>> getHomeActBanner(@Query("site") String site);

    //修改密码接口
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/member/updatePass")
    Observable<HttpResult> updatePass(@Body RequestBody body);

    //修改手机号接口，“sendsTheCodeToCurrentPhone”接口只获取短信验证码
    @GET("member/member/sendsTheCodeToCurrentPhone")
    Observable<HttpResult> sendsTheCodeToCurrentPhone();

    //添加商品收藏，成功/失败
    @GET("goods/collect/addCollectProduct")
    Observable<HttpResult> addCollectProduct(@Query("productId") String productId);

    //取消商品收藏，成功/失败
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("goods/collect/cancelCollectProduct")
    Observable<HttpResult> cancelCollectProduct(@Body RequestBody bindBodyRoute);
    /**
     * 一元升级
     * ======================
     */
    @GET("member/member/termGradeDesc")
    Observable<UserGradeBean> termGradeDesc(@Query("mouth") String mouth);//  年月
    /**
     * 全民推客
     * ======================
     */
    @GET("member/member/referrerGrade")
    Observable<UserGradeBean> referrerGrade(@Query("mouth") String mouth);//  年月

    /**
     * 收益记录
     * ======================
     */
    @GET("member/memberCenter/newRetailWalletRecharge")
    Observable<RechargeRecordBean> newRetailWalletRecharge(@Query("month") String month,
                                                           @Query("pageNo") String page,
                                                           @Query("pageSize") String pageSize);//  年月 页码 一页显示的条数

    /**
     * 注册
     * ====================
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/registerChange")
    Observable<RegisterBean> registerChange(@Body RequestBody body);
    //注册
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/register")
    Observable<RegisterBean> register(@Body RequestBody body);
    /**
     * 登陆
     * ===============
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/loginChange")
    Observable<HttpResult<LoginBean>> loginChange(@Body RequestBody body);
    //登陆
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/pwdLogin")
    Observable<HttpResult<LoginBean>> pwdLogin(@Body RequestBody body);

    /**
     * 购物车兑换总部云币接口
     * ================
     */
    @POST("member/yjgWallet/yjgConsumptionPointTransfer")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResult<String>> yjgConsumptionPointTransfer(@Body RequestBody body);
    /**
     * 记录
     * =========================
     */

    //  个人中心-记录-收入明细
    @GET("member/memberCenter/rechargeHistory")
    Observable<RechargeRecordBean> rechargeHistory(@Query("rechargeDate") String rechargeDate,
                                                   @Query("pageNo") String page,
                                                   @Query("pageSize") String pageSize);//  年月 页码 一页显示的条数

    //  个人中心-记录-收入明细-成长值
    @GET("member/memberCenter/rechargeHistory")
    Observable<RechargeRecordBean> rechargeHistory2(@Query("rechargeDate") String rechargeDate,
                                                   @Query("pageNo") String page,
                                                   @Query("pageSize") String pageSize,
                                                    @Query("type") String type);//  年月 页码 一页显示的条数 类型
    /**
     * 支付宝绑定
     * =======================
     */
    //  添加/修改支付宝信息
    @POST("member/memberCenter/saveAliInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BindZfbBean> saveAliInfo(@Body RequestBody body);

    /**
     * 孕健哥明细中的分销收益接口
     * ==========
     */
    @GET("fee/fees/getYjgFeesIntoWalletFeesListByMemberId")
    Observable<HttpResult<YjgShowBean>> getYjgFeesIntoWalletFeesListByMemberId(@Query("memberId") String memberId);//  会员id
    //孕健哥明细中的分销收益接口将分销收益转入云钱包
    @POST("member/yjgWallet/yjgFeesIntoWallet")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResult> yjgFeesIntoWallet(@Body RequestBody body);

    //  绑定银行卡
    @POST("member/memberCenter/saveBank")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResult> saveBank(@Body RequestBody body);
    /**
     * 解绑银行卡
     * =========
     */
    @GET("member/memberCenter/deleteMemberBank")
    Observable<HttpResult> deleteMemberBank();
    /**
     * 银行的接口
     * ================
     */
    @GET("member/memberCenter/banks")
    Observable<BankListInfoBean> getBanks();
    /**
     * 云购中心
     *
     * =========
     */
    @GET("member/yjg/getYjgMemberInfoByMemberId")
    Observable<CloudsBuyCenterBean> cloudsBuyCenter();

    //  检索云发现标签
    @GET("video/video/randomVideo2")
    Observable<HttpResult<List<ShortVideoInfo>>> getShortVideoRandomVideo(@Query("differentiate") String differentiate);

    /**
     * 产品的接口
     * ====================
     */
    //  选品页面接口
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getSelfPrdList(@Query("categoryId") String categoryId,
                                                              @Query("pageNo") String pageNo,
                                                              @Query("pageSize") String pageSize,
                                                              @Query("sort") String sort,
                                                              @Query("condition") String condition,
                                                              @Query("keyword") String keyword);

    //  分类tab页面接口
    @GET("goods/indexAPI/bannerList")
    Observable<HttpResult<List<PrdListTopBannerBean>>> getSelfPrdCategoryBanner(@Query("differentiate") String differentiate);
    //  发现页商品详情页面（首页轮播点击后商品列表展示，直播间轮播点击后商品列表展示，）
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> searchSelfPrdByCategory(@Query("categoryId") String categoryId,
                                                                       @Query("pageNo") long pageNo,
                                                                       @Query("pageSize") long pageSize);
    //  发现页商品详情页面（首页轮播点击后商品列表展示，直播间轮播点击后商品列表展示，）
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getSelfPrdByCategory(@Query("categoryId") String categoryId,
                                                                       @Query("pageNo") long pageNo,
                                                                       @Query("pageSize") long pageSize,
                                                                    @Query("sort") String sort,
                                                                    @Query("condition") String condition);
    //  发现页商品详情页面（首页轮播点击后商品列表展示，直播间轮播点击后商品列表展示，）
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getSelfPrdByCategory1Keyword(@Query("categoryId") String categoryId,
                                                                    @Query("pageNo") long pageNo,
                                                                    @Query("pageSize") long pageSize,
                                                                    @Query("sort") String sort,
                                                                    @Query("condition") String condition,
                                                                    @Query("keyword") String keyword);
    //  自营商品轮播图
    @GET("goods/indexAPI/bannerList")
    Observable<HttpResult<List<HomeBannerInfo>>> getHomeBanner(@Query("site") String site);

    //获取全球精选商品数据
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getLiveSelectionList(@Query("pageNo") long pageNo,
                                                                    @Query("pageSize") long pageSize);




    //  直播首页轮播图
    @GET("goods/indexAPI/bannerList")
    Observable<HttpResult<List<LiveIndexBannerBean>>> getLiveIndexBanner(@Query("differentiate") String differentiate);

    //  获取新增－精选直播-clientType-app
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getNewRetailList(@Query("categoryId") String categoryId,
                                                                  @Query("pageNo") String pageNo,
                                                                  @Query("pageSize") String pageSize);

    //  获取自营产品
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<GroupPrdBean>> getGroupPrdList(@Query("categoryId") String categoryId,
                                                            @Query("pageNo") String pageNo,
                                                            @Query("pageSize") String pageSize);
    //  获取商城直播首页轮播图（直播)
    @GET("goods/indexAPI/bannerList")
    Observable<HttpResult<List<BillionsSubsidiesBannerBean>>> getBillionsSubsidiesBanner(@Query("differentiate") String differentiate);

    //  获取钻石会员数据-
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<GroupPrdBean>> getGroupDbPrdList(@Query("categoryId") String categoryId,
                                                                   @Query("pageNo") String pageNo,
                                                                   @Query("pageSize") String pageSize);

    //  首页获取钻石会员数据
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<GroupDbPrdBean>> getHomeGroupDbPrdList(@Query("categoryId") String categoryId,
                                                                 @Query("pageNo") String pageNo,
                                                                 @Query("pageSize") String pageSize);

    //  获取优品会专题
    @GET("goods/indexAPI/themeList")
    Observable<HttpResult<List<HomeOptimizationBean>>> getGoodRealThemeList(@Query("isLhs") String isLhs);
    //  获取优品会商品
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getGoodRealPrdList(@Query("categoryId") String categoryId,
                                                                        @Query("city") String city,
                                                                        @Query("pageNo") String pageNo,
                                                                        @Query("pageSize") String pageSize);

    //商品信息一级分类专区轮播图
    @GET("goods/indexAPI/getMainCategoryInfoByCategoryId/{categoryId}")
    Observable<HttpResult<PrdTopBannerBean>> getMainCategoryInfoByCategoryId(@Path("categoryId") String categoryId);
    //获取豪礼包
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getGiftBagList(@Query("categoryId") String categoryId,
                                                                @Query("pageNo") String pageNo,
                                                                @Query("pageSize") String pageSize);
    //  get指对应的 banner id
    @GET("goods/indexAPI/bannerList")
    Observable<HttpResult<List<PrdListTopBannerBean>>> getCommonBannerList(@Query("differentiate") String differentiate);
    //  获取商品列表
    @GET("goods/product/productListByCategoryId")
    Observable<HttpResult<List<SearchSelfPrdModel.RecordsBean>>> productListByCategoryId(@Query("categoryId") String categoryId,
                                                                                @Query("pageNo") long pageNo,
                                                                                @Query("pageSize") long pageSize,
                                                                                @Query("keyword") String keyword);
    //  商品排行榜
    @GET("goods/indexAPI/getRankingProductList")
    Observable<HttpResult<List<PrdTopListBean>>> getPrdTopList(@Query("pageNo") String pageNo,
                                                                   @Query("pageSize") String pageSize);

    @POST("member/mobile/login")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResult<LoginBean>> login(@Body RequestBody body);

    /**
     * 判断是否授权微信绑定手机
     */
    //获取绑定手机接口
    @POST("member/mobile/bindingMember")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<HttpResult<LoginBean>> bindingMember(@Body RequestBody body);
    /**
     * 获取N条购物评论
     */
    //分页获取我的评论
    @GET("goods/comment/myCommentList")
    Observable<MyEvaluateBean> myCommentList(@Query("pageNo") String pageNo,
                                                  @Query("pageSize") String pageSize);



    /**
     * 获取会员信息
     * ====================
     */
    @GET("member/yjg/getMemberByAccountNumber")
    Observable<HttpResult<AccountNumberBean>> getMemberByAccountNumber(@Query("yjgAccountNumber") String yjgAccountNumber);
    /**
     * 1、获取粉丝列表 yjgAccountNumber
     */
    @GET("member/yjg/getReferenceFansListByMemberId")
    Observable<HttpResult<YjgFansListBean>> getReferenceFansListByMemberId(@Query("pageNo") String pageNo,
                                                                     @Query("pageSize") String pageSize);

    /**
     * 2、获取节点粉丝列表
     */
    @GET("member/yjg/getNodalFansListByMemberId")
    Observable<HttpResult<YjgFansListBean>> getNodalFansListByMemberId(@Query("pageNo") String pageNo,
                                                                       @Query("pageSize") String pageSize);

    //直播间点赞
    @GET("member/memberLive/memberThumbup")
    Observable<HttpResult<ThumbUpBean>> memberThumbup(@Query("liveId") String liveId,
                                                      @Query("liveRoomId") String liveRoomId,
                                                      @Query("count") String count);

    //  云直播创建房间
    @GET("member/memberLive/creatLiveRoom")
    Observable<HttpResult<UpdateRoomInfoBean>> creatLiveRoom(@Query("roomName") String roomName,
                                                             @Query("roomTheme") String roomTheme,
                                                             @Query("cover") String cover,
                                                             @Query("bindProductId") String bindProductId);
    //  获取房间信息new 使用于创建房间过后
    @GET("member/memberLive/getRoomInfoByMemberId")
    Observable<HttpResult<RoomInfoBean>> getRoomInfoByMemberId();

    //  更新房间信息
    @GET("member/memberLive/updateRoomInfo")
    Observable<HttpResult<UpdateRoomInfoBean>> updateRoomInfo(@Query("roomId") String roomId,
                                                              @Query("roomName") String roomName,
                                                              @Query("roomTheme") String roomTheme,
                                                              @Query("cover") String cover,
                                                              @Query("bindingProductId") String bindingProductId);


    //获取直播间详情信息接口
    @GET("member/memberLive/getLiveRoomDetailById/{id}")
    Observable<HttpResult<LiveRoomDetailInfo>> getLiveRoomDetailById(@Path("id") String id);

    //直播间首页推荐
    @GET("member/memberLive/getRecommendLive")
    Observable<HttpResult<List<RecommendLiveInfo>>> getRecommendLive();

    //  获取直播间数据
    @GET("member/memberLive/getRoomInfo")
    Observable<HttpResult<RoomBaseInfoBean>> getRoomInfo(@Query("roomId") String roomId);

    //获取圈子评论接口
    @GET("goods/indexAPI/seedingCommentList")
    Observable<HttpResult<List<SeedingCommentFirstBean>>> seedingCommentList(@Query("seedingId") String seedingId);
    //短视频评论
    @GET("video/video/commentList")
    Observable<HttpResult<List<ShortVideoCommentBean>>> shortVideoCommentList(@Query("videoId") String videoId,
                                                                              @Query("isRoot") String isRoot);

    /**
     * 更新信息接口
     * ===============
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/memberCenter/updateSettings")
    Observable<UpdateUserBean> updateSettings(@Body RequestBody body);

    //  云直播开始直播
    @GET("member/memberLive/liveInfo")
    Observable<HttpResult<PusherInfoBean>> getLiveInfo(@Query("roomId") String roomId);

    //  云直播创建房间tx
    @GET("member/video/createRoom")
    Observable<HttpResult<CreatePusherRoomBean>> createRoom(@Query("roomId") String roomId);

    /**
     * 直播间接口
     * ================
     */
    //点击关注将直播间信息展示到点点列表中
    @GET("member/memberLive/saveFanList")
    Observable<HttpResult> saveFanList(@Query("memberId") String memberId);
    //点击删除将直播间信息删除到点点列表中
    @GET("member/memberLive/deleteLivesList")
    Observable<HttpResult> deleteLivesList(@Query("liveId") String liveId);
    //点击是否关注该直播间
    @GET("member/memberLive/isFocusLive")
    Observable<HttpResult> isFocus(@Query("liveId") String liveId);
    //获取该直播间点点列表
    @GET("member/memberLive/saveLiveList")
    Observable<HttpResult> saveLiveList(@Query("liveId") String liveId);
    //获取当前直播间观看人数
    @GET("member/memberLive/roomWatchNum")
    Observable<HttpResult<RoomWatchNumBean>> roomWatchNum(@Query("roomId") String roomId);
    //保存直播预约
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/memberLive/saveLiveAppointment")
    Observable<HttpResult<LiveAppointmentBean>> saveLiveAppointment(@Body RequestBody body);
    //查询直播预约
    @GET("member/memberLive/selectLiveAppointment")
    Observable<HttpResult<LiveAppointmentBean>> selectLiveAppointment(@Query("LiveRoomId") String liveRoomId);
    //获取直播间粉丝列表
    @GET("member/memberLive/getLiveFansPage")
    Observable<HttpResult<LiveFansBean>> getLiveFansPage(@Query("liveId") String liveId,
                                                           @Query("pageNo") String pageNo,
                                                           @Query("pageSize") String pageSize);

    /**
     * 地址的接口
     * ================
     */
    //获取地址的接口
    @GET("member/address/getAddress")
    Observable<AddressListBean> getAddressList();
    //获取默认地址接口
    @GET("member/address/defaultAddress")
    Observable<DefaultAddressBean> getDefaultAddress();
    //设置默认地址
    @GET("member/address/updateDefaultAddress")
    Observable<HttpResult> updateDefaultAddress(@Query("id") String id);
    //删除地址的接口
    @GET("member/address/deleteAddress")
    Observable<AddressListBean> deleteAddress(@Query("id") String id);
    //保存地址信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/address/creatAddress")
    Observable<HttpResult> creatAddress(@Body RequestBody body);
    //更新地址信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/address/updateAddressItem")
    Observable<HttpResult> updateAddressItem(@Body RequestBody body);

    /**
     * 七代达地址信息接口
     * ====================
     */
    //获取地址
    @GET("order/qddAddr/list")
    Observable<QddAddressListBean> getQddAddressList();
    //删除地址
    @GET("order/qddAddr/delete/{id}")
    Observable<QddAddressListBean> deleteQddAddress(@Path("id") String id);
    //移动应用绑定手机号
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/auth/appToWxBindPhone")
    Observable<HttpResult<String>> appToWxBindPhone(@Body RequestBody route);
    //设置默认
    @GET("order/qddAddr/updateDefault/{id}")
    Observable<HttpResult> updateQddDefaultAddress(@Path("id") String id);
    //保存地址
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/qddAddr/save")
    Observable<HttpResult> saveQddAddress(@Body RequestBody route);
    //编辑地址
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/qddAddr/update")
    Observable<HttpResult> updateQddAddressItem(@Body RequestBody route);
    //获取全球地址信息
    @GET("order/qddAddr/qddRegion")
    Observable<HttpResult<List<QddAddressBean>>> getQddAddressRegion();

    //直播间首页推荐
    @GET("member/memberLive/genOnlineLiveList")
    Observable<LiveRoomListBean> genOnlineLiveList(@Query("pageNo") long pageNo,
                                                   @Query("pageSize") long pageSize);

    //  腾讯云直播回放地址
    @GET("member/memberLive/playBackLiveDetail")
    Observable<HttpResult<LivePlaybackBean>> playBackLiveDetail(@Query("id") String id);
}
