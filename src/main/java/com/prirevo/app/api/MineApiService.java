/*
 * Declares the Retrofit endpoints behind the user's own pages: product lists, fans, wallet and
 * asset logs, messages, favourites, refunds, membership benefits and course details. Callers pass
 * page numbers and ids as strings, which Retrofit places in the query or path. Each reply is
 * decoded into the declared bean and delivered through an Observable when it is subscribed.
 */
package com.prirevo.app.api;

import com.prirevo.app.bean.BusinessCollegeDetailBean;
import com.prirevo.app.bean.CollectPrdBean;
import com.prirevo.app.bean.FansDetailBean;
import com.prirevo.app.bean.HandbagVipFansBean;
import com.prirevo.app.bean.IncomeExpensesBean;
import com.prirevo.app.bean.MyFansInfoBean;
import com.prirevo.app.bean.MyMessageBean;
import com.prirevo.app.bean.MyRefundBean;
import com.prirevo.app.bean.RefundDetailBean;
import com.prirevo.app.bean.model.SearchJdPrdModel;
import com.prirevo.app.bean.model.SearchPddPrdModel;
import com.prirevo.app.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Several methods share one endpoint with different query sets. Three methods use queryFansList2
 * and two use getWalletLog. The declared return type decides which bean the reply is read into.
 */
public interface MineApiService {

    /**
     * Holds the same value as in MemberApiService. The relative paths below resolve against
     * whatever base URL the Retrofit instance is built with.
     */
    String BASE_URL = "https://api.shop.example";

    //热门搜索综合搜索
    @GET("other/pdd/getMoreSkillList")
    Observable<HttpResult<List<SearchPddPrdModel>>> getMoreSkillList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);
    /**
     * Unlike getMoreSkillList above, the reply data is read as one SearchJdPrdModel object rather
     * than a list, so it must arrive as a JSON object.
     */
    @GET("other/jd/getMoreVideoGoodsList")
    Observable<HttpResult<SearchJdPrdModel>> getMoreVideoGoodsList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //查询我的粉丝--按我的身份的粉丝
    @GET("member/memberCenter/queryFansList")
    Observable<MyFansInfoBean> queryFansList();

    //查询我的粉丝2
    @GET("member/memberCenter/queryFansList2")
    Observable<HttpResult<MyFansInfoBean>> getAllFansList2(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);
    //根据不同版本查询我的下级
    @GET("member/memberCenter/queryFansList2")
    Observable<HttpResult<MyFansInfoBean>> getAllFansList2ById(@Query("memberFeeRuleId") String  buyIdGold , @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //我的大师兄
    @GET("member/memberCenter/queryFansList2")
    Observable<HttpResult<HandbagVipFansBean>> getHandbagVipFans(@Query("memberFeeRuleId") String  memberFeeRuleId ,@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //我的交易记录
    @GET("member/wallet/getWalletLog")
    Observable<IncomeExpensesBean> getWalletLog(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //预算分红
    @GET("member/wallet/getWalletLog")
    Observable<IncomeExpensesBean> getWalletRechargeLog(@Query("type") String type,@Query("month") String month,@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //资产流水
    @GET("member/memberCenter/newRetailWalletHistory")
    Observable<IncomeExpensesBean> newRetailWalletHistory(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //获取所有消息
    @GET("member/member/memberMessage")
    Observable<MyMessageBean> memberMessageList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //收藏列表数据
    @POST("goods/collect/productCollectList")
    Observable<HttpResult<CollectPrdBean>> productCollectList();


    //取消退款
    @GET("order/order/cancelRefundOrder/{id}")
    Observable<HttpResult> cancelRefundOrder(@Path("id") String id);

    //退款详情
    @GET("order/order/refundInfo/{id}")
    Observable<RefundDetailBean> refundInfo(@Path("id") String id);

    //退款列表
    @GET("order/order/refundOrderList")
    Observable<MyRefundBean> refundOrderList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);


    //会员权益
    @GET("/member/memberCenter/feesDesc/{memberId}")
    Observable<FansDetailBean> feesDesc(@Path("memberId") String version);

    /**
     * The leading slash resolves from the host root, and the id goes in the query string: id "5"
     * gives /member/course/listCourseClass?id=5. The data must be a JSON array of course details.
     */
    @GET("/member/course/listCourseClass")
    Observable<HttpResult<List<BusinessCollegeDetailBean>>> listCourseDetail(@Query("id") String id);
}
