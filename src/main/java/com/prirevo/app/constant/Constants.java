/*
 * Gathers the app's shared constants as public static final fields. It covers user level codes
 * with their Chinese display labels and two level prices, category ID strings, view-type codes,
 * two bar alpha values, and nested holder classes for tab positions, JVerifyKey result codes,
 * bundle keys and paired code-and-label tables. Nothing is computed or mutated here, and callers
 * read the fields directly. Because String and primitive constants are compile-time constants,
 * Java inlines them into the classes that use them, so after changing a value every using class
 * must be recompiled.
 */
package com.prirevo.app.constant;

/**
 * Holds only static members and no instance state, so callers never need an instance.
 */
public class Constants {
    /**
     * The value repeats the field name in upper case, unlike the lower-case "key_" strings in Key,
     * so the two styles cannot be mixed up when matching keys by text.
     */
    public static final String BUNDLE_FIND_INDEX = "BUNDLE_FIND_INDEX";

    /**
     * At -1 this code sits below USER_LEVEL_0, so a numeric test such as level >= USER_LEVEL_1
     * rejects both this code and level 0.
     */
    public static final int USER_LEVEL_0_1 = -1;
    /**
     * Levels 0 to 6 run consecutively, so together with -1 there are eight level codes, each
     * matched by a _DESC label with the same suffix.
     */
    public static final int USER_LEVEL_0 = 0;
    public static final int USER_LEVEL_1 = 1;
    public static final int USER_LEVEL_2 = 2;
    public static final int USER_LEVEL_3 = 3;
    public static final int USER_LEVEL_4 = 4;
    public static final int USER_LEVEL_5 = 5;
    public static final int USER_LEVEL_6 = 6;

    /**
     * Each label pairs with the USER_LEVEL constant of the same suffix, but nothing here maps one
     * to the other, so adding a level means adding both fields and updating whatever code does the
     * lookup.
     */
    public static final String USER_LEVEL_0_1_DESC = "粉丝";
    public static final String USER_LEVEL_0_DESC = "普通用户";
    public static final String USER_LEVEL_1_DESC = "店主";
    public static final String USER_LEVEL_2_DESC = "运营中心";
    public static final String USER_LEVEL_3_DESC = "城镇合伙人";
    public static final String USER_LEVEL_4_DESC = "区分公司";
    public static final String USER_LEVEL_5_DESC = "市分公司";
    public static final String USER_LEVEL_6_DESC = "省分公司";

    /**
     * Prices are Strings, not numbers, so arithmetic needs parsing first, for example
     * Integer.parseInt("29800") gives 29800. Only levels 2 and 3 have a price constant.
     */
    public static final String USER_LEVEL_2_PRICE = "3999";
    public static final String USER_LEVEL_3_PRICE = "29800";


    /**
     * Category IDs are digit strings, so they must be compared with equals on the exact text:
     * "310" matches only "310", not "0310" or the int 310.
     */
    public static final String CATEGORY_ID_SELF_SUPPORT_RECOMMEND = "310";
    public static final String CATEGORY_ID_CUSTOMIZATION_LIST = "304";
    public static final String CATEGORY_ID_PRD_TOP_LIST = "302";
    public static final String CATEGORY_ID_LIVE_PRD_LIST = "298";
    public static final String CATEGORY_ID_SALE_PRD = "296";
    public static final String CATEGORY_ID_SEC_KILL_SELF = "297";

    public static final String CATEGORY_ID_GROUP_PRD = "276";
    public static final String CATEGORY_ID_GROUP_DB_PRD = "277";

    public static final String CATEGORY_ID_PURCHASING_ZONE = "251";
    public static final String CATEGORY_ID_SEAFOOD = "262";
    public static final String CATEGORY_ID_NEW_RETAIL = "264";

    public static final String CATEGORY_ID_PAYMENT_ZONE = "122";

    public static final String CATEGORY_ID_GIFT_BAG = "174";

