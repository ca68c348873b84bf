package com.prirevo.app.api;

import com.prirevo.app.bean.AddressListBean;
import com.prirevo.app.bean.CreatePusherRoomBean;
import com.prirevo.app.bean.DefaultAddressBean;
import com.prirevo.app.bean.LiveAppointmentBean;
import com.prirevo.app.bean.LiveFansBean;
import com.prirevo.app.bean.LivePlaybackBean;
import com.prirevo.app.bean.LiveRoomDetailInfo;
import com.prirevo.app.bean.LiveRoomListBean;
import com.prirevo.app.bean.PusherInfoBean;
import com.prirevo.app.bean.QddAddressListBean;
import com.prirevo.app.bean.RecommendLiveInfo;
import com.prirevo.app.bean.RoomBaseInfoBean;
import com.prirevo.app.bean.RoomInfoBean;
import com.prirevo.app.bean.RoomWatchNumBean;
import com.prirevo.app.bean.SeedingCommentFirstBean;
import com.prirevo.app.bean.ShortVideoCommentBean;
import com.prirevo.app.bean.ThumbUpBean;
import com.prirevo.app.bean.UpdateRoomInfoBean;
import com.prirevo.app.bean.UpdateUserBean;
import com.prirevo.app.net.HttpResult;
import com.calrolix.aljs.res.addresspicker.QddAddressBean;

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
 * Retrofit service interface for live rooms, comments, fans and address management. It has the
 * same base URL and the same cold-Observable behaviour as the other service, so each subscription
 * sends a fresh request. Several methods use GET even when they change server state. Those
 * requests carry their data in query parameters, which should be kept in mind wherever requests
 * are retried or cached.
 */
public interface AlApiService229000 {
    /**
     * This constant only takes effect where it is passed to the Retrofit builder. Keeping it
     * identical to the other service's constant lets both interfaces share one Retrofit instance.
     */
    String BASE_URL = "https://api.shop.example";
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
