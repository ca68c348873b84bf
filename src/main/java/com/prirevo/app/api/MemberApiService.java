/*
 * Declares the HTTP endpoints the app calls for member registration, wallets and earnings,
 * settings, live rooms and red packets, business cards, pick-up store lookup, client
 * configuration, fans, rankings and course lists. Each method only describes a request. Retrofit
 * turns its annotations and arguments into a URL, a query string or a JSON body. It sends the
 * request when the returned Observable is subscribed and converts the reply into the declared
 * bean. The methods share no state apart from the BASE_URL constant, and nothing in these
 * declarations requires one call to come before another.
 */
package com.prirevo.app.api;

import com.prirevo.app.bean.AddressPurificationBean;
import com.prirevo.app.bean.BusinessCollegeChapterBean;
import com.prirevo.app.bean.BusinessCollegeDataBean;
import com.prirevo.app.bean.CheckAreaResultBean;
import com.prirevo.app.bean.CloudsBuyDhqListBean;
import com.prirevo.app.bean.CloudsBuyThqListBean;
import com.prirevo.app.bean.CloudsBuyWdgxListBean;
import com.prirevo.app.bean.CloudsBuyXfqListBean;
import com.prirevo.app.bean.HandbagDetailListBean;
import com.prirevo.app.bean.HandbagInfoBean;
import com.prirevo.app.bean.HandbagLevelBean;
import com.prirevo.app.bean.HomeBannerBean;
import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.bean.HomeLivePrdBean;
import com.prirevo.app.bean.InviteRankListBean;
import com.prirevo.app.bean.LiveGetRedPacketBean;
import com.prirevo.app.bean.LivePlaybackPrdBean;
import com.prirevo.app.bean.LiveRoomListBean;
import com.prirevo.app.bean.LiveSendRedPacketBean;
import com.prirevo.app.bean.LowerLeverMembersBean;
import com.prirevo.app.bean.MyFansListBean;
import com.prirevo.app.bean.MyMessageBean;
import com.prirevo.app.bean.NewRetailRuleListBean;
import com.prirevo.app.bean.PhoneAreaCodeBean;
import com.prirevo.app.bean.SearchHandbagFansBean;
import com.prirevo.app.bean.SelfPickStoresListBean;
import com.prirevo.app.bean.UpdateBean;
import com.prirevo.app.bean.UpdateUserBean;
import com.prirevo.app.bean.VisitingCardBean;
import com.prirevo.app.bean.model.StringDataBean;
import com.prirevo.app.mine.bean.CurrentWalletsBean;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.mine.bean.PaymentBalanceBean;
import com.prirevo.app.mine.bean.RetailWalletBean;
import com.prirevo.app.mine.bean.SelfEarningsBean;
import com.prirevo.app.mine.bean.StorePerformanceBean;
import com.prirevo.app.mine.bean.WalletsDataBean;
import com.prirevo.app.mine.bean.WithdrawDepositBalanceBean;
import com.prirevo.app.net.HttpResult;
import com.calrolix.livelib.live.login.RegisterBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at run time, so every method here must keep exactly one
 * HTTP-method annotation and an annotation on each parameter. Two reply shapes are declared. Most
 * methods wrap their data in HttpResult, and where HttpResult is raw the payload has no declared
 * type. Others, such as queryCurrentWallets or havingLiveRoomPage, return the bean itself.
 * Changing a return type therefore changes how the reply JSON is parsed.
 */
public interface MemberApiService {

    /**
     * Implicitly public static final, like every interface field. When this is the base URL, it
     * has no path after the host, so paths written with and without a leading slash below reach
     * the same place. A base URL that carried a path would be skipped by the slash-led ones, which
     * resolve from the host root.
     */
    String BASE_URL = "https://api.shop.example";

    /**
     * Retrofit applies the Content-Type listed here over the media type of the RequestBody passed
     * in, so the body is sent labelled as JSON whatever it was built with. The caller must already
     * have serialized JSON into it. The same pair of headers is repeated on each JSON POST below.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//加了只支持json类型
    @POST("member/memberCenter/saveMemberByRegister")
    Observable<RegisterBean> saveMemberByRegister(@Body RequestBody body);

    /**
     * 根据openId或者手机号判断用户是否注册
     */
    @GET("member/memberCenter/hasRegister")
    Observable<StringDataBean> hasRegister(@Query("keyword") String openIdOrPhone);