    /**
     * The handbag values "318" and "319" are also held by CATEGORY_ID_BAG_BAG_68 and
     * CATEGORY_ID_BAG_BAG_BRAND below, so changing a value in one group leaves its twin unchanged.
     */
    public static final String CATEGORY_ID_HANDBAG = "316";
    public static final String CATEGORY_ID_HANDBAG_VIP_ZONE = "318";
    public static final String CATEGORY_ID_HANDBAG_PURCHASING_ZONE = "319";


    /**
     * The number in this field's name does not match its value: it holds "321", the same value as
     * CATEGORY_ID_HANDBAG_MONTH_GET.
     */
    public static final String CATEGORY_ID_BAG_BAG_319 = "321";
    public static final String CATEGORY_ID_BAG_BAG_68 = "318";
    public static final String CATEGORY_ID_BAG_BAG_BRAND = "319";

    public static final String CATEGORY_ID_P68 = "324";
    /**
     * These three IDs run 321, 322, 323, and the first one shares its value with
     * CATEGORY_ID_BAG_BAG_319.
     */
    public static final String CATEGORY_ID_HANDBAG_MONTH_GET = "321";
    public static final String CATEGORY_ID_HANDBAG_MONTH_GET_168 = "322";
    public static final String CATEGORY_ID_HANDBAG_MONTH_GET_298 = "323";

    public static final String CATEGORY_ID_P391 = "331";


    /**
     * All fourteen view-type values here are distinct: -2, 11 to 13, 15, 22 to 25, 29 and 33 to 37
     * with gaps. A switch over them therefore has no duplicate cases, and a new value must avoid
     * every one of them.
     */
    public static final int VIEW_TYPE_QDD_ADDRESS_LIST = -2;
    public static final int VIEW_TYPE_SEARCH_PRD_LIST = 15;
    public static final int VIEW_TYPE_EVALUATE_LIST_GRID = 11;
    public static final int VIEW_TYPE_EVALUATE_LIST_ONE_IMAGE = 12;
    public static final int VIEW_TYPE_CLOUDS_BUY_LIST = 13;
    public static final int VIEW_TYPE_SKU_LIST = 35;
    public static final int VIEW_TYPE_PLATFORM_RECOMMEND = 22;
    public static final int VIEW_TYPE_PLATFORM_RECOMMEND_ITEM = 23;
    public static final int VIEW_TYPE_PLATFORM_DETAIL_GOODS_IMAGES = 24;
    public static final int VIEW_TYPE_PLATFORM_DETAIL_GOODS_INFO = 25;
    public static final int VIEW_TYPE_EXPRESS_LIST = 37;
    public static final int VIEW_TYPE_WELFARE_ZONE_LIST = 29;
    public static final int VIEW_TYPE_LIVE_PRD_ITEM = 34;
    public static final int VIEW_TYPE_NO_MORE_DATA = 33;

    /**
     * Alpha runs from 0.0 to 1.0, so 1.0 is fully opaque and 0.4 leaves 60 percent transparency.
     */
    public static final float NAVIGATION_ALPHA = 1.0f;
    public static final float STATUS_ALPHA = 0.4f;

    /**
     * The positions are zero-based and consecutive, 0 to 3, so they can serve directly as indexes
     * into a four-entry list.
     */
    public static class TabPosition {
        public static final int TAB_POSITION_FEATURED = 0;
        public static final int TAB_POSITION_ATTENTION = 1;
        public static final int TAB_POSITION_LIVE_PRD_LIST = 2;
        public static final int TAB_POSITION_SHORT_VIDEO = 3;
    }

