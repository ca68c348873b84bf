/*
 * Retrofit declarations for the cart, order lifecycle, refunds, comments, group-buy info, coupons,
 * payments, recharges, earnings, wallet bills and grab records. Each method returns an RxJava
 * Observable, and the call is made when that Observable is subscribed. POST methods take a
 * RequestBody the caller has already built and declare JSON Content-Type and Accept headers; GET
 * methods carry their arguments as query or path values, and path values are URL-encoded. Return
 * shapes differ: some responses come inside HttpResult<T>, while others, such as OrderListBean or
 * RechargeSubmitBean, deserialize straight into their own bean, so each caller must read the shape
 * its method declares. Most payment routes come in pairs, one for a single order and one for a
 * merged cart order.
 */
package com.prirevo.app.api;

import com.prirevo.app.bean.CalculateNewRetailBean;
import com.prirevo.app.bean.CartCheckBean;
import com.prirevo.app.bean.CartItemInfoBean;
import com.prirevo.app.bean.GrabTotalAndWalletBean;
import com.prirevo.app.bean.GroupListInfo;
import com.prirevo.app.bean.IncomeBean;
import com.prirevo.app.bean.IncomeDetailBean;
import com.prirevo.app.bean.NewRetailIsDeductionBean;
import com.prirevo.app.bean.NewRetailRechargeBean;
import com.prirevo.app.bean.OrderDetailBean;
import com.prirevo.app.bean.OrderListBean;
import com.prirevo.app.bean.OrderSubmitBean;
import com.prirevo.app.bean.OtherOrderBean;
import com.prirevo.app.bean.PayChanelBean;
import com.prirevo.app.bean.PayTypeBean;
import com.prirevo.app.bean.ProductCouponBean;
import com.prirevo.app.bean.RechargeSubmitBean;
import com.prirevo.app.bean.RefundReasonBean;
import com.prirevo.app.bean.model.CarveUpRecordListBean;
import com.prirevo.app.bean.msg.ExpressDetailBean;
import com.prirevo.app.mine.bean.WalletBillBean;
import com.prirevo.app.net.HttpResult;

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
 * 订单、购物车、支付、充值相关接口
 */
public interface OrderApiService {

    /**
     * Interface constants are implicitly public static final, so this host string is a
     * compile-time constant. The same literal is repeated in the other service interfaces, so
     * changing the host means changing each copy. Endpoint paths here have no leading slash, so
     * Retrofit resolves them under the path of the base URL; a leading slash would resolve them
     * from the host root instead. Query values such as the long pageNo in getCouponList are sent
     * as their string form, for example 2 becomes "2".
     */
    String BASE_URL = "https://api.shop.example";

    //购物车列表
    @GET("order/cart/list")
    Observable<HttpResult<List<CartItemInfoBean>>> getCartList();

    //加入购物车
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/cart/add")
    Observable<HttpResult> addCart(@Body RequestBody body);

    //修改购物车商品数量
    @GET("order/cart/addOrCut")
    Observable<HttpResult> addOrCut(@Query("memberCartId") String memberCartId, @Query("quantity") String quantity);

    //购物车选中/取消选中
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/cart/setChecked")
    Observable<HttpResult> cartSetChecked(@Body RequestBody body);

    //删除购物车商品
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/cart/delete")
    Observable<HttpResult> deleteCart(@Body RequestBody body);

    //购物车结算
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/cart/checkOut")
    Observable<HttpResult<CartCheckBean>> cartCheckOut(@Body RequestBody body);

    //提交订单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/order/submit")
    Observable<HttpResult<OrderSubmitBean>> submitOrder(@Body RequestBody body);