    //获取各平台钱包数据
    @GET("member/memberCenter/queryCurrentWallets/{platform}")
    Observable<CurrentWalletsBean> queryCurrentWallets(@Path("platform") String platform);

    //获取各平台收益数据
    @GET("member/memberCenter/queryEarnings/{platform}")
    Observable<SelfEarningsBean> queryEarnings(@Path("platform") String platform);

    //查询我的交易方式
    @GET("member/memberCenter/querySettings")
    Observable<MineInfoBean> querySettings();

    //查询其他钱包数据
    @GET("member/memberCenter/queryOtherWallet")
    Observable<WalletsDataBean> queryOtherWallet();

    //口袋钱包提现手续费
    @GET("member/memberCenter/queryWalletsFees")
    Observable<WithdrawDepositBalanceBean> queryWalletsFees();

    //查询店铺表现
    @GET("member/memberCenter/queryStore")
    Observable<StorePerformanceBean> queryStorePerformance();

    //大师兄钱包
    @GET("member/memberCenter/newRetailWallet")
    Observable<RetailWalletBean> queryRetailWallet();

    //商家钱包
    @GET("member/memberCenter/shopWallet")
    Observable<PaymentBalanceBean> queryPaymentBalance();

    //大师兄规则
    @GET("member/memberCenter/newRetailRuleList")
    Observable<HttpResult<List<NewRetailRuleListBean>>> newRetailRuleList();

    /**
     * 获取最新的系统消息
     */
    @GET("member/member/newestMemberMessage")
    Observable<HttpResult<MyMessageBean.MyMessageInfo.MyMessageItem>> newestMemberMessage();

    //获取国际电话区号
    @GET("member/map/getTerritoryInternational")
    Observable<HttpResult<List<PhoneAreaCodeBean>>> getPhoneAreaCode();

    //地理位置选项卡中国区位置
    @Headers({"Content-Type: application/json", "Accept: application/json"})//加了只支持json类型
    @POST("member/area/queryAreaByParams")
    Observable<HttpResult<List<CheckAreaResultBean>>> queryAreaByParams(@Body RequestBody body);
    /**
     * Retrofit leaves out any query parameter whose value is null, so latAndLng or mode may be
     * passed as null. For example, district "A", pageNo "1" and pageSize "10" with both others
     * null yields member/map/getStoreCompaniesDistance?district=A&pageNo=1&pageSize=10. That is
     * the same request getPickStoresList2 produces, because parameters are written in declaration
     * order.
     */
    @GET("member/map/getStoreCompaniesDistance")
    Observable<HttpResult<SelfPickStoresListBean>> getPickStoresList(@Query("latAndLng") String latAndLng, @Query("mode") String mode, @Query("district") String district, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);
    /**
     * Same endpoint as getPickStoresList but without the latAndLng and mode parameters. Page
     * numbers travel as strings, so the caller formats them itself, e.g. pageNo "2" becomes
     * pageNo=2.
     */
    @GET("member/map/getStoreCompaniesDistance")
    Observable<HttpResult<SelfPickStoresListBean>> getPickStoresList2(@Query("district") String district, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);


    //获取客服配置之输入法打开web打开
    @GET("/member/mobile/get_client_upgrade?os=browserH5")
    Observable<HttpResult<UpdateBean>> browserOpenH5();

    //获取客服配置之微信小程序打开
    @GET("/member/mobile/get_client_upgrade?os=android")
    Observable<HttpResult<UpdateBean>> getWxMiniProgramPath();


    //太平洋名片企业信息保存或更新
    @Headers({"Content-Type: application/json", "Accept: application/json"})//加了只支持json类型
    @POST("member/card/saveOrUpdateCompany")
    Observable<HttpResult> saveOrUpdateCompany(@Body RequestBody body);
    //太平洋名片个人信息保存或更新
    @Headers({"Content-Type: application/json", "Accept: application/json"})//加了只支持json类型
    @POST("member/card/saveOrUpdatePersonal")
    Observable<HttpResult> saveOrUpdatePersonal(@Body RequestBody body);
    //太平洋名片更新图片
    @Headers({"Content-Type: application/json", "Accept: application/json"})//加了只支持json类型
    @POST("member/card/saveOrUpdateCard")
    Observable<HttpResult> saveOrUpdateCard(@Body RequestBody body);
    //太平洋名片信息保存或更新
    @Headers({"Content-Type: application/json", "Accept: application/json"})//加了只支持json类型
    @POST("member/card/saveOrUpdateInfo")
    Observable<HttpResult> saveOrUpdateBusiness(@Body RequestBody body);
    //太平洋名片信息
    @GET("member/card/getBusiness")
    Observable<HttpResult<VisitingCardBean>> getBusiness();


