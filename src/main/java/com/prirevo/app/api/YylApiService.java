/*
 * Retrofit declarations for home-page icons, category tabs, SMS verification codes, registration,
 * password and yjg-account login, member settings, store level, and red-packet wallet data. POST
 * methods send a caller-built JSON RequestBody, and GET methods take at most a path value.
 * registerChange returns RegisterBean directly rather than inside HttpResult, while both login
 * routes wrap LoginBean in HttpResult. querySettings and getStoreCompanyInfo declare no
 * parameters, so no member identifier is passed through these methods.
 */
package com.prirevo.app.api;

import com.prirevo.app.bean.HomeGoodsTabBean;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.bean.model.RedPacketInfoBean;
import com.prirevo.app.bean.model.RedPacketListBean;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.mine.bean.StoreCompanyBean;
import com.prirevo.app.net.HttpResult;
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

/**
 * 首页图标、登录注册、店铺与红包钱包相关接口
 */
public interface YylApiService {

    /**
     * Same constant host as the other service interfaces. getCategoryInfoById inserts categoryId
     * into the path URL-encoded, so an id such as "a/b" does not add a path segment.
     */
    String BASE_URL = "https://api.shop.example";

    //首页金刚区图标
    @GET("goods/indexAPI/getHomePagerIcon")
    Observable<HttpResult<List<HomeIconInfo>>> getHomePagerIcon();

    //首页商品分类tab
    @GET("goods/indexAPI/homeGoodsTab")
    Observable<HttpResult<List<HomeGoodsTabBean>>> homeGoodsTab();

    //根据分类id获取子分类tab
    @GET("goods/indexAPI/getCategoryInfoById/{categoryId}")
    Observable<HttpResult<List<TabStringBean>>> getCategoryInfoById(@Path("categoryId") String categoryId);

    //获取短信验证码（注册、登录、找回密码）
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/verifyCode4Register")
    Observable<HttpResult> verifyCode4Register(@Body RequestBody body);

    //注册
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/registerChange")
    Observable<RegisterBean> registerChange(@Body RequestBody body);

    //账号密码登录
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/passLogin")
    Observable<HttpResult<LoginBean>> passLogin(@Body RequestBody body);

    //云购账号登录
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/yjgAccountLogin")
    Observable<HttpResult<LoginBean>> yjgAccountLogin(@Body RequestBody body);

    //查询我的信息
    @GET("member/memberCenter/querySettings")
    Observable<MineInfoBean> querySettings();

    //店铺等级信息
    @GET("member/memberCenter/getStoreCompanyInfo")
    Observable<StoreCompanyBean> getStoreCompanyInfo();

    //红包钱包信息
    @GET("member/redPacket/getRedPacketWalletInfo")
    Observable<HttpResult<RedPacketInfoBean>> getRedPacketWalletInfo();

    //红包明细
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/redPacket/getRedPacketList")
    Observable<HttpResult<RedPacketListBean>> getRedPacketList(@Body RequestBody body);
}