    //我的订单列表
    @GET("order/order/list")
    Observable<OrderListBean> getOrderList(@Query("status") String status, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //第三方平台订单列表
    @GET("order/order/otherList")
    Observable<OtherOrderBean> getOtherOrderList(@Query("memberName") String memberName, @Query("orderState") String orderState, @Query("pageNo") String pageNo);

    //订单详情
    @GET("order/order/info/{id}")
    Observable<OrderDetailBean> getOrderDetail(@Path("id") String orderId);

    //取消订单
    @GET("order/order/cancel/{id}")
    Observable<HttpResult> cancelOrder(@Path("id") String orderId);

    //确认收货
    @GET("order/order/confirmReceipt/{id}")
    Observable<HttpResult> confirmReceipt(@Path("id") String orderId);

    //填写/修改物流信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/order/updateLogistic")
    Observable<HttpResult> updateLogistic(@Body RequestBody body);

    //物流详情
    @GET("order/order/expressDetail")
    Observable<ExpressDetailBean> getExpressDetail(@Query("expressNo") String expressNo);

    //退款原因
    @GET("order/order/returnReason")
    Observable<HttpResult<List<RefundReasonBean>>> returnReason();

    //申请退款
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/order/refund")
    Observable<HttpResult> orderRefund(@Body RequestBody body);

    //修改退款申请
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/order/updateRefundOrder")
    Observable<HttpResult> updateRefundOrder(@Body RequestBody body);

    //订单评价
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/comment/saveComment")
    Observable<HttpResult> saveComment(@Body RequestBody body);

    //商品评价
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/comment/savePrdComment")
    Observable<HttpResult> savePrdComment(@Body RequestBody body);

    //拼团订单信息
    @GET("order/group/orderInfo/{orderNo}")
    Observable<HttpResult<GroupListInfo>> groupOrderInfo(@Path("orderNo") String orderNo);

    //拼团订单信息(Vi)
    @GET("order/group/orderViInfo/{orderNo}")
    Observable<HttpResult<GroupListInfo>> groupOrderViInfo(@Path("orderNo") String orderNo);

    //我的优惠券
    @GET("order/coupon/list")
    Observable<ProductCouponBean> getCouponList(@Query("usedStatus") String usedStatus, @Query("pageNo") long pageNo, @Query("pageSize") long pageSize);

    //支付渠道
    @GET("order/pay/getPayChanel")
    Observable<PayChanelBean> getPayChanel(@Query("orderId") String orderId);

    //微信支付参数
    @GET("order/pay/wxPay")
    Observable<HttpResult<PayTypeBean>> getWxPay(@Query("orderId") String orderId, @Query("orderType") String orderType, @Query("tradeType") String tradeType);

    //微信支付参数(购物车合并订单)
    @GET("order/pay/wxCartPay")
    Observable<HttpResult<PayTypeBean>> getWxCartPay(@Query("orderId") String orderId, @Query("tradeType") String tradeType);

    //微信支付参数(手包充值)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/wxPayHandbag")
    Observable<HttpResult<PayTypeBean>> getWxPayHandbag(@Body RequestBody body);

    //支付宝支付参数
    @GET("order/pay/zfbPay")
    Observable<HttpResult<String>> getZfbPay(@Query("orderId") String orderId, @Query("orderType") String orderType);

    //支付宝支付参数(购物车合并订单)
    @GET("order/pay/zfbCartPay")
    Observable<HttpResult<String>> getZfbCartPay(@Query("orderId") String orderId);

    //钱包支付
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/shopWallet")
    Observable<HttpResult> shopWallet(@Body RequestBody body);

    //钱包支付(购物车合并订单)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/cartShopWallet")
    Observable<HttpResult> cartShopWallet(@Body RequestBody body);

    //分红支付
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/bonusPay")
    Observable<HttpResult> bonusPay(@Body RequestBody body);

    //分红支付(购物车合并订单)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/bonusPayCartVi")
    Observable<HttpResult> bonusPayCartVi(@Body RequestBody body);

    //手包支付
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/handbagPay")
    Observable<HttpResult> handbagPay(@Body RequestBody body);

    //手包支付(购物车合并订单)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/handbagPayCartVi")
    Observable<HttpResult> handbagPayCartVi(@Body RequestBody body);

    //新零售支付
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/newRetailPay")
    Observable<HttpResult> newRetailPay(@Body RequestBody body);

    //新零售支付(购物车合并订单)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/newRetailPayCartVi")
    Observable<HttpResult> newRetailPayCartVi(@Body RequestBody body);

    //云购消费券支付
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/yjgCouponPayOrder")
    Observable<HttpResult> yjgCouponPayOrder(@Body RequestBody body);

    //云购消费券支付(购物车合并订单)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/yjgCouponPayCartVi")
    Observable<HttpResult> yjgCouponPayCartVi(@Body RequestBody body);

    //云购消费豆支付
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/yjgPointPayOrder")
    Observable<HttpResult> yjgPointPayOrder(@Body RequestBody body);

    //云购消费豆支付(购物车合并订单)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/yjgPointPayCartVi")
    Observable<HttpResult> yjgPointPayCartVi(@Body RequestBody body);

    //直播红包用分红支付
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/redPacketOrderByBonusPayments")
    Observable<HttpResult> redPacketOrderByBonusPayments(@Body RequestBody body);

    //充值下单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/recharge/submit")
    Observable<RechargeSubmitBean> rechargeSubmit(@Body RequestBody body);

    //手包充值下单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/recharge/newBagRecharge")
    Observable<RechargeSubmitBean> newBagRecharge(@Body RequestBody body);

    //新零售充值金额计算
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/newRetail/calculateRecharge")
    Observable<HttpResult<CalculateNewRetailBean>> calculateNewRetailRecharge(@Body RequestBody body);

    //新零售是否可抵扣
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/newRetail/isDeduction")
    Observable<HttpResult<NewRetailIsDeductionBean>> isDeduction(@Body RequestBody body);

    //新零售充值下单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/newRetail/recharge")
    Observable<HttpResult<NewRetailRechargeBean>> newRetailRecharge(@Body RequestBody body);

    //新零售充值支付参数
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/newRetail/charge")
    Observable<HttpResult<PayTypeBean>> newRetailCharge(@Body RequestBody body);

    //收益明细
    @GET("order/fee/list")
    Observable<IncomeBean> getFeeList(@Query("platform") String platform, @Query("state") String state, @Query("pageNo") long pageNo, @Query("pageSize") long pageSize);

    //收益汇总
    @GET("order/fee/queryAllEarnings/{platform}")
    Observable<IncomeDetailBean> queryAllEarnings(@Path("platform") String platform);

    //钱包账单
    @GET("order/wallet/selectWalletBill")
    Observable<WalletBillBean> selectWalletBill(@Query("month") String month, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("walletId") String walletId);

    //瓜分记录
    @GET("order/grab/list")
    Observable<HttpResult<CarveUpRecordListBean>> grabOrder(@Query("status") String status, @Query("pageSize") String pageSize);

    //瓜分总额与钱包余额
    @GET("order/grab/totalAndWallet")
    Observable<HttpResult<GrabTotalAndWalletBean>> grabTotalAndWallet();
}