    /**
     * The codes are ints for comparison with returned result codes: 6000, 6001 and 6002 form one
     * group, while 9000 and 2000 stand apart. The two string keys name the fields that carry the
     * error code and the message.
     */
    public static class JVerifyKey {
        public static final int CODE_LOGIN_SUCCESS = 6000;
        public static final int CODE_LOGIN_FAILED = 6001;
        public static final int CODE_LOGIN_CANCELD = 6002;
        public static final int VERIFY_CONSISTENT = 9000;
        public static final int FETCH_TOKEN_SUCCESS = 2000;
        /**
         * Lookups use the string values, "error_code" and "error_msg", not the field names, so the
         * values must match the data being read.
         */
        public static final String KEY_ERROR_CODE = "error_code";
        public static final String KEY_ERORRO_MSG = "error_msg";
    }

    /**
     * Most keys share the "key_bank_" prefix, but KEY_ID_NO and KEY_MEMBER_ID do not.
     * KEY_MEMBER_ID has the same text as Key.KEY_MEMBER_ID, so both constants address the same
     * bundle entry.
     */
    public static class BankKey {
        public static final String KEY_BANK_ID = "key_bank_id";
        public static final String KEY_BANK_CODE = "key_bank_code";
        public static final String KEY_BANK_NAME = "key_bank_name";
        public static final String KEY_BANK_BRANCH_NAME = "key_bank_branch_name";
        public static final String KEY_BANK_ACCOUNT_NO = "key_bank_account_no";
        public static final String KEY_BANK_ACCOUNT_NAME = "key_bank_account_name";
        public static final String KEY_BANK_ADDRESS = "key_bank_address";
        public static final String KEY_ID_NO = "key_id_no";
        public static final String KEY_MEMBER_ID = "key_member_id";
    }

    /**
     * Both values carry a "key_zfb_" prefix, which keeps them apart from the similarly named keys
     * in other holders.
     */
    public static class ZfbKey {
        public static final String KEY_PAY_USER_ID = "key_zfb_pay_user_id";
        public static final String KEY_PAY_NAME = "key_zfb_pay_name";
    }