    //直播首页轮播图
    @GET("member/memberLive/getIndexLiveImgUrl")
    Observable<HttpResult<HomeBannerBean>> getIndexLiveImgUrl(@Query("roomId") String roomId);

    /**
     * Takes no arguments and expects the reply data to be a JSON array, decoded into a list of
     * HomeLivePrdBean. Unlike getIndexLiveImgUrl, it sends no roomId.
     */
    @GET("member/memberLive/getLiveImgUrl")
    Observable<HttpResult<List<HomeLivePrdBean>>> getLiveImgUrl();


    //直播列表
    @GET("member/memberLive/havingLiveRoomPage")
    Observable<LiveRoomListBean> getLivePcPrepareList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //回放列表
    @GET("member/memberLive/playBackLivePage")
    Observable<HttpResult<LivePlaybackPrdBean>> getLivePcPlaybackList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Uses the goods path prefix rather than member, so it reaches a different path under the same
     * base URL. The differentiate value is sent unchanged as a query parameter, and the data is
     * read as a JSON array of HomeBannerInfo.
     */
    @GET("goods/indexAPI/bannerList")
    Observable<HttpResult<List<HomeBannerInfo>>> getHomeBg1BannerUrl(@Query("differentiate") String differentiate);


    //淘宝认证取消授权
    @GET("member/memberCenter/cancelTbAuthentication")
    Observable<HttpResult> cancelTbAuthentication();

    /*
     *分享红包
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//加了只支持json类型
    @POST("member/redPacket/sendRedPacket")
    Observable<HttpResult<LiveSendRedPacketBean>> sendRedPacket(@Body RequestBody body);

    /*
     *抢红包
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//加了只支持json类型
    @POST("member/redPacket/getRedPacket")
    Observable<HttpResult<LiveGetRedPacketBean>> getRedPacket(@Body RequestBody body);

    /*
     *红包详情
     */
    @GET("member/redPacket/getRedPacketDetail")
    Observable<HttpResult<LiveGetRedPacketBean>> getRedPacketDetail(@Query("redPacketId") String redPacketId);


    //获取会员信息
    @GET("member/member/getMember/{id}")
    Observable<MineInfoBean> getTutorMember(@Path("id") String version);

    //获取宜近购淘口令
    @GET("member/cash/applyWalletOrder")
    Observable<HttpResult> applyWalletOrder(@Query("floatAmount") String money);

    //直播间列表
    @GET("member/memberLive/havingLiveRoomPage")
    Observable<LiveRoomListBean> havingLiveRoomPage(@Query("pageNo") long pageNo, @Query("pageSize") long pageSize);

    //分销人数
    @GET("member/member/totalReferrerGrade")
    Observable<HttpResult<String>> totalReferrerGrade();

    //分销分成
    @GET("member/member/termGrade")
    Observable<HttpResult<String>> termGrade();

    //我的推广人返利积分
    @GET("member/member/newRetailReferrerIntegral")
    Observable<HttpResult<String>> newRetailReferrerIntegral();

    //我的分销期限返利积分
    @GET("member/member/newRetailTermIntegral")
    Observable<HttpResult<String>> newRetailTermIntegral();

