/*
 * Resolves a layout and its inflated root view to the matching ViewDataBinding subclass for the
 * androidx data binding library, and answers the reverse lookups that library asks of a mapper. A
 * layout value arrives in getDataBinder and is translated through INTERNAL_LAYOUT_ID_LOOKUP into a
 * local number from 1 to 59. A switch on that number then checks the root view's tag against one
 * exact string before constructing the binding class. getLayoutId runs the other way, from that
 * same tag string back to the layout value, using the InnerLayoutIdLookup map, while
 * convertBrIdToString reads InnerBrLookup. All three tables are static, filled once in static
 * initializers and only read afterwards, and collectDependencies hands the library three further
 * mappers for layouts outside this package.
 */
package com.prirevo.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.databinding.ActivityAboutOursBindingImpl;
import com.prirevo.app.databinding.ActivityAddLivePrepareBindingImpl;
import com.prirevo.app.databinding.ActivityBagBagBindingImpl;
import com.prirevo.app.databinding.ActivityBecomeHandbagVipBindingImpl;
import com.prirevo.app.databinding.ActivityBillionsSubsidiesBindingImpl;
import com.prirevo.app.databinding.ActivityBusinessCollegeBindingImpl;
import com.prirevo.app.databinding.ActivityBusinessCollegeChapterBindingImpl;
import com.prirevo.app.databinding.ActivityCheckAreaBuyBindingImpl;
import com.prirevo.app.databinding.ActivityCloudsBuyCenterBindingImpl;
import com.prirevo.app.databinding.ActivityCloudsBuyDhqBindingImpl;
import com.prirevo.app.databinding.ActivityCloudsBuyFeBindingImpl;
import com.prirevo.app.databinding.ActivityCloudsBuySjBindingImpl;
import com.prirevo.app.databinding.ActivityCloudsBuyThqBindingImpl;
import com.prirevo.app.databinding.ActivityCloudsBuyXfqBindingImpl;
import com.prirevo.app.databinding.ActivityCloudsBuyYjtjBindingImpl;
import com.prirevo.app.databinding.ActivityCloudsBuyZhhzBindingImpl;
import com.prirevo.app.databinding.ActivityDeliverCarCenterBindingImpl;
import com.prirevo.app.databinding.ActivityDouyinIndexBindingImpl;
import com.prirevo.app.databinding.ActivityFansFlowRadarBindingImpl;
import com.prirevo.app.databinding.ActivityHandbagDetailBindingImpl;
import com.prirevo.app.databinding.ActivityHandbagMemberDetailBindingImpl;
import com.prirevo.app.databinding.ActivityHandbagMemberLevelBindingImpl;
import com.prirevo.app.databinding.ActivityHandbagMonthGetBindingImpl;
import com.prirevo.app.databinding.ActivityHandbagPrdBindingImpl;
import com.prirevo.app.databinding.ActivityHandbagVipFansBindingImpl;
import com.prirevo.app.databinding.ActivityInviteRankBindingImpl;
import com.prirevo.app.databinding.ActivityLivePersonalCenterBindingImpl;
import com.prirevo.app.databinding.ActivityMyFansBindingImpl;
import com.prirevo.app.databinding.ActivityMyHandbagBindingImpl;
import com.prirevo.app.databinding.ActivityMyRedPacketBindingImpl;
import com.prirevo.app.databinding.ActivityMyRelationshipBindingImpl;
import com.prirevo.app.databinding.ActivityMyStoreCompanyBindingImpl;
import com.prirevo.app.databinding.ActivityPaymentZoneBindingImpl;
import com.prirevo.app.databinding.ActivityRedPacketZoneBindingImpl;
import com.prirevo.app.databinding.ActivitySeedingBindingImpl;
import com.prirevo.app.databinding.ActivitySeedingDetailBindingImpl;
import com.prirevo.app.databinding.ActivitySelfSupportBindingImpl;
import com.prirevo.app.databinding.FragmentCloudsBuyListBindingImpl;
import com.prirevo.app.databinding.FragmentHandbagFansBindingImpl;
import com.prirevo.app.databinding.FragmentHandbagZoneBindingImpl;
import com.prirevo.app.databinding.FragmentPaymentZonePrdListBindingImpl;
import com.prirevo.app.databinding.FragmentPrd31988ListBindingImpl;
import com.prirevo.app.databinding.FragmentSearchPrdListBindingImpl;
import com.prirevo.app.databinding.FragmentSelfSupportPrdListBindingImpl;
import com.prirevo.app.databinding.FragmentTiHuoListBindingImpl;
import com.prirevo.app.databinding.FragmentTutorVisitCardBindingImpl;
import com.prirevo.app.databinding.HeaderBackWhiteIncludeNoBgBindingImpl;
import com.prirevo.app.databinding.HeaderIncludeWhiteBgBackGrayImgBindingImpl;
import com.prirevo.app.databinding.HeaderLayoutIncludeTransBgBackWhiteBindingImpl;
import com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBindingImpl;
import com.prirevo.app.databinding.IncludeCloudsBuyMyServerBindingImpl;
import com.prirevo.app.databinding.IncludeHandbagMonthIconItemBindingImpl;
import com.prirevo.app.databinding.IncludeLayoutEmptyDataListAppbarBindingImpl;
import com.prirevo.app.databinding.IncludeLayoutEmptyDataListBindingImpl;
import com.prirevo.app.databinding.IncludeLayoutEmptyDataSearchListBindingImpl;
import com.prirevo.app.databinding.IncludeLayoutHandbagIconItemBindingImpl;
import com.prirevo.app.databinding.IncludeLayoutHandbagMonthIconItemBindingImpl;
import com.prirevo.app.databinding.LayoutHeaderSearchSelfSupport3BindingImpl;
import com.prirevo.app.databinding.LayoutHeaderSearchSelfSupportBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Single mapper for this package's 59 bound layouts. Each layout appears in four places that must
 * stay in step: a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a switch case in
 * getDataBinder with its tag literal, and a put into InnerLayoutIdLookup, plus the import of its
 * binding class. Changing a layout in only some of these places leaves it either unresolvable,
 * with getDataBinder returning null, or unreachable by tag, with getLayoutId returning 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local switch keys are numbered consecutively from 1, and zero is left unused.
   * SparseIntArray.get returns 0 for a key it does not hold, so getDataBinder reads 0 as "not one
   * of ours". A layout given the number 0 would therefore never be bound.
   */
  private static final int LAYOUT_ACTIVITYABOUTOURS = 1;

  private static final int LAYOUT_ACTIVITYADDLIVEPREPARE = 2;

  private static final int LAYOUT_ACTIVITYBAGBAG = 3;

  private static final int LAYOUT_ACTIVITYBECOMEHANDBAGVIP = 4;

  private static final int LAYOUT_ACTIVITYBILLIONSSUBSIDIES = 5;

  private static final int LAYOUT_ACTIVITYBUSINESSCOLLEGE = 6;

  private static final int LAYOUT_ACTIVITYBUSINESSCOLLEGECHAPTER = 7;

  private static final int LAYOUT_ACTIVITYCHECKAREABUY = 8;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYCENTER = 9;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYDHQ = 10;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYFE = 11;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYSJ = 12;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYTHQ = 13;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYXFQ = 14;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYYJTJ = 15;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYZHHZ = 16;

  private static final int LAYOUT_ACTIVITYDELIVERCARCENTER = 17;

  private static final int LAYOUT_ACTIVITYDOUYININDEX = 18;

  private static final int LAYOUT_ACTIVITYFANSFLOWRADAR = 19;

  private static final int LAYOUT_ACTIVITYHANDBAGDETAIL = 20;

  private static final int LAYOUT_ACTIVITYHANDBAGMEMBERDETAIL = 21;

  private static final int LAYOUT_ACTIVITYHANDBAGMEMBERLEVEL = 22;

  private static final int LAYOUT_ACTIVITYHANDBAGMONTHGET = 23;

  private static final int LAYOUT_ACTIVITYHANDBAGPRD = 24;

  private static final int LAYOUT_ACTIVITYHANDBAGVIPFANS = 25;

  private static final int LAYOUT_ACTIVITYINVITERANK = 26;

  private static final int LAYOUT_ACTIVITYLIVEPERSONALCENTER = 27;

  private static final int LAYOUT_ACTIVITYMYFANS = 28;

  private static final int LAYOUT_ACTIVITYMYHANDBAG = 29;

  private static final int LAYOUT_ACTIVITYMYREDPACKET = 30;

  private static final int LAYOUT_ACTIVITYMYRELATIONSHIP = 31;

  private static final int LAYOUT_ACTIVITYMYSTORECOMPANY = 32;

  private static final int LAYOUT_ACTIVITYPAYMENTZONE = 33;

  private static final int LAYOUT_ACTIVITYREDPACKETZONE = 34;

  private static final int LAYOUT_ACTIVITYSEEDING = 35;

  private static final int LAYOUT_ACTIVITYSEEDINGDETAIL = 36;

  private static final int LAYOUT_ACTIVITYSELFSUPPORT = 37;

  /**
   * Numbering continues past the activity layouts without a gap. Only uniqueness and positivity
   * matter, because the switch selects by value and not by position.
   */
  private static final int LAYOUT_FRAGMENTCLOUDSBUYLIST = 38;

  private static final int LAYOUT_FRAGMENTHANDBAGFANS = 39;

  private static final int LAYOUT_FRAGMENTHANDBAGZONE = 40;

  private static final int LAYOUT_FRAGMENTPAYMENTZONEPRDLIST = 41;

  private static final int LAYOUT_FRAGMENTPRD31988LIST = 42;

  private static final int LAYOUT_FRAGMENTSEARCHPRDLIST = 43;

  private static final int LAYOUT_FRAGMENTSELFSUPPORTPRDLIST = 44;

  private static final int LAYOUT_FRAGMENTTIHUOLIST = 45;

  private static final int LAYOUT_FRAGMENTTUTORVISITCARD = 46;

  /**
   * Header layouts take 47 to 50 and follow the same rules as every other entry: one constant, one
   * lookup entry, one case.
   */
  private static final int LAYOUT_HEADERBACKWHITEINCLUDENOBG = 47;

  private static final int LAYOUT_HEADERINCLUDEWHITEBGBACKGRAYIMG = 48;

  private static final int LAYOUT_HEADERLAYOUTINCLUDETRANSBGBACKWHITE = 49;

  private static final int LAYOUT_HEADERLAYOUTINCLUDEWHITEBGBACKGRAY = 50;

  /**
   * Include layouts take 51 to 57. Their tags and binding classes follow the same
   * "layout/<name>_0" pattern as the activities.
   */
  private static final int LAYOUT_INCLUDECLOUDSBUYMYSERVER = 51;

  private static final int LAYOUT_INCLUDEHANDBAGMONTHICONITEM = 52;

  private static final int LAYOUT_INCLUDELAYOUTEMPTYDATALIST = 53;

  private static final int LAYOUT_INCLUDELAYOUTEMPTYDATALISTAPPBAR = 54;

  private static final int LAYOUT_INCLUDELAYOUTEMPTYDATASEARCHLIST = 55;

  private static final int LAYOUT_INCLUDELAYOUTHANDBAGICONITEM = 56;

  private static final int LAYOUT_INCLUDELAYOUTHANDBAGMONTHICONITEM = 57;

  /**
   * 58 and 59 are two distinct layouts whose names differ only by a trailing 3. Each has its own
   * tag literal and binding class, so they must not share a number.
   */
  private static final int LAYOUT_LAYOUTHEADERSEARCHSELFSUPPORT = 58;

  /**
   * The highest key, 59, equals the number of entries and the capacity passed to both tables sized
   * below.
   */
  private static final int LAYOUT_LAYOUTHEADERSEARCHSELFSUPPORT3 = 59;

  /**
   * Maps each R.layout value to its local number, with room for exactly the 59 entries the static
   * block adds. It is written only in the static initializer, which the JVM completes before any
   * method of this class runs, and is only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(59);

  static {
    // Each put pairs a layout with the constant of the same name. Pairing a layout with another
    // layout's constant would route its views to the wrong case, where the tag comparison fails
    // and IllegalArgumentException is thrown.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_ours, LAYOUT_ACTIVITYABOUTOURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_live_prepare, LAYOUT_ACTIVITYADDLIVEPREPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bag_bag, LAYOUT_ACTIVITYBAGBAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_become_handbag_vip, LAYOUT_ACTIVITYBECOMEHANDBAGVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billions_subsidies, LAYOUT_ACTIVITYBILLIONSSUBSIDIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_college, LAYOUT_ACTIVITYBUSINESSCOLLEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_college_chapter, LAYOUT_ACTIVITYBUSINESSCOLLEGECHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_area_buy, LAYOUT_ACTIVITYCHECKAREABUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_center, LAYOUT_ACTIVITYCLOUDSBUYCENTER);
    // The eight clouds_buy layouts, numbered 9 to 16, look alike. Each must still point at its own
    // constant, since the switch has exactly one case per number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_dhq, LAYOUT_ACTIVITYCLOUDSBUYDHQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_fe, LAYOUT_ACTIVITYCLOUDSBUYFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_sj, LAYOUT_ACTIVITYCLOUDSBUYSJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_thq, LAYOUT_ACTIVITYCLOUDSBUYTHQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_xfq, LAYOUT_ACTIVITYCLOUDSBUYXFQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_yjtj, LAYOUT_ACTIVITYCLOUDSBUYYJTJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_zhhz, LAYOUT_ACTIVITYCLOUDSBUYZHHZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deliver_car_center, LAYOUT_ACTIVITYDELIVERCARCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_douyin_index, LAYOUT_ACTIVITYDOUYININDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fans_flow_radar, LAYOUT_ACTIVITYFANSFLOWRADAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handbag_detail, LAYOUT_ACTIVITYHANDBAGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handbag_member_detail, LAYOUT_ACTIVITYHANDBAGMEMBERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handbag_member_level, LAYOUT_ACTIVITYHANDBAGMEMBERLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handbag_month_get, LAYOUT_ACTIVITYHANDBAGMONTHGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handbag_prd, LAYOUT_ACTIVITYHANDBAGPRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handbag_vip_fans, LAYOUT_ACTIVITYHANDBAGVIPFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_rank, LAYOUT_ACTIVITYINVITERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_personal_center, LAYOUT_ACTIVITYLIVEPERSONALCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_fans, LAYOUT_ACTIVITYMYFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_handbag, LAYOUT_ACTIVITYMYHANDBAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_red_packet, LAYOUT_ACTIVITYMYREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_relationship, LAYOUT_ACTIVITYMYRELATIONSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_store_company, LAYOUT_ACTIVITYMYSTORECOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_zone, LAYOUT_ACTIVITYPAYMENTZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_red_packet_zone, LAYOUT_ACTIVITYREDPACKETZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_seeding, LAYOUT_ACTIVITYSEEDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_seeding_detail, LAYOUT_ACTIVITYSEEDINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_self_support, LAYOUT_ACTIVITYSELFSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clouds_buy_list, LAYOUT_FRAGMENTCLOUDSBUYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_handbag_fans, LAYOUT_FRAGMENTHANDBAGFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_handbag_zone, LAYOUT_FRAGMENTHANDBAGZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_zone_prd_list, LAYOUT_FRAGMENTPAYMENTZONEPRDLIST);
    // The digits in this layout name belong to the name itself and must match the corresponding
    // constant, case literal and InnerLayoutIdLookup key exactly.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prd_31988_list, LAYOUT_FRAGMENTPRD31988LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_prd_list, LAYOUT_FRAGMENTSEARCHPRDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_self_support_prd_list, LAYOUT_FRAGMENTSELFSUPPORTPRDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ti_huo_list, LAYOUT_FRAGMENTTIHUOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutor_visit_card, LAYOUT_FRAGMENTTUTORVISITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_back_white_include_no_bg, LAYOUT_HEADERBACKWHITEINCLUDENOBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_include_white_bg_back_gray_img, LAYOUT_HEADERINCLUDEWHITEBGBACKGRAYIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_layout_include_trans_bg_back_white, LAYOUT_HEADERLAYOUTINCLUDETRANSBGBACKWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_layout_include_white_bg_back_gray, LAYOUT_HEADERLAYOUTINCLUDEWHITEBGBACKGRAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_clouds_buy_my_server, LAYOUT_INCLUDECLOUDSBUYMYSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_handbag_month_icon_item, LAYOUT_INCLUDEHANDBAGMONTHICONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_empty_data_list, LAYOUT_INCLUDELAYOUTEMPTYDATALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_empty_data_list_appbar, LAYOUT_INCLUDELAYOUTEMPTYDATALISTAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_empty_data_search_list, LAYOUT_INCLUDELAYOUTEMPTYDATASEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_handbag_icon_item, LAYOUT_INCLUDELAYOUTHANDBAGICONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_handbag_month_icon_item, LAYOUT_INCLUDELAYOUTHANDBAGMONTHICONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_search_self_support, LAYOUT_LAYOUTHEADERSEARCHSELFSUPPORT);
    // Last of the 59 puts. A layout left out of this block makes getDataBinder return null for it
    // even if its switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_search_self_support3, LAYOUT_LAYOUTHEADERSEARCHSELFSUPPORT3);
  }

  /**
   * Builds the binding for a single root view in three steps. It translates layoutId to the local
   * number, rejects an untagged root, then picks the case and compares the tag with the one string
   * that case accepts. Example: the layoutId for activity_bag_bag gives 3, and a view tagged
   * "layout/activity_bag_bag_0" yields a new ActivityBagBagBindingImpl. An unmapped layoutId gives
   * 0, and the method returns null without reading the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Missing keys come back as 0. That is how layouts from other packages fall through to the
    // null return at the end, letting the library try another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of the 59, so views of foreign
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      // A mapped layout whose root has no tag cannot match any case, so this is a hard failure
      // rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 59 has a case, and each case either returns or throws. For a mapped
      // layout, control therefore never leaves the switch normally.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTOURS: {
          // Matching is exact String equality with the literal on the left. A tag that is not a
          // String, or that differs in any character, for example in the trailing number, fails
          // and reaches the throw.
          if ("layout/activity_about_ours_0".equals(tag)) {
            return new ActivityAboutOursBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the received tag, which shows which
          // layout the view really came from. Example: a view tagged "layout/activity_bag_bag_0"
          // passed together with the activity_about_ours layout value ends up here.
          throw new IllegalArgumentException("The tag for activity_about_ours is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDLIVEPREPARE: {
          if ("layout/activity_add_live_prepare_0".equals(tag)) {
            return new ActivityAddLivePrepareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_live_prepare is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBAGBAG: {
          if ("layout/activity_bag_bag_0".equals(tag)) {
            return new ActivityBagBagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bag_bag is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBECOMEHANDBAGVIP: {
          if ("layout/activity_become_handbag_vip_0".equals(tag)) {
            return new ActivityBecomeHandbagVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_become_handbag_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLIONSSUBSIDIES: {
          if ("layout/activity_billions_subsidies_0".equals(tag)) {
            return new ActivityBillionsSubsidiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_billions_subsidies is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUSINESSCOLLEGE: {
          if ("layout/activity_business_college_0".equals(tag)) {
            return new ActivityBusinessCollegeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_business_college is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUSINESSCOLLEGECHAPTER: {
          if ("layout/activity_business_college_chapter_0".equals(tag)) {
            return new ActivityBusinessCollegeChapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_business_college_chapter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKAREABUY: {
          if ("layout/activity_check_area_buy_0".equals(tag)) {
            return new ActivityCheckAreaBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_area_buy is invalid. Received: " + tag);
        }
        // First of the clouds_buy cases. Each accepts only the tag with its own suffix, so a view
        // from one clouds_buy layout cannot be bound by a neighbouring case.
        case  LAYOUT_ACTIVITYCLOUDSBUYCENTER: {
          if ("layout/activity_clouds_buy_center_0".equals(tag)) {
            return new ActivityCloudsBuyCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clouds_buy_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDSBUYDHQ: {
          if ("layout/activity_clouds_buy_dhq_0".equals(tag)) {
            return new ActivityCloudsBuyDhqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clouds_buy_dhq is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDSBUYFE: {
          if ("layout/activity_clouds_buy_fe_0".equals(tag)) {
            return new ActivityCloudsBuyFeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clouds_buy_fe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDSBUYSJ: {
          if ("layout/activity_clouds_buy_sj_0".equals(tag)) {
            return new ActivityCloudsBuySjBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clouds_buy_sj is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDSBUYTHQ: {
          if ("layout/activity_clouds_buy_thq_0".equals(tag)) {
            return new ActivityCloudsBuyThqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clouds_buy_thq is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDSBUYXFQ: {
          if ("layout/activity_clouds_buy_xfq_0".equals(tag)) {
            return new ActivityCloudsBuyXfqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clouds_buy_xfq is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDSBUYYJTJ: {
          if ("layout/activity_clouds_buy_yjtj_0".equals(tag)) {
            return new ActivityCloudsBuyYjtjBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clouds_buy_yjtj is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDSBUYZHHZ: {
          if ("layout/activity_clouds_buy_zhhz_0".equals(tag)) {
            return new ActivityCloudsBuyZhhzBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clouds_buy_zhhz is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELIVERCARCENTER: {
          if ("layout/activity_deliver_car_center_0".equals(tag)) {
            return new ActivityDeliverCarCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deliver_car_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOUYININDEX: {
          if ("layout/activity_douyin_index_0".equals(tag)) {
            return new ActivityDouyinIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_douyin_index is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFANSFLOWRADAR: {
          if ("layout/activity_fans_flow_radar_0".equals(tag)) {
            return new ActivityFansFlowRadarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fans_flow_radar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHANDBAGDETAIL: {
          if ("layout/activity_handbag_detail_0".equals(tag)) {
            return new ActivityHandbagDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_handbag_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHANDBAGMEMBERDETAIL: {
          if ("layout/activity_handbag_member_detail_0".equals(tag)) {
            return new ActivityHandbagMemberDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_handbag_member_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHANDBAGMEMBERLEVEL: {
          if ("layout/activity_handbag_member_level_0".equals(tag)) {
            return new ActivityHandbagMemberLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_handbag_member_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHANDBAGMONTHGET: {
          if ("layout/activity_handbag_month_get_0".equals(tag)) {
            return new ActivityHandbagMonthGetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_handbag_month_get is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHANDBAGPRD: {
          if ("layout/activity_handbag_prd_0".equals(tag)) {
            return new ActivityHandbagPrdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_handbag_prd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHANDBAGVIPFANS: {
          if ("layout/activity_handbag_vip_fans_0".equals(tag)) {
            return new ActivityHandbagVipFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_handbag_vip_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITERANK: {
          if ("layout/activity_invite_rank_0".equals(tag)) {
            return new ActivityInviteRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEPERSONALCENTER: {
          if ("layout/activity_live_personal_center_0".equals(tag)) {
            return new ActivityLivePersonalCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_personal_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFANS: {
          if ("layout/activity_my_fans_0".equals(tag)) {
            return new ActivityMyFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYHANDBAG: {
          if ("layout/activity_my_handbag_0".equals(tag)) {
            return new ActivityMyHandbagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_handbag is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYREDPACKET: {
          if ("layout/activity_my_red_packet_0".equals(tag)) {
            return new ActivityMyRedPacketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_red_packet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYRELATIONSHIP: {
          if ("layout/activity_my_relationship_0".equals(tag)) {
            return new ActivityMyRelationshipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_relationship is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSTORECOMPANY: {
          if ("layout/activity_my_store_company_0".equals(tag)) {
            return new ActivityMyStoreCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_store_company is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTZONE: {
          if ("layout/activity_payment_zone_0".equals(tag)) {
            return new ActivityPaymentZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREDPACKETZONE: {
          if ("layout/activity_red_packet_zone_0".equals(tag)) {
            return new ActivityRedPacketZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_red_packet_zone is invalid. Received: " + tag);
        }
        // activity_seeding and activity_seeding_detail share a prefix, but the exact equals check
        // keeps them apart. The seeding_detail tag arriving in this case throws.
        case  LAYOUT_ACTIVITYSEEDING: {
          if ("layout/activity_seeding_0".equals(tag)) {
            return new ActivitySeedingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_seeding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEEDINGDETAIL: {
          if ("layout/activity_seeding_detail_0".equals(tag)) {
            return new ActivitySeedingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_seeding_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELFSUPPORT: {
          if ("layout/activity_self_support_0".equals(tag)) {
            return new ActivitySelfSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_self_support is invalid. Received: " + tag);
        }
        // Fragment layouts go through exactly the same steps as the activity ones. The binding
        // class is chosen only by layout number and tag, with nothing depending on what hosts the
        // view.
        case  LAYOUT_FRAGMENTCLOUDSBUYLIST: {
          if ("layout/fragment_clouds_buy_list_0".equals(tag)) {
            return new FragmentCloudsBuyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clouds_buy_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHANDBAGFANS: {
          if ("layout/fragment_handbag_fans_0".equals(tag)) {
            return new FragmentHandbagFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_handbag_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHANDBAGZONE: {
          if ("layout/fragment_handbag_zone_0".equals(tag)) {
            return new FragmentHandbagZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_handbag_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTZONEPRDLIST: {
          if ("layout/fragment_payment_zone_prd_list_0".equals(tag)) {
            return new FragmentPaymentZonePrdListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_zone_prd_list is invalid. Received: " + tag);
        }
        // The tag literal here embeds the same digits as the layout name and must be kept
        // character-for-character identical to the InnerLayoutIdLookup key.
        case  LAYOUT_FRAGMENTPRD31988LIST: {
          if ("layout/fragment_prd_31988_list_0".equals(tag)) {
            return new FragmentPrd31988ListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prd_31988_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHPRDLIST: {
          if ("layout/fragment_search_prd_list_0".equals(tag)) {
            return new FragmentSearchPrdListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_prd_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELFSUPPORTPRDLIST: {
          if ("layout/fragment_self_support_prd_list_0".equals(tag)) {
            return new FragmentSelfSupportPrdListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_self_support_prd_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIHUOLIST: {
          if ("layout/fragment_ti_huo_list_0".equals(tag)) {
            return new FragmentTiHuoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ti_huo_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUTORVISITCARD: {
          if ("layout/fragment_tutor_visit_card_0".equals(tag)) {
            return new FragmentTutorVisitCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tutor_visit_card is invalid. Received: " + tag);
        }
        // Header layouts follow the same rule: a tagged root of the right layout yields its
        // binding, and any other tag throws.
        case  LAYOUT_HEADERBACKWHITEINCLUDENOBG: {
          if ("layout/header_back_white_include_no_bg_0".equals(tag)) {
            return new HeaderBackWhiteIncludeNoBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_back_white_include_no_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERINCLUDEWHITEBGBACKGRAYIMG: {
          if ("layout/header_include_white_bg_back_gray_img_0".equals(tag)) {
            return new HeaderIncludeWhiteBgBackGrayImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_include_white_bg_back_gray_img is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERLAYOUTINCLUDETRANSBGBACKWHITE: {
          if ("layout/header_layout_include_trans_bg_back_white_0".equals(tag)) {
            return new HeaderLayoutIncludeTransBgBackWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_layout_include_trans_bg_back_white is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERLAYOUTINCLUDEWHITEBGBACKGRAY: {
          if ("layout/header_layout_include_white_bg_back_gray_0".equals(tag)) {
            return new HeaderLayoutIncludeWhiteBgBackGrayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_layout_include_white_bg_back_gray is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECLOUDSBUYMYSERVER: {
          if ("layout/include_clouds_buy_my_server_0".equals(tag)) {
            return new IncludeCloudsBuyMyServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_clouds_buy_my_server is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHANDBAGMONTHICONITEM: {
          if ("layout/include_handbag_month_icon_item_0".equals(tag)) {
            return new IncludeHandbagMonthIconItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_handbag_month_icon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELAYOUTEMPTYDATALIST: {
          if ("layout/include_layout_empty_data_list_0".equals(tag)) {
            return new IncludeLayoutEmptyDataListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_empty_data_list is invalid. Received: " + tag);
        }
        // The appbar variant is numbered 54 and the plain list layout 53. Their tags differ only
        // by the "_appbar" part, and each case accepts only its own tag.
        case  LAYOUT_INCLUDELAYOUTEMPTYDATALISTAPPBAR: {
          if ("layout/include_layout_empty_data_list_appbar_0".equals(tag)) {
            return new IncludeLayoutEmptyDataListAppbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_empty_data_list_appbar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELAYOUTEMPTYDATASEARCHLIST: {
          if ("layout/include_layout_empty_data_search_list_0".equals(tag)) {
            return new IncludeLayoutEmptyDataSearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_empty_data_search_list is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELAYOUTHANDBAGICONITEM: {
          if ("layout/include_layout_handbag_icon_item_0".equals(tag)) {
            return new IncludeLayoutHandbagIconItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_handbag_icon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELAYOUTHANDBAGMONTHICONITEM: {
          if ("layout/include_layout_handbag_month_icon_item_0".equals(tag)) {
            return new IncludeLayoutHandbagMonthIconItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_handbag_month_icon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEADERSEARCHSELFSUPPORT: {
          if ("layout/layout_header_search_self_support_0".equals(tag)) {
            return new LayoutHeaderSearchSelfSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_header_search_self_support is invalid. Received: " + tag);
        }
        // Last case, pairing constant 59 with the final entries of both lookup tables.
        case  LAYOUT_LAYOUTHEADERSEARCHSELFSUPPORT3: {
          if ("layout/layout_header_search_self_support3_0".equals(tag)) {
            return new LayoutHeaderSearchSelfSupport3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_header_search_self_support3 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every mapped case
    // returns or throws. Null tells the caller that this mapper does not own the layout.
    return null;
  }

  /**
   * Variant for a layout whose content is several sibling root views. It returns null for a null
   * or empty array and for any layout not in the lookup. For a mapped layout it only checks that
   * the first view is tagged, throwing if not. It has no switch, so once that check passes the
   * result is still null, and none of the 59 layouts gets a binding through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking first keeps views[0] below from being read on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload. An unmapped layout skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the remaining views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null is the only value this method returns without throwing.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag such as "layout/activity_seeding_0"
   * into the layout value stored for it. It returns 0 for a null tag or any string not in the
   * table, so 0 again means "not found" to the caller.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here never touches InnerLayoutIdLookup, so a null tag does not trigger that
    // class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static block. The map is
    // therefore built on the first non-null lookup, not when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing. Returning tmpVal directly would throw
    // NullPointerException for any unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a local binding-variable number to its name through InnerBrLookup. Only 0 is present and
   * gives "_all"; any other number makes SparseArray.get return null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call here is what initializes InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers the data binding library should also consult, so bindings for layouts
   * defined in those packages can be resolved. This mapper itself only knows its own 59 layouts.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The androidx base adapters mapper is added first, and the returned list keeps the order of
    // the adds here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The next two mappers come from library packages this app depends on. Each call creates fresh
    // instances of all three rather than reusing earlier ones.
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ixvalor.videocroplibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the number-to-name table read by convertBrIdToString. Because it is a nested class,
   * it is initialized only when first used.
   */
  private static class InnerBrLookup {
    /**
     * Sized for its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the only entry, so "_all" is the one non-null string convertBrIdToString can
      // return.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId. Its keys are the same literals tested in
   * getDataBinder's cases, so every tag getDataBinder accepts is also a tag getLayoutId resolves.
   */
  private static class InnerLayoutIdLookup {
    /**
     * One entry per mapped layout, 59 in all, matching INTERNAL_LAYOUT_ID_LOOKUP entry for entry.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(59);

    static {
      // Each key is "layout/", then the layout name, then "_0". A key that differs from the
      // literal in the matching switch case would make getLayoutId and getDataBinder disagree
      // about the same view.
      sKeys.put("layout/activity_about_ours_0", R.layout.activity_about_ours);
      sKeys.put("layout/activity_add_live_prepare_0", R.layout.activity_add_live_prepare);
      sKeys.put("layout/activity_bag_bag_0", R.layout.activity_bag_bag);
      sKeys.put("layout/activity_become_handbag_vip_0", R.layout.activity_become_handbag_vip);
      sKeys.put("layout/activity_billions_subsidies_0", R.layout.activity_billions_subsidies);
      sKeys.put("layout/activity_business_college_0", R.layout.activity_business_college);
      sKeys.put("layout/activity_business_college_chapter_0", R.layout.activity_business_college_chapter);
      sKeys.put("layout/activity_check_area_buy_0", R.layout.activity_check_area_buy);
      sKeys.put("layout/activity_clouds_buy_center_0", R.layout.activity_clouds_buy_center);
      sKeys.put("layout/activity_clouds_buy_dhq_0", R.layout.activity_clouds_buy_dhq);
      sKeys.put("layout/activity_clouds_buy_fe_0", R.layout.activity_clouds_buy_fe);
      sKeys.put("layout/activity_clouds_buy_sj_0", R.layout.activity_clouds_buy_sj);
      sKeys.put("layout/activity_clouds_buy_thq_0", R.layout.activity_clouds_buy_thq);
      sKeys.put("layout/activity_clouds_buy_xfq_0", R.layout.activity_clouds_buy_xfq);
      sKeys.put("layout/activity_clouds_buy_yjtj_0", R.layout.activity_clouds_buy_yjtj);
      sKeys.put("layout/activity_clouds_buy_zhhz_0", R.layout.activity_clouds_buy_zhhz);
      sKeys.put("layout/activity_deliver_car_center_0", R.layout.activity_deliver_car_center);
      sKeys.put("layout/activity_douyin_index_0", R.layout.activity_douyin_index);
      sKeys.put("layout/activity_fans_flow_radar_0", R.layout.activity_fans_flow_radar);
      sKeys.put("layout/activity_handbag_detail_0", R.layout.activity_handbag_detail);
      sKeys.put("layout/activity_handbag_member_detail_0", R.layout.activity_handbag_member_detail);
      sKeys.put("layout/activity_handbag_member_level_0", R.layout.activity_handbag_member_level);
      sKeys.put("layout/activity_handbag_month_get_0", R.layout.activity_handbag_month_get);
      sKeys.put("layout/activity_handbag_prd_0", R.layout.activity_handbag_prd);
      sKeys.put("layout/activity_handbag_vip_fans_0", R.layout.activity_handbag_vip_fans);
      sKeys.put("layout/activity_invite_rank_0", R.layout.activity_invite_rank);
      sKeys.put("layout/activity_live_personal_center_0", R.layout.activity_live_personal_center);
      sKeys.put("layout/activity_my_fans_0", R.layout.activity_my_fans);
      sKeys.put("layout/activity_my_handbag_0", R.layout.activity_my_handbag);
      sKeys.put("layout/activity_my_red_packet_0", R.layout.activity_my_red_packet);
      sKeys.put("layout/activity_my_relationship_0", R.layout.activity_my_relationship);
      sKeys.put("layout/activity_my_store_company_0", R.layout.activity_my_store_company);
      sKeys.put("layout/activity_payment_zone_0", R.layout.activity_payment_zone);
      sKeys.put("layout/activity_red_packet_zone_0", R.layout.activity_red_packet_zone);
      // The seeding and seeding_detail keys are separate entries. HashMap lookup is exact, so
      // neither tag can resolve to the other's layout.
      sKeys.put("layout/activity_seeding_0", R.layout.activity_seeding);
      sKeys.put("layout/activity_seeding_detail_0", R.layout.activity_seeding_detail);
      sKeys.put("layout/activity_self_support_0", R.layout.activity_self_support);
      sKeys.put("layout/fragment_clouds_buy_list_0", R.layout.fragment_clouds_buy_list);
      sKeys.put("layout/fragment_handbag_fans_0", R.layout.fragment_handbag_fans);
      sKeys.put("layout/fragment_handbag_zone_0", R.layout.fragment_handbag_zone);
      sKeys.put("layout/fragment_payment_zone_prd_list_0", R.layout.fragment_payment_zone_prd_list);
      sKeys.put("layout/fragment_prd_31988_list_0", R.layout.fragment_prd_31988_list);
      sKeys.put("layout/fragment_search_prd_list_0", R.layout.fragment_search_prd_list);
      sKeys.put("layout/fragment_self_support_prd_list_0", R.layout.fragment_self_support_prd_list);
      sKeys.put("layout/fragment_ti_huo_list_0", R.layout.fragment_ti_huo_list);
      sKeys.put("layout/fragment_tutor_visit_card_0", R.layout.fragment_tutor_visit_card);
      sKeys.put("layout/header_back_white_include_no_bg_0", R.layout.header_back_white_include_no_bg);
      sKeys.put("layout/header_include_white_bg_back_gray_img_0", R.layout.header_include_white_bg_back_gray_img);
      sKeys.put("layout/header_layout_include_trans_bg_back_white_0", R.layout.header_layout_include_trans_bg_back_white);
      sKeys.put("layout/header_layout_include_white_bg_back_gray_0", R.layout.header_layout_include_white_bg_back_gray);
      sKeys.put("layout/include_clouds_buy_my_server_0", R.layout.include_clouds_buy_my_server);
      sKeys.put("layout/include_handbag_month_icon_item_0", R.layout.include_handbag_month_icon_item);
      sKeys.put("layout/include_layout_empty_data_list_0", R.layout.include_layout_empty_data_list);
      sKeys.put("layout/include_layout_empty_data_list_appbar_0", R.layout.include_layout_empty_data_list_appbar);
      sKeys.put("layout/include_layout_empty_data_search_list_0", R.layout.include_layout_empty_data_search_list);
      sKeys.put("layout/include_layout_handbag_icon_item_0", R.layout.include_layout_handbag_icon_item);
      sKeys.put("layout/include_layout_handbag_month_icon_item_0", R.layout.include_layout_handbag_month_icon_item);
      sKeys.put("layout/layout_header_search_self_support_0", R.layout.layout_header_search_self_support);
      // Final entry; the map ends with 59 keys, and nothing writes to it after this block.
      sKeys.put("layout/layout_header_search_self_support3_0", R.layout.layout_header_search_self_support3);
    }
  }
}
