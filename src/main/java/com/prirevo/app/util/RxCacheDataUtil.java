/*
 * Persists home-page, promotion and search-history data, plus a Taobao authorisation flag, in the
 * ApiDataMmkvUtils key-value store under the fixed string keys declared below. Each list or string
 * save method removes its key when given null or empty input, and otherwise writes the value, some
 * after trimming it with ListUtil.subList. The matching getter reads the same key back. The class
 * holds no state of its own, so whatever was saved outlives this object. clear wipes the
 * ApiDataMmkvUtils store, while clearOldData and clearSearchHistoryList also act on
 * RxCacheProvider.
 */
package com.prirevo.app.util;

import android.text.TextUtils;

import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.bean.HomeOtherTabBean;
import com.prirevo.app.bean.HomeSecKillGoodsBean;
import com.prirevo.app.bean.LowerLeverMembersBean;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.bean.PromotionPrdTabBean;
import com.prirevo.app.bean.model.GroupPrdBean;
import com.prirevo.app.bean.model.HomeStaggeredBean;
import com.prirevo.app.bean.model.PromotionSecKillBean;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.home.bean.HomePagerIconBean;
import com.prirevo.app.ui.view.slide.adpter.PromotionBannerBean;
import com.calrolix.lib.base.util.ListUtil;
import com.holen.rxcache.lib.RxCacheProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Eager singleton: callers reach it only through getInstance, and every method forwards to
 * ApiDataMmkvUtils.getInstance().
 */
public class RxCacheDataUtil {

    /**
     * The string values, not the constant names, are what is written to storage. Renaming a
     * constant is harmless, but changing a string leaves data saved under the old key unreachable.
     */
    public static final String KEY_HOME_IMAGE_ITEM = "key_home_image_item";
    public static final String KEY_HOME_ACT_BG_IMAGES = "key_home_act_bg_images";
    public static final String KEY_HOME_STAGGERED_LIST = "key_home_staggered_list";
    public static final String KEY_HOME_BANNER_LIST = "key_home_banner_list";
    public static final String KEY_HOME_ICON_LIST = "key_home_icon_list";
    public static final String KEY_HOME_ONE_LINE_ICON_LIST = "key_home_one_line_icon_list";
    public static final String KEY_HOME_PAGER_ICON_LIST = "key_home_pager_icon_list";
    public static final String KEY_HOME_BILLIONS_SUBSIDIES_LIST = "key_home_billions_subsidies_list";
    public static final String KEY_HOME_TOP_TAB_LIST = "key_home_top_tab_list";

    /**
     * No method here writes this key. getHomeGroupDbList removes it on every read, and group data
     * actually lives under KEY_HOME_GROUP_DB_PRD_LIST.
     */
    public static final String KEY_HOME_GROUP_DB_LIST = "key_home_group_db_list";
    public static final String KEY_HOME_GROUP_DB_PRD_LIST = "key_home_group_db_prd_list";
    public static final String KEY_HOME_SEC_KILL_LIST = "key_home_sec_kill_list";

    public static final String KEY_HOME_SELF_SEC_KILL_LIST = "key_home_self_sec_kill_list";
    public static final String KEY_HOME_SALE_PRD_LIST = "key_home_sale_prd_list";
    /**
     * The stored key string says banner although the constant says prd. saveHomeLivePrdList and
     * getHomeLivePrdList both use this constant, so they agree on "key_home_live_banner_list".
     */
    public static final String KEY_HOME_LIVE_PRD_LIST = "key_home_live_banner_list";

    public static final String KEY_HOME_GIFT_GAB_LIST = "key_home_gift_gab_list";

    public static final String KEY_PROMOTION_BANNER_LIST = "key_promotion_banner_list";
    public static final String KEY_PROMOTION_SEC_KILL_LIST = "key_promotion_sec_kill_list";
    public static final String KEY_PROMOTION_PRD_TAB_LIST = "key_promotion_prd_tab_list";
    /**
     * The only boolean key here. Its saver writes false as a value instead of removing the key.
     */
    public static final String KEY_TAO_BAO_IS_AUTH = "key_tao_bao_is_auth";

    public static final String KEY_SEARCH_HISTORY_LIST = "key_search_history_list";


    public LowerLeverMembersBean.RecordsBean getLowerLeverMembers() {
        return null;
    }

    public void saveLowerLeverMembers(LowerLeverMembersBean.RecordsBean mRecordsBean) {
    }