    /**
     * Each string is an entry name in a bundle or arguments map. A writer and a reader must use
     * the same constant, and two keys with the same text used in one bundle overwrite each other.
     */
    public static class Key {
        public static final String KEY_WEB_VIEW_URL = "key_web_view_url";
        public static final String KEY_WEB_VIEW_CLICK_URL = "key_web_view_click_url";
        public static final String KEY_IS_FROM_CONFIRM_ORDER = "key_is_from_confirm_order";
        public static final String KEY_ACTIVITY_HEADER_SHARE_LINK = "key_activity_header_share_link";
        public static final String KEY_ACTIVITY_HEADER_SHARE_TITLE = "key_activity_header_share_title";
        public static final String KEY_ACTIVITY_TITLE = "key_activity_title";
        public static final String KEY_IS_SHOW_WEB_VIEW_CLOSE_BTN = "key_is_show_web_view_close_btn";
        public static final String KEY_IS_HIDE_WEB_VIEW_HEADER = "key_is_hide_web_view_header";
        public static final String KEY_IS_DYNAMIC_TITLE = "key_is_dynamic_title";
        public static final String KEY_WEB_VIEW_SUPPORT_ZOOM = "key_web_view_support_zoom";
        public static final String KEY_WX_MP_USER = "key_wx_mp_user";
        public static final String KEY_CATEGORY_ID = "key_category_id";
        public static final String KEY_CONTENT = "key_content";
        public static final String KEY_IS_PLAYER = "key_is_player";
        public static final String KEY_LIVE_ID = "key_live_id";
        /**
         * The value is the exact text "key_vidoe_id", and any code that reads or writes this entry
         * must use that same text.
         */
        public static final String KEY_VIDOE_ID = "key_vidoe_id";
        public static final String KEY_PRD_ID = "key_prd_id";
        public static final String KEY_ORDER_ID = "key_order_id";
        public static final String KEY_ORDER_PRODUCT_ID = "key_order_product_id";
        public static final String KEY_PAY_AMOUNT = "key_pay_amount";
        public static final String KEY_PRD_SKU_ID = "key_prd_sku_id";
        public static final String KEY_IS_GROUP = "key_is_group";
        public static final String KEY_ORDER_TYPE = "key_order_type";
        public static final String KEY_ADDRESS_ID = "key_address_id";
        public static final String KEY_ADDRESS_INFO = "key_address_info";
        public static final String KEY_QDD_ADDRESS_INFO = "key_qdd_address_info";
        public static final String KEY_CHOOSE_CITY_INFO = "key_choose_city_info";
        public static final String KEY_LATE_PAY_TIME = "key_late_pay_time";
        public static final String KEY_POSITION = "key_position";
        public static final String KEY_IS_MODIFY_ADDRESS = "key_is_modify_address";
        public static final String KEY_CHOOSE_ADDRESS_ORDER_CONFIRM = "key_choose_address_order_confirm";
        public static final String KEY_CHOOSE_ADDRESS_ORDER_DETAIL = "key_choose_address_order_detail";
        public static final String KEY_CHOOSE_ADDRESS_ORDER_LIST = "key_choose_address_order_list";
        public static final String KEY_IS_DEFAULT_ADDRESS = "key_is_default_address";
        /**
         * Unlike its neighbours, this value is upper case, "KEY_IS_GRAB", so matching by the
         * lower-case pattern would miss it.
         */
        public static final String KEY_IS_GRAB = "KEY_IS_GRAB";
        public static final String KEY_PRD_SKU = "key_prd_sku";
        /**
         * KEY_ARRAY_LIST, KEY_VALUE and KEY_VALUE1 are generic names, so what they carry depends
         * on the screen that uses them. Two different values passed in one bundle need the two
         * distinct keys, KEY_VALUE and KEY_VALUE1.
         */
        public static final String KEY_ARRAY_LIST = "key_array_list";
        public static final String KEY_VALUE = "key_value";
        public static final String KEY_VALUE1 = "key_value1";
        public static final String KEY_PRD_COMMENT = "key_prd_comment";
        public static final String KEY_HOME_ICON_BG = "key_home_icon_bg";
        public static final String KEY_PLATFORM_BANNER_INFO = "key_platform_banner_info";
        public static final String KEY_PLATFORM_FLAG = "key_platform_flag";
        public static final String KEY_BIND_PRODUCT_ID = "key_bind_product_id";
        public static final String KEY_SEARCH_KEYWORD = "key_search_keyword";
        public static final String KEY_IS_SAVE_KEY_WORD = "key_is_save_key_word";
        public static final String KEY_SEARCH_HISTORY_LIST = "key_search_history_list";
        public static final String KEY_THEME_ID = "key_theme_id";
        public static final String KEY_DIFFERENTIATE = "key_differentiate";
        public static final String KEY_BANNER_BG_URL = "key_banner_bg_url";
        public static final String KEY_HANDBAG_MONTH_FINISH_DETAIL = "key_handbag_month_finish_detail";
        public static final String KEY_RECHARGE_TYPE = "key_recharge_type";
        public static final String KEY_RECHARGE_AMOUNT = "key_recharge_amount";
        public static final String KEY_COUPON_ID = "key_coupon_id";
        public static final String KEY_IS_PAY_SUCCESS = "key_is_pay_success";
        public static final String KEY_PRD_REFUND_AMOUNT = "key_prd_refund_amount";
        public static final String KEY_IS_UPDATE_REFUND = "key_is_update_refund";
        public static final String KEY_PAY_RESULT_DESC = "key_pay_result_desc";
        public static final String KEY_PRD_SALE_PRICE = "key_prd_sale_price";
        public static final String KEY_ARG_TITLE = "key_arg_title";
        public static final String KEY_PRD_NAME = "key_prd_name";
        public static final String KEY_MESSAGE = "key_message";
        public static final String KEY_ID = "key_id";
        public static final String KEY_PRD_IMAGE = "key_prd_image";
        public static final String KEY_IS_VIDEO_LINK_PRD = "key_is_video_link_prd";
        public static final String KEY_OPEN_ID = "key_open_id";
        /**
         * This holds the same text, "key_member_id", as BankKey.KEY_MEMBER_ID, so reading through
         * either constant returns the same entry.
         */
        public static final String KEY_MEMBER_ID = "key_member_id";
        public static final String KEY_PHONE = "key_phone";
        public static final String KEY_BOOLEAN_VALUE = "key_boolean_value";
    }

