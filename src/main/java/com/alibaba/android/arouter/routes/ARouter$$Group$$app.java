/*
 * Fills the router's route table for the "app" group of the ARouter library. The single loadInto
 * call writes into a caller-supplied map whose keys are route path strings and whose values are
 * RouteMeta records, each naming an Activity class to open. Every entry is built the same way:
 * RouteType.ACTIVITY, group "app", a null parameter-type map, priority -1 and extra -2147483648.
 * Entries differ only in the key, the target class and the stored path. The stored path is always
 * the key lowercased, so a lookup in the map must use the mixed-case key, while the RouteMeta
 * itself reports the lowercase form. Several keys name a screen differently from the class they
 * actually open.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prirevo.app.home.SearchActivity;
import com.prirevo.app.live.TCAnchorPrepareActivity;
import com.prirevo.app.live.TCAudienceActivity;
import com.prirevo.app.ui.activity.AboutOursActivity;
import com.prirevo.app.ui.activity.AddEvaluateActivity;
import com.prirevo.app.ui.activity.AddOrModifyAddressActivity;
import com.prirevo.app.ui.activity.AddShortVideoActivity;
import com.prirevo.app.ui.activity.AddressListActivity;
import com.prirevo.app.ui.activity.ApplyRefundActivity;
import com.prirevo.app.ui.activity.BindBankCardActivity;
import com.prirevo.app.ui.activity.BindZFBActivity;
import com.prirevo.app.ui.activity.BusinessCollegeActivity;
import com.prirevo.app.ui.activity.BusinessCollegeDetailActivity;
import com.prirevo.app.ui.activity.CarveUpRecordActivity;
import com.prirevo.app.ui.activity.CategoryPrdListActivity;
import com.prirevo.app.ui.activity.ChooseNewRetailUserActivity;
import com.prirevo.app.ui.activity.CityListActivity;
import com.prirevo.app.ui.activity.CloudsBuyIndexActivity;
import com.prirevo.app.ui.activity.CommonFragmentActivity;
import com.prirevo.app.ui.activity.ConfirmOrderActivity;
import com.prirevo.app.ui.activity.CreateShareActivity;
import com.prirevo.app.ui.activity.DyIndexActivity;
import com.prirevo.app.ui.activity.FansDetailActivity;
import com.prirevo.app.ui.activity.GoodDealActivity;
import com.prirevo.app.ui.activity.GoodsDetailActivity;
import com.prirevo.app.ui.activity.GroupDbListActivity;
import com.prirevo.app.ui.activity.GroupDbOrderPayResultActivity;
import com.prirevo.app.ui.activity.GroupOrderPayResultActivity;
import com.prirevo.app.ui.activity.IconShortVideoActivity;
import com.prirevo.app.ui.activity.IncomeSettlementDetailActivity;
import com.prirevo.app.ui.activity.JdIndexActivity;
import com.prirevo.app.ui.activity.LiveIndexActivity;
import com.prirevo.app.ui.activity.LivePushEndActivity;
import com.prirevo.app.ui.activity.LiveSendRedEnvelopeActivity;
import com.prirevo.app.ui.activity.LoginActivity;
import com.prirevo.app.ui.activity.LogisticsActivity;
import com.prirevo.app.ui.activity.MessageCommissionListActivity;
import com.prirevo.app.ui.activity.MessageListActivity;
import com.prirevo.app.ui.activity.MessageTypeListActivity;
import com.prirevo.app.ui.activity.ModifyPwdActivity;
import com.prirevo.app.ui.activity.MoreGroupPrdListActivity;
import com.prirevo.app.ui.activity.MorePromotion9_9Activity;
import com.prirevo.app.ui.activity.MorePromotionSecKillActivity;
import com.prirevo.app.ui.activity.MyCollectActivity;
import com.prirevo.app.ui.activity.MyCouponActivity;
import com.prirevo.app.ui.activity.MyEvaluateActivity;
import com.prirevo.app.ui.activity.MyFansActivity;
import com.prirevo.app.ui.activity.MyOrderActivity;
import com.prirevo.app.ui.activity.MyQrCodeActivity;
import com.prirevo.app.ui.activity.MyRefundActivity;
import com.prirevo.app.ui.activity.MyVisitingCardActivity;
import com.prirevo.app.ui.activity.NewRetailRechargeActivity;
import com.prirevo.app.ui.activity.NewRetailRegisterActivity;
import com.prirevo.app.ui.activity.OneYuanBuyActivity;
import com.prirevo.app.ui.activity.OneYuanBuyRuleActivity;
import com.prirevo.app.ui.activity.OrderDetailActivity;
import com.prirevo.app.ui.activity.OrderPayActivity;
import com.prirevo.app.ui.activity.OrderPayResultActivity;
import com.prirevo.app.ui.activity.PaymentBalanceActivity;
import com.prirevo.app.ui.activity.PaymentZoneActivity;
import com.prirevo.app.ui.activity.PddIndexActivity;
import com.prirevo.app.ui.activity.PhoneCodeLoginActivity;
import com.prirevo.app.ui.activity.PlatformGoodsDetailActivity;
import com.prirevo.app.ui.activity.PlayShortVideoListActivity;
import com.prirevo.app.ui.activity.PrdEvaluateListActivity;
import com.prirevo.app.ui.activity.PrdTopListActivity;
import com.prirevo.app.ui.activity.PrepaidDepositActivity;
import com.prirevo.app.ui.activity.PrivacyServiceWebActivity;
import com.prirevo.app.ui.activity.QddAddOrModifyAddressActivity;
import com.prirevo.app.ui.activity.QddAddressListActivity;
import com.prirevo.app.ui.activity.RechargeActivity;
import com.prirevo.app.ui.activity.RefundDetailActivity;
import com.prirevo.app.ui.activity.RegisterActivity;
import com.prirevo.app.ui.activity.RetrievePwdActivity;
import com.prirevo.app.ui.activity.SearchPrdListActivity;
import com.prirevo.app.ui.activity.SelfSupportActivity;
import com.prirevo.app.ui.activity.SettingActivity;
import com.prirevo.app.ui.activity.ShareUserPosterActivity;
import com.prirevo.app.ui.activity.ShareYjgPosterActivity;
import com.prirevo.app.ui.activity.StorePerformanceActivity;
import com.prirevo.app.ui.activity.TaoBaoIndexActivity;
import com.prirevo.app.ui.activity.TestUiFragmentActivity;
import com.prirevo.app.ui.activity.UpdateToShopkeeperActivity;
import com.prirevo.app.ui.activity.UserChooseChargeActivity;
import com.prirevo.app.ui.activity.UserPwdLoginActivity;
import com.prirevo.app.ui.activity.WalletActivity;
import com.prirevo.app.ui.activity.WebViewActivity;
import com.prirevo.app.ui.activity.WelfareZoneActivity;
import com.prirevo.app.ui.activity.WithdrawActivity;
import com.prirevo.app.ui.activity.WithdrawRecordActivity;
import com.prirevo.app.ui.activity.WphIndexActivity;
import com.prirevo.app.ui.activity2.AddSeedingActivity;
import com.prirevo.app.ui.activity2.CloudsBuyCenterActivity;
import com.prirevo.app.ui.activity2.FansFlowRadarActivity;
import com.prirevo.app.ui.activity2.InviteRankActivity;
import com.prirevo.app.ui.activity2.SeedingActivity;
import com.prirevo.app.ui.activity2.SeedingDetailActivity;
import com.prirevo.app.ui.activity2.WalkBrandActivity;
import com.prirevo.app.ui3.activity.DeliverCarCenterActivity;
import com.prirevo.app.ui3.activity.Prd39188ZoneActivity;
import com.prirevo.app.ui3.activity.TiHuoZoneActivity;

import java.util.Map;

/**
 * Implements IRouteGroup and keeps no fields, so all it carries is the constant table inside
 * loadInto; instances are interchangeable and calling loadInto on any of them gives the same
 * result. The trailing "app" in the class name matches the group string passed to every entry
 * below. A new route added here should reuse that same group value so it agrees with the group
 * this class fills.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Performs exactly 101 Map.put calls, one per line below, and each uses a distinct key. The
   * method never reads or clears atlas, so entries already stored under other keys survive.
   * Map.put replaces a value already stored under the same key, so a second call overwrites each
   * entry with an equal record instead of adding duplicates. A null atlas fails with
   * NullPointerException on the first put, before anything is registered.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Pattern shared by every line below. The key is the route string callers look up, here
    // "/app/yyl/AboutOursActivity". RouteMeta.build receives, in order: the route type, the
    // Activity class to launch, the same path in lower case ("/app/yyl/aboutoursactivity"), the
    // group "app", null for the parameter-type map, priority -1, and extra -2147483648, which
    // equals Integer.MIN_VALUE. When editing a line, keep the lowercase path in step with the key,
    // since nothing here derives one from the other.
    atlas.put("/app/yyl/AboutOursActivity", RouteMeta.build(RouteType.ACTIVITY, AboutOursActivity.class, "/app/yyl/aboutoursactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/AddEvaluateActivity", RouteMeta.build(RouteType.ACTIVITY, AddEvaluateActivity.class, "/app/yyl/addevaluateactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/AddOrModifyAddressActivity", RouteMeta.build(RouteType.ACTIVITY, AddOrModifyAddressActivity.class, "/app/yyl/addormodifyaddressactivity", "app", null, -1, -2147483648));
    // The key and the class differ: "AddOrModifyQddAddressActivity" opens
    // QddAddOrModifyAddressActivity, with "Qdd" moved to the front of the class name. Callers must
    // use the key as written here, and renaming either class would not change which string routes
    // to it. The plain address form keyed one line earlier is a separate class.
    atlas.put("/app/yyl/AddOrModifyQddAddressActivity", RouteMeta.build(RouteType.ACTIVITY, QddAddOrModifyAddressActivity.class, "/app/yyl/addormodifyqddaddressactivity", "app", null, -1, -2147483648));
    // AddSeedingActivity comes from the ui.activity2 package rather than ui.activity. The route
    // entry gives no sign of the package: only the imported class object decides what is launched.
    // Moving a screen between packages therefore changes the import, not the key.
    atlas.put("/app/yyl/AddSeedingActivity", RouteMeta.build(RouteType.ACTIVITY, AddSeedingActivity.class, "/app/yyl/addseedingactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/AddShortVideoActivity", RouteMeta.build(RouteType.ACTIVITY, AddShortVideoActivity.class, "/app/yyl/addshortvideoactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/AddressListActivity", RouteMeta.build(RouteType.ACTIVITY, AddressListActivity.class, "/app/yyl/addresslistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/ApplyRefundActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyRefundActivity.class, "/app/yyl/applyrefundactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/BindBankCardActivity", RouteMeta.build(RouteType.ACTIVITY, BindBankCardActivity.class, "/app/yyl/bindbankcardactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/BindZFBActivity", RouteMeta.build(RouteType.ACTIVITY, BindZFBActivity.class, "/app/yyl/bindzfbactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/BusinessCollegeActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessCollegeActivity.class, "/app/yyl/businesscollegeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/BusinessCollegeDetailActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessCollegeDetailActivity.class, "/app/yyl/businesscollegedetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/CarveUpRecordActivity", RouteMeta.build(RouteType.ACTIVITY, CarveUpRecordActivity.class, "/app/yyl/carveuprecordactivity", "app", null, -1, -2147483648));
    // Keep this key apart from "/app/yyl/PrdCategoryListActivity" further down. The two differ
    // only in word order, yet they open unrelated classes: CategoryPrdListActivity here and
    // SelfSupportActivity there.
    atlas.put("/app/yyl/CategoryPrdListActivity", RouteMeta.build(RouteType.ACTIVITY, CategoryPrdListActivity.class, "/app/yyl/categoryprdlistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/ChooseNewRetailUserActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseNewRetailUserActivity.class, "/app/yyl/choosenewretailuseractivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/CityListActivity", RouteMeta.build(RouteType.ACTIVITY, CityListActivity.class, "/app/yyl/citylistactivity", "app", null, -1, -2147483648));
    // CloudsBuyCenterActivity is imported from ui.activity2, while the next key's
    // CloudsBuyIndexActivity comes from ui.activity. These are two distinct classes under
    // neighbouring keys, not two routes to one screen.
    atlas.put("/app/yyl/CloudsBuyCenterActivity", RouteMeta.build(RouteType.ACTIVITY, CloudsBuyCenterActivity.class, "/app/yyl/cloudsbuycenteractivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/CloudsBuyIndexActivity", RouteMeta.build(RouteType.ACTIVITY, CloudsBuyIndexActivity.class, "/app/yyl/cloudsbuyindexactivity", "app", null, -1, -2147483648));
    // Another key that does not match its class. "/app/yyl/CommonListFragmentActivity" opens
    // CommonFragmentActivity, and the word "List" exists only in the key and in the stored path
    // "/app/yyl/commonlistfragmentactivity".
    atlas.put("/app/yyl/CommonListFragmentActivity", RouteMeta.build(RouteType.ACTIVITY, CommonFragmentActivity.class, "/app/yyl/commonlistfragmentactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/ConfirmOrderActivity", RouteMeta.build(RouteType.ACTIVITY, ConfirmOrderActivity.class, "/app/yyl/confirmorderactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/CreateShareActivity", RouteMeta.build(RouteType.ACTIVITY, CreateShareActivity.class, "/app/yyl/createshareactivity", "app", null, -1, -2147483648));
    // DeliverCarCenterActivity is one of three targets imported from the ui3.activity package; the
    // other two are keyed at Prd39188ZoneActivity and TiHuoZoneActivity.
    atlas.put("/app/yyl/DeliverCarCenterActivity", RouteMeta.build(RouteType.ACTIVITY, DeliverCarCenterActivity.class, "/app/yyl/delivercarcenteractivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/DyIndexActivity", RouteMeta.build(RouteType.ACTIVITY, DyIndexActivity.class, "/app/yyl/dyindexactivity", "app", null, -1, -2147483648));
    // "/app/yyl/EvaluateListActivity" opens PrdEvaluateListActivity, so the "Prd" prefix appears
    // only in the class name. MyEvaluateActivity and AddEvaluateActivity have their own separate
    // keys.
    atlas.put("/app/yyl/EvaluateListActivity", RouteMeta.build(RouteType.ACTIVITY, PrdEvaluateListActivity.class, "/app/yyl/evaluatelistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/FansDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FansDetailActivity.class, "/app/yyl/fansdetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/FansFlowRadarActivity", RouteMeta.build(RouteType.ACTIVITY, FansFlowRadarActivity.class, "/app/yyl/fansflowradaractivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/GoodDealActivity", RouteMeta.build(RouteType.ACTIVITY, GoodDealActivity.class, "/app/yyl/gooddealactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/GoodsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailActivity.class, "/app/yyl/goodsdetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/GroupDbListActivity", RouteMeta.build(RouteType.ACTIVITY, GroupDbListActivity.class, "/app/yyl/groupdblistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/GroupDbOrderPayResultActivity", RouteMeta.build(RouteType.ACTIVITY, GroupDbOrderPayResultActivity.class, "/app/yyl/groupdborderpayresultactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/GroupOrderPayResultActivity", RouteMeta.build(RouteType.ACTIVITY, GroupOrderPayResultActivity.class, "/app/yyl/grouporderpayresultactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/IncomeSettlementDetailActivity", RouteMeta.build(RouteType.ACTIVITY, IncomeSettlementDetailActivity.class, "/app/yyl/incomesettlementdetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/InviteRankActivity", RouteMeta.build(RouteType.ACTIVITY, InviteRankActivity.class, "/app/yyl/inviterankactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/JdIndexActivity", RouteMeta.build(RouteType.ACTIVITY, JdIndexActivity.class, "/app/yyl/jdindexactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/LiveIndexActivity", RouteMeta.build(RouteType.ACTIVITY, LiveIndexActivity.class, "/app/yyl/liveindexactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/LivePushEndActivity", RouteMeta.build(RouteType.ACTIVITY, LivePushEndActivity.class, "/app/yyl/livepushendactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/LiveSendRedEnvelopeActivity", RouteMeta.build(RouteType.ACTIVITY, LiveSendRedEnvelopeActivity.class, "/app/yyl/livesendredenvelopeactivity", "app", null, -1, -2147483648));
    // Lookups are case-sensitive String matches against these keys. "/app/yyl/LoginActivity" is
    // found under this key, but the lowercase form stored inside the RouteMeta,
    // "/app/yyl/loginactivity", is not itself a key of this map. This login screen,
    // PhoneCodeLoginActivity and UserPwdLoginActivity are three separate routes to three separate
    // classes.
    atlas.put("/app/yyl/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/yyl/loginactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/LogisticsActivity", RouteMeta.build(RouteType.ACTIVITY, LogisticsActivity.class, "/app/yyl/logisticsactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/MessageCommissionListActivity", RouteMeta.build(RouteType.ACTIVITY, MessageCommissionListActivity.class, "/app/yyl/messagecommissionlistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/MessageListActivity", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/app/yyl/messagelistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/MessageTypeListActivity", RouteMeta.build(RouteType.ACTIVITY, MessageTypeListActivity.class, "/app/yyl/messagetypelistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/ModifyPwdActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyPwdActivity.class, "/app/yyl/modifypwdactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/MoreGroupPrdListActivity", RouteMeta.build(RouteType.ACTIVITY, MoreGroupPrdListActivity.class, "/app/yyl/moregroupprdlistactivity", "app", null, -1, -2147483648));
    // Lowercasing changes letters only. Digits and the underscore pass through, so
    // "MorePromotion9_9Activity" becomes the stored path "/app/yyl/morepromotion9_9activity".
    atlas.put("/app/yyl/MorePromotion9_9Activity", RouteMeta.build(RouteType.ACTIVITY, MorePromotion9_9Activity.class, "/app/yyl/morepromotion9_9activity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/MorePromotionSecKillActivity", RouteMeta.build(RouteType.ACTIVITY, MorePromotionSecKillActivity.class, "/app/yyl/morepromotionseckillactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/MyCollectActivity", RouteMeta.build(RouteType.ACTIVITY, MyCollectActivity.class, "/app/yyl/mycollectactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/MyCouponActivity", RouteMeta.build(RouteType.ACTIVITY, MyCouponActivity.class, "/app/yyl/mycouponactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/MyEvaluateActivity", RouteMeta.build(RouteType.ACTIVITY, MyEvaluateActivity.class, "/app/yyl/myevaluateactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/MyFansActivity", RouteMeta.build(RouteType.ACTIVITY, MyFansActivity.class, "/app/yyl/myfansactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/MyOrderActivity", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/app/yyl/myorderactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/MyQrCodeActivity", RouteMeta.build(RouteType.ACTIVITY, MyQrCodeActivity.class, "/app/yyl/myqrcodeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/MyRefundActivity", RouteMeta.build(RouteType.ACTIVITY, MyRefundActivity.class, "/app/yyl/myrefundactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/MyVisitingCardActivity", RouteMeta.build(RouteType.ACTIVITY, MyVisitingCardActivity.class, "/app/yyl/myvisitingcardactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/NewRetailRechargeActivity", RouteMeta.build(RouteType.ACTIVITY, NewRetailRechargeActivity.class, "/app/yyl/newretailrechargeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/NewRetailRegisterActivity", RouteMeta.build(RouteType.ACTIVITY, NewRetailRegisterActivity.class, "/app/yyl/newretailregisteractivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/OneYuanBuyActivity", RouteMeta.build(RouteType.ACTIVITY, OneYuanBuyActivity.class, "/app/yyl/oneyuanbuyactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/OneYuanBuyRuleActivity", RouteMeta.build(RouteType.ACTIVITY, OneYuanBuyRuleActivity.class, "/app/yyl/oneyuanbuyruleactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/OrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/app/yyl/orderdetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/OrderPayActivity", RouteMeta.build(RouteType.ACTIVITY, OrderPayActivity.class, "/app/yyl/orderpayactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/OrderPayResultActivity", RouteMeta.build(RouteType.ACTIVITY, OrderPayResultActivity.class, "/app/yyl/orderpayresultactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/PaymentBalanceActivity", RouteMeta.build(RouteType.ACTIVITY, PaymentBalanceActivity.class, "/app/yyl/paymentbalanceactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/PaymentZoneActivity", RouteMeta.build(RouteType.ACTIVITY, PaymentZoneActivity.class, "/app/yyl/paymentzoneactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/PddIndexActivity", RouteMeta.build(RouteType.ACTIVITY, PddIndexActivity.class, "/app/yyl/pddindexactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/PhoneCodeLoginActivity", RouteMeta.build(RouteType.ACTIVITY, PhoneCodeLoginActivity.class, "/app/yyl/phonecodeloginactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/PlatformGoodsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PlatformGoodsDetailActivity.class, "/app/yyl/platformgoodsdetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/PlayShortVideoListActivity", RouteMeta.build(RouteType.ACTIVITY, PlayShortVideoListActivity.class, "/app/yyl/playshortvideolistactivity", "app", null, -1, -2147483648));
    // The same rule holds here: the digits stay as they are in "/app/yyl/prd39188zoneactivity",
    // and only the letters are lowered. The target class comes from the ui3.activity package.
    atlas.put("/app/yyl/Prd39188ZoneActivity", RouteMeta.build(RouteType.ACTIVITY, Prd39188ZoneActivity.class, "/app/yyl/prd39188zoneactivity", "app", null, -1, -2147483648));
    // The key name gives no hint of its target: "/app/yyl/PrdCategoryListActivity" launches
    // SelfSupportActivity. Searching the code for a class named PrdCategoryListActivity finds
    // nothing; the link exists only through this entry.
    atlas.put("/app/yyl/PrdCategoryListActivity", RouteMeta.build(RouteType.ACTIVITY, SelfSupportActivity.class, "/app/yyl/prdcategorylistactivity", "app", null, -1, -2147483648));
    // "/app/yyl/PrdTopActivity" opens PrdTopListActivity, so the key drops the "List" that the
    // class name carries.
    atlas.put("/app/yyl/PrdTopActivity", RouteMeta.build(RouteType.ACTIVITY, PrdTopListActivity.class, "/app/yyl/prdtopactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/PrepaidDepositActivity", RouteMeta.build(RouteType.ACTIVITY, PrepaidDepositActivity.class, "/app/yyl/prepaiddepositactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/PrivacyServiceWebActivity", RouteMeta.build(RouteType.ACTIVITY, PrivacyServiceWebActivity.class, "/app/yyl/privacyservicewebactivity", "app", null, -1, -2147483648));
    // Unlike the Qdd add/modify route, this key matches its class name exactly. The two
    // Qdd-related routes therefore follow different naming in their keys.
    atlas.put("/app/yyl/QddAddressListActivity", RouteMeta.build(RouteType.ACTIVITY, QddAddressListActivity.class, "/app/yyl/qddaddresslistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/RechargeActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/app/yyl/rechargeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/RefundDetailActivity", RouteMeta.build(RouteType.ACTIVITY, RefundDetailActivity.class, "/app/yyl/refunddetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/app/yyl/registeractivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/RetrievePwdActivity", RouteMeta.build(RouteType.ACTIVITY, RetrievePwdActivity.class, "/app/yyl/retrievepwdactivity", "app", null, -1, -2147483648));
    // SearchActivity is imported from com.prirevo.app.home, outside the ui packages, and is
    // distinct from SearchPrdListActivity on the next line.
    atlas.put("/app/yyl/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/app/yyl/searchactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/SearchPrdListActivity", RouteMeta.build(RouteType.ACTIVITY, SearchPrdListActivity.class, "/app/yyl/searchprdlistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/SeedingActivity", RouteMeta.build(RouteType.ACTIVITY, SeedingActivity.class, "/app/yyl/seedingactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/SeedingDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SeedingDetailActivity.class, "/app/yyl/seedingdetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/app/yyl/settingactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/ShareUserPosterActivity", RouteMeta.build(RouteType.ACTIVITY, ShareUserPosterActivity.class, "/app/yyl/shareuserposteractivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/ShareYjgPosterActivity", RouteMeta.build(RouteType.ACTIVITY, ShareYjgPosterActivity.class, "/app/yyl/shareyjgposteractivity", "app", null, -1, -2147483648));
    // "/app/yyl/ShortVideoActivity" opens IconShortVideoActivity. The other short-video keys,
    // AddShortVideoActivity and PlayShortVideoListActivity, do match their class names.
    atlas.put("/app/yyl/ShortVideoActivity", RouteMeta.build(RouteType.ACTIVITY, IconShortVideoActivity.class, "/app/yyl/shortvideoactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/StorePerformanceActivity", RouteMeta.build(RouteType.ACTIVITY, StorePerformanceActivity.class, "/app/yyl/storeperformanceactivity", "app", null, -1, -2147483648));
    // Both TC screens come from the com.prirevo.app.live package. They are listed before "TaoBao"
    // because the entries follow case-sensitive character order, in which uppercase "C" sorts
    // before lowercase "a". For a Map lookup, the order of the puts has no effect on which class a
    // key resolves to.
    atlas.put("/app/yyl/TCAnchorPrepareActivity", RouteMeta.build(RouteType.ACTIVITY, TCAnchorPrepareActivity.class, "/app/yyl/tcanchorprepareactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/TCAudienceActivity", RouteMeta.build(RouteType.ACTIVITY, TCAudienceActivity.class, "/app/yyl/tcaudienceactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/TaoBaoIndexActivity", RouteMeta.build(RouteType.ACTIVITY, TaoBaoIndexActivity.class, "/app/yyl/taobaoindexactivity", "app", null, -1, -2147483648));
    // "/app/yyl/TestUiActivity" launches TestUiFragmentActivity; the key omits "Fragment".
    atlas.put("/app/yyl/TestUiActivity", RouteMeta.build(RouteType.ACTIVITY, TestUiFragmentActivity.class, "/app/yyl/testuiactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/TiHuoZoneActivity", RouteMeta.build(RouteType.ACTIVITY, TiHuoZoneActivity.class, "/app/yyl/tihuozoneactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/UpdateToShopkeeperActivity", RouteMeta.build(RouteType.ACTIVITY, UpdateToShopkeeperActivity.class, "/app/yyl/updatetoshopkeeperactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/UserChooseChargeActivity", RouteMeta.build(RouteType.ACTIVITY, UserChooseChargeActivity.class, "/app/yyl/userchoosechargeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/UserPwdLoginActivity", RouteMeta.build(RouteType.ACTIVITY, UserPwdLoginActivity.class, "/app/yyl/userpwdloginactivity", "app", null, -1, -2147483648));
    // WalkBrandActivity is the last of the targets imported from ui.activity2. Like the others
    // from that package, its key still uses the shared "/app/yyl/" prefix and the group "app".
    atlas.put("/app/yyl/WalkBrandActivity", RouteMeta.build(RouteType.ACTIVITY, WalkBrandActivity.class, "/app/yyl/walkbrandactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/WalletActivity", RouteMeta.build(RouteType.ACTIVITY, WalletActivity.class, "/app/yyl/walletactivity", "app", null, -1, -2147483648));
    // WebViewActivity and PrivacyServiceWebActivity are separate routes to separate classes, so a
    // caller reaches one or the other only by which key it passes.
    atlas.put("/app/yyl/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/yyl/webviewactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/WelfareZoneActivity", RouteMeta.build(RouteType.ACTIVITY, WelfareZoneActivity.class, "/app/yyl/welfarezoneactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/WithdrawActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawActivity.class, "/app/yyl/withdrawactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yyl/WithdrawRecordActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawRecordActivity.class, "/app/yyl/withdrawrecordactivity", "app", null, -1, -2147483648));
    // Last of the 101 puts. When loadInto returns, atlas holds these keys, each mapped to an
    // ACTIVITY RouteMeta in group "app", alongside any entries it held under other keys before the
    // call.
    atlas.put("/app/yyl/WphIndexActivity", RouteMeta.build(RouteType.ACTIVITY, WphIndexActivity.class, "/app/yyl/wphindexactivity", "app", null, -1, -2147483648));
  }
}