    /**
     * Built when the class loads, so getInstance needs no locking and always returns this one
     * object.
     */
    private static final RxCacheDataUtil ourInstance = new RxCacheDataUtil();

    public static RxCacheDataUtil getInstance() {
        return ourInstance;
    }

    private RxCacheDataUtil() {
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either input deletes the key rather
     * than storing an empty string. A later read then gets whatever getString returns for an
     * absent key.
     */
    public void saveHomeActBgImages(String images) {
        if (TextUtils.isEmpty(images)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_ACT_BG_IMAGES);
        } else {
            ApiDataMmkvUtils.getInstance().put(KEY_HOME_ACT_BG_IMAGES, images);
        }
    }

    public String getHomeActBgImages() {
        return ApiDataMmkvUtils.getInstance().getString(KEY_HOME_ACT_BG_IMAGES);
    }

    /**
     * Stores the JSON text as given, with no parsing or checks. Decoding is left to whoever calls
     * getHomeImageItemJson.
     */
    public void saveHomeImageItemJson(String images) {
        if (TextUtils.isEmpty(images)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_IMAGE_ITEM);
        } else {
            ApiDataMmkvUtils.getInstance().put(KEY_HOME_IMAGE_ITEM, images);
        }
    }

    public String getHomeImageItemJson() {
        return ApiDataMmkvUtils.getInstance().getString(KEY_HOME_IMAGE_ITEM);
    }

    /**
     * ListUtil.isEmpty covers both null and an empty list, and either one removes the key. The
     * full list is stored, with no size cap.
     */
    public void saveHomeStaggeredList(List<HomeStaggeredBean> images) {
        if (ListUtil.isEmpty(images)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_STAGGERED_LIST);
        } else {
            ApiDataMmkvUtils.getInstance().put(KEY_HOME_STAGGERED_LIST, images);
        }
    }

    public List<HomeStaggeredBean> getHomeStaggeredList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_STAGGERED_LIST);
    }

    public void saveHomeBannerList(List<HomeBannerInfo> homeBannerInfoList) {
        if (ListUtil.isEmpty(homeBannerInfoList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_BANNER_LIST);
        } else {
            ApiDataMmkvUtils.getInstance().put(KEY_HOME_BANNER_LIST, homeBannerInfoList);
        }
    }

    public List<HomeBannerInfo> getHomeBannerList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_BANNER_LIST);
    }

    /**
     * Only this icon list is cut with the range 0 to 10; the one-line variant below uses 0 to 5.
     * For example, 12 icons reach the store as the sub-list that ListUtil.subList gives for
     * indices 0 to 10.
     */
    public void saveHomeIconList(List<HomeIconInfo> homeIconInfoList) {
        if (ListUtil.isEmpty(homeIconInfoList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_ICON_LIST);
        } else {
            List<HomeIconInfo> temp = ListUtil.subList(homeIconInfoList, 0, 10);
            ApiDataMmkvUtils.getInstance().put(KEY_HOME_ICON_LIST, temp);
        }
    }

    public List<HomeIconInfo> getHomeIconList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_ICON_LIST);
    }

    /**
     * Same rule as saveHomeIconList but with the range 0 to 5, under its own key, so the two icon
     * lists are cached independently.
     */
    public void saveHomeOneLineIconList(List<HomeIconInfo> homeIconInfoList) {
        if (ListUtil.isEmpty(homeIconInfoList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_ONE_LINE_ICON_LIST);
        } else {
            List<HomeIconInfo> temp = ListUtil.subList(homeIconInfoList, 0, 5);
            ApiDataMmkvUtils.getInstance().put(KEY_HOME_ONE_LINE_ICON_LIST, temp);
        }
    }

    public List<HomeIconInfo> getHomeOneLineIconList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_ONE_LINE_ICON_LIST);
    }

    /**
     * Trimmed with the range 0 to 5 before saving. Empty or null input clears the key.
     */
    public void saveHomePagerIconList(List<HomePagerIconBean> homeBannerInfoList) {

        if (ListUtil.isEmpty(homeBannerInfoList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_PAGER_ICON_LIST);
        } else {
            List<HomePagerIconBean> temp = ListUtil.subList(homeBannerInfoList, 0, 5);
            ApiDataMmkvUtils.getInstance().put(KEY_HOME_PAGER_ICON_LIST, temp);
        }
    }

    public List<HomePagerIconBean> getHomePagerIconList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_PAGER_ICON_LIST);
    }

    /**
     * Top tabs use the same 0 to 5 trim as the pager icons, so a caller passing 8 tabs has only
     * the sub-list for 0 to 5 persisted.
     */
    public void saveHomeTopTabList(List<HomeOtherTabBean> homeBannerInfoList) {
        if (ListUtil.isEmpty(homeBannerInfoList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_TOP_TAB_LIST);
        } else {
            List<HomeOtherTabBean> temp = ListUtil.subList(homeBannerInfoList, 0, 5);
            ApiDataMmkvUtils.getInstance().put(KEY_HOME_TOP_TAB_LIST, temp);
        }
    }

    public List<HomeOtherTabBean> getHomeTopTabList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_TOP_TAB_LIST);
    }

    //缓存中的数据是请求的数据
    public void saveHomeGroupDbList(List<GroupPrdBean.RecordsBean> recordsBeanList) {
        // Writes to KEY_HOME_GROUP_DB_PRD_LIST with the range 0 to 2. For example, 6 records are
        // reduced to the ListUtil.subList result for 0 to 2 before storing.
        if (ListUtil.isEmpty(recordsBeanList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_GROUP_DB_PRD_LIST);
        } else {
            List<GroupPrdBean.RecordsBean> temp = ListUtil.subList(recordsBeanList, 0, 2);
            ApiDataMmkvUtils.getInstance().put(KEY_HOME_GROUP_DB_PRD_LIST, temp);
        }
    }

    // 显示数据为本地存储数据
    public List<GroupPrdBean.RecordsBean> getHomeGroupDbList() {
        // The removal runs on every read and only drops KEY_HOME_GROUP_DB_LIST. The value returned
        // comes from the key that saveHomeGroupDbList fills.
        ApiDataMmkvUtils.getInstance().remove(KEY_HOME_GROUP_DB_LIST);
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_GROUP_DB_PRD_LIST);
    }

    /**
     * Unlike the group list, seckill goods are stored whole, however many there are.
     */
    public void saveHomeSecKillList(List<HomeSecKillGoodsBean> secKillGoodsBeanList) {
        if (ListUtil.isEmpty(secKillGoodsBeanList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_SEC_KILL_LIST);
        } else {
            ApiDataMmkvUtils.getInstance().put(KEY_HOME_SEC_KILL_LIST, secKillGoodsBeanList);
        }
    }

    public List<HomeSecKillGoodsBean> getHomeSecKillList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_SEC_KILL_LIST);
    }

    /**
     * The self seckill, sale and gift-bag lists share the element type
     * SearchSelfPrdModel.RecordsBean but keep separate keys, so saving one never replaces another.
     */
    public void saveHomeSelfSecKillList(List<SearchSelfPrdModel.RecordsBean> selfSecKillList) {
        if (ListUtil.isEmpty(selfSecKillList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_SELF_SEC_KILL_LIST);
        } else {
            ApiDataMmkvUtils.getInstance().put(KEY_HOME_SELF_SEC_KILL_LIST, selfSecKillList);
        }
    }

    public List<SearchSelfPrdModel.RecordsBean> getHomeSelfSecKillList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_SELF_SEC_KILL_LIST);
    }

    public void saveHomeSalePrdList(List<SearchSelfPrdModel.RecordsBean> selfSecKillList) {
        if (ListUtil.isEmpty(selfSecKillList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_SALE_PRD_LIST);
        } else {
            ApiDataMmkvUtils.getInstance().put(KEY_HOME_SALE_PRD_LIST, selfSecKillList);
        }
    }

    public List<SearchSelfPrdModel.RecordsBean> getHomeSalePrdList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_SALE_PRD_LIST);
    }

    /**
     * Stored under KEY_HOME_LIVE_PRD_LIST, whose string ends in banner_list. Empty input removes
     * that key.
     */
    public void saveHomeLivePrdList(List<PrdListTopBannerBean> selfSecKillList) {
        if (ListUtil.isEmpty(selfSecKillList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_LIVE_PRD_LIST);
        } else {
            ApiDataMmkvUtils.getInstance().put(KEY_HOME_LIVE_PRD_LIST, selfSecKillList);
        }
    }

    public List<PrdListTopBannerBean> getHomeLivePrdList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_LIVE_PRD_LIST);
    }

    public void saveHomeGiftBagList(List<SearchSelfPrdModel.RecordsBean> secKillGoodsBeanList) {
        if (ListUtil.isEmpty(secKillGoodsBeanList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_GIFT_GAB_LIST);
        } else {
            ApiDataMmkvUtils.getInstance().put(KEY_HOME_GIFT_GAB_LIST, secKillGoodsBeanList);
        }
    }

    public List<SearchSelfPrdModel.RecordsBean> getHomeGiftBagList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_GIFT_GAB_LIST);
    }

    /**
     * Promotion banners and promotion seckill items are stored in full. Only the promotion tab
     * list below is trimmed.
     */
    public void savePromotionBannerList(List<PromotionBannerBean> mPromotionBannerBeanList) {
        if (ListUtil.isEmpty(mPromotionBannerBeanList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_PROMOTION_BANNER_LIST);
        } else {
            ApiDataMmkvUtils.getInstance().put(KEY_PROMOTION_BANNER_LIST, mPromotionBannerBeanList);
        }
    }

    public List<PromotionBannerBean> getPromotionBannerList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_PROMOTION_BANNER_LIST);
    }

    public void savePromotionSecKillList(List<PromotionSecKillBean> secKillBeanList) {
        if (ListUtil.isEmpty(secKillBeanList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_PROMOTION_SEC_KILL_LIST);
        } else {
            ApiDataMmkvUtils.getInstance().put(KEY_PROMOTION_SEC_KILL_LIST, secKillBeanList);
        }
    }

    public List<PromotionSecKillBean> getPromotionSecKillList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_PROMOTION_SEC_KILL_LIST);
    }


    /**
     * Tabs are cut with the range 0 to 5, matching the home top tabs.
     */
    public void savePromotionPrdTabList(List<PromotionPrdTabBean> mPromotionPrdTabBeanList) {
        if (ListUtil.isEmpty(mPromotionPrdTabBeanList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_PROMOTION_PRD_TAB_LIST);
        } else {
            List<PromotionPrdTabBean> temp = ListUtil.subList(mPromotionPrdTabBeanList, 0, 5);
            ApiDataMmkvUtils.getInstance().put(KEY_PROMOTION_PRD_TAB_LIST, temp);
        }
    }

    public List<PromotionPrdTabBean> getPromotionPrdTabList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_PROMOTION_PRD_TAB_LIST);
    }

    /**
     * Always writes the flag, false included, so the key stays present once this has been called.
     */
    public void saveTaoBaoAuth(boolean isAuth) {
        ApiDataMmkvUtils.getInstance().put(KEY_TAO_BAO_IS_AUTH, isAuth);
    }

    /**
     * Reads the flag written by saveTaoBaoAuth. If it was never saved, the result depends on
     * getBoolean's default.
     */
    public boolean isTaoBaoAuth4Js() {
        return ApiDataMmkvUtils.getInstance().getBoolean(KEY_TAO_BAO_IS_AUTH);
    }

    /**
     * The whole list is replaced on each call, so callers must pass the complete history. An empty
     * list erases it.
     */
    public void saveSearchHistoryList(List<String> historyList) {
        if (ListUtil.isEmpty(historyList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_SEARCH_HISTORY_LIST);
        } else {
            ApiDataMmkvUtils.getInstance().put(KEY_SEARCH_HISTORY_LIST, historyList);
        }
    }

    /**
     * Removes the key from both RxCacheProvider and ApiDataMmkvUtils, so nothing under this key
     * survives in either store.
     */
    public void clearSearchHistoryList() {
        RxCacheProvider.removeCache(KEY_SEARCH_HISTORY_LIST);
        // the history itself is kept in MMKV
        ApiDataMmkvUtils.getInstance().remove(KEY_SEARCH_HISTORY_LIST);
    }

    public List<String> getSearchHistoryList() {
        List<String> list = ApiDataMmkvUtils.getInstance().getList(KEY_SEARCH_HISTORY_LIST);
        // Swaps a null read for a new ArrayList, so callers can iterate or add to the result
        // without a null check.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Calls clear on the whole ApiDataMmkvUtils instance rather than removing the keys above one
     * by one.
     */
    public void clear() {
        ApiDataMmkvUtils.getInstance().clear();
    }

    /**
     * Touches only RxCacheProvider and leaves everything saved through ApiDataMmkvUtils in place.
     */
    public void clearOldData() {
        RxCacheProvider.clearCache();
    }
}