    /**
     * The codes are the strings "1", "2" and "3", not ints, and each is paired with the
     * VALUE_NAME_ label declared just after it.
     */
    public static class Promotion9_9Type {
        public static final String VALUE_JD = "1";
        public static final String VALUE_NAME_JD = "京东";
        public static final String VALUE_TAO_BAO = "2";
        public static final String VALUE_NAME_TAO_BAO = "淘宝";
        public static final String VALUE_SELF = "3";
        public static final String VALUE_NAME_SELF = "自营";
    }

    /**
     * The codes are strings and not contiguous: 1, 2, 10, 22 to 34, 40, 41, 125, 129, 130, 109 and
     * 110. Declaration order is not numeric either, since 109 and 110 come after 130. As text,
     * "10" sorts before "2", so any ordering must parse the codes first.
     */
    public static class WelfareZoneType {
        public static final String VALUE_1 = "1";
        public static final String VALUE_NAME_1 = "好券商品";
        public static final String VALUE_2 = "2";
        public static final String VALUE_NAME_2 = "超级大卖场";
        public static final String VALUE_10 = "10";
        public static final String VALUE_NAME_10 = "9.9专区";
        public static final String VALUE_22 = "22";
        public static final String VALUE_NAME_22 = "热销爆品";
        public static final String VALUE_23 = "23";
        public static final String VALUE_NAME_23 = "为你推荐";
        public static final String VALUE_24 = "24";
        public static final String VALUE_NAME_24 = "数码家电";
        public static final String VALUE_25 = "25";
        public static final String VALUE_NAME_25 = "超市";
        public static final String VALUE_26 = "26";
        public static final String VALUE_NAME_26 = "母婴玩具";
        public static final String VALUE_27 = "27";
        public static final String VALUE_NAME_27 = "家具日用";
        public static final String VALUE_28 = "28";
        public static final String VALUE_NAME_28 = "美妆穿搭";
        public static final String VALUE_29 = "29";
        public static final String VALUE_NAME_29 = "医药保健";
        public static final String VALUE_30 = "30";
        public static final String VALUE_NAME_30 = "图书文具";
        public static final String VALUE_31 = "31";
        public static final String VALUE_NAME_31 = "今日必推";
        public static final String VALUE_32 = "32";
        public static final String VALUE_NAME_32 = "品牌好货";
        public static final String VALUE_33 = "33";
        public static final String VALUE_NAME_33 = "秒杀商品";
        public static final String VALUE_34 = "34";
        public static final String VALUE_NAME_34 = "拼购商品";
        public static final String VALUE_40 = "40";
        public static final String VALUE_NAME_40 = "高收益";
        public static final String VALUE_41 = "41";
        public static final String VALUE_NAME_41 = "自营热卖榜";
        public static final String VALUE_125 = "125";
        public static final String VALUE_NAME_125 = "首购商品";
        public static final String VALUE_129 = "129";
        public static final String VALUE_NAME_129 = "高佣榜单";
        public static final String VALUE_130 = "130";
        public static final String VALUE_NAME_130 = "视频商品";
        public static final String VALUE_109 = "109";
        public static final String VALUE_NAME_109 = "新品首发";
        public static final String VALUE_110 = "110";
        public static final String VALUE_NAME_110 = "京东配送";

    }

    /**
     * Each value equals its field name, so a received string compares directly with equals against
     * "HANDBAG" or "MEMBER".
     */
    public static class RechargeType {
        public static final String HANDBAG = "HANDBAG";
        public static final String MEMBER = "MEMBER";
    }
}