    //PC-回放
    @GET("member/memberLive/playBackLivePage")
    Observable<HttpResult<LivePlaybackPrdBean>> playBackLivePage(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Posts a JSON body and declares a raw HttpResult. Only the wrapper itself is typed, and any
     * data in the reply is left without a declared type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//加了只支持json类型
    @POST("member/memberLive/updateLiveRoomNotice")
    Observable<HttpResult> updateLiveRoomNotice(@Body RequestBody body);

    //上传视频
    @Headers({"Content-Type: application/json", "Accept: application/json"})//加了只支持json类型
    @POST("video/video/saveVideo")
    Observable<UpdateUserBean> saveVideo(@Body RequestBody body);

    //用户注销
    @GET("member/member/removeAccount")
    Observable<HttpResult> removeAccount();

    //获取客服配置之微信支付方式
    @GET("/member/mobile/get_client_upgrade?os=wxPayType")
    Observable<HttpResult<UpdateBean>> wxPay4WxSdk();

    /**
     * One of four methods calling member/mobile/get_client_upgrade that differ only in the fixed
     * os value written into the path string: browserH5, android, wxPayType and wbLinkBrowser.
     * Retrofit keeps that query text as given, and each method decodes its reply into an
     * UpdateBean. The leading slash resolves the path from the host root.
     */
    @GET("/member/mobile/get_client_upgrade?os=wbLinkBrowser")
    Observable<HttpResult<UpdateBean>> wbLinkBrowser();

    //获取下级直属粉丝
    @GET("member/memberCenter/lowerLeverMembers")
    Observable<HttpResult<LowerLeverMembersBean>> lowerLeverMembers(@Query("keyword") String keyword, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);
    //大师兄排行榜
    @GET("member/member/fansTop")
    Observable<HttpResult<List<InviteRankListBean>>> fansTop();
    //申请其他资产账户（云粉、粉晒）
    @FormUrlEncoded
    @POST("member/cash/apply")
    Observable<HttpResult> applyOther(@Field("applyAmount") String applyAmount);
    //地址净化
    @GET("member/address/addressPurification")
    Observable<HttpResult<AddressPurificationBean>> addressPurification(@Query("address") String address);
    //申请酒享购淘口令
    @GET("member/cash/applyYjgWalletOrder")
    Observable<HttpResult> applyYjgWalletOrder(@Query("floatAmount") String money);

    //新版接口1：消费豆购买记录
    @GET("member/yjgWallet/getYjgConsumptionPointWalletHistory")
    Observable<HttpResult<CloudsBuyXfqListBean>> getYjgConsumptionPointWalletHistory(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);
    //新版接口2：消费券消费记录
    @GET("member/yjgWallet/getYjgConsumptionCouponWalletHistory")
    Observable<HttpResult<CloudsBuyThqListBean>> getYjgConsumptionCouponWalletHistory(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);
    //新版接口3：兑换券消费记录
    @GET("member/yjgWallet/getYjgExchangeCertificateWalletHistory")
    Observable<HttpResult<CloudsBuyDhqListBean>> getYjgExchangeCertificateWalletHistory(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);
    //新版接口4：我的关系
    @GET("member/yjg/getMyRelationshipByMemberId")
    Observable<HttpResult<CloudsBuyWdgxListBean>> getMyRelationshipByMemberId(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);
    //新版接口6：酒享购用户信息
    @GET("member/yjg/getYjgMemberInfoByMemberId")
    Observable<HttpResult<CloudsBuyDhqListBean>> getYjgMemberInfoByMemberId(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);


    //大师兄交易明细
    @GET("member/newBag/queryNewBagWalletHistory")
    Observable<HttpResult<HandbagDetailListBean>> queryNewBagWalletHistory(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);
    //钻石交易记录
    @GET("member/newBag/queryNewBagMemberWalletHistory")
    Observable<HttpResult<HandbagDetailListBean>> queryNewBagMemberWalletHistory(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);
    //获取大师兄钻石等级
    @GET("member/newBag/queryNewBagRuleList")
    Observable<HttpResult<List<HandbagLevelBean>>> queryNewBagRuleList();
    //大师兄资料接口
    @GET("member/newBag/getNewBagInfo")
    Observable<HttpResult<HandbagInfoBean>> getNewBagInfo();
    //大师兄资料
    @GET("member/member/handbagInfo")
    Observable<HttpResult<HandbagInfoBean>> handbagInfo();
    //根据手机号查询大师兄粉丝
    @GET("member/newBag/getNewBagFansByPhone")
    Observable<HttpResult<SearchHandbagFansBean>> getNewBagFansByPhone(@Query("phone") String phone);
    //获取大师兄粉丝列表
    @GET("member/newBag/getNewBagFansList")
    Observable<HttpResult<MyFansListBean>> getNewBagFansList(@Query("fansStatus") String fansStatus,@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //获取课堂分类列表
    @GET("member/course/newListCourse")
    Observable<HttpResult<BusinessCollegeDataBean>> listCourse(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);
    //课堂分类二级目录
    @GET("member/course/newListCourseClass")
    Observable<HttpResult<BusinessCollegeChapterBean>> newListCourseClass(@Query("courseId") String courseId);


}
