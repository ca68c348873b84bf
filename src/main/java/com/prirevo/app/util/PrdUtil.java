/*
 * Product helpers that classify raw string fields (source platform, category code, business type,
 * live status) by exact, case-sensitive comparison. They also build display pieces from the
 * source: a title with a leading platform icon span, the icon resource id, and a market-price
 * label. Each builder goes through the is...Prd checks, so adding a platform means adding its
 * constant, its check and a branch in each builder. Every check returns false for null, which
 * sends null sources to each builder's last branch.
 */
package com.prirevo.app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;

import com.prirevo.app.R;
import com.prirevo.app.view.MyImageSpan;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;

/**
 * 工具类
 */
public class PrdUtil {
    //来源
    public static final String PLATFORM_ID_PDD = "pdd";//拼多多
    public static final String PLATFORM_ID_TAO_BAO = "taobao";//淘宝
    public static final String PLATFORM_ID_JD = "jd";//京东
    public static final String PLATFORM_ID_WPH = "wph";//唯品会
    public static final String PLATFORM_ID_SELF = "alimall";//自营

    public static final String STAGGERED_ICON = "icon";

    //商品分类筛选
    public static final String DIFFERENTIATE_1 = "1";
    public static final String DIFFERENTIATE_2 = "2";
    public static final String DIFFERENTIATE_3 = "3";
    public static final String DIFFERENTIATE_4 = "4";
    public static final String DIFFERENTIATE_5 = "5";
    public static final String DIFFERENTIATE_6 = "6";
    public static final String DIFFERENTIATE_7 = "7";
    public static final String DIFFERENTIATE_8 = "8";
    public static final String DIFFERENTIATE_10 = "10";
    public static final String DIFFERENTIATE_11 = "11";
    public static final String DIFFERENTIATE_12 = "12";
    public static final String DIFFERENTIATE_13 = "13";
    public static final String DIFFERENTIATE_14 = "14";
    public static final String DIFFERENTIATE_15 = "15";
    public static final String DIFFERENTIATE_16 = "16";
    public static final String DIFFERENTIATE_17 = "17";
    public static final String DIFFERENTIATE_18 = "18";

    //直播短视频标识
    public static final String LIVE_SHORT_VIDEO_DIFFERENTIATE = "1";//直播视频
    public static final String ICON_SHORT_VIDEO_DIFFERENTIATE = "2";//短视频

    /**
     * Contiguous values 0 to 5, one per sort tab.
     */
    public static final int TAB_FLAG_COMPOSITE = 0 ;//综合
    public static final int TAB_FLAG_PRICE_DESC = 1 ;//价格降序
    public static final int TAB_FLAG_PRICE_ASC = 2 ;//价格升序
    public static final int TAB_FLAG_SALE_DESC = 3 ;//销量降序
    public static final int TAB_FLAG_SALE_ASC = 4 ;//销量升序
    public static final int TAB_FLAG_NEW_PRD = 5 ;//上新


    //包包
    public static boolean isHandbagPrd(String levelClassifyCode) {
        // Matches only the exact code "316"; null or any other value, including padded text, gives
        // false.
        if (levelClassifyCode == null) {
            return false;
        }
        return "316".equals(levelClassifyCode);
    }

    //拼多多
    public static boolean isPddPrd(String prdFrom) {
        if (prdFrom == null) {
            return false;
        }
        return PLATFORM_ID_PDD.equals(prdFrom);
    }

    //淘宝
    public static boolean isTaoBaoPrd(String prdFrom) {
        if (prdFrom == null) {
            return false;
        }
        return PLATFORM_ID_TAO_BAO.equals(prdFrom);
    }

    //京东
    public static boolean isJdPrd(String prdFrom) {
        if (prdFrom == null) {
            return false;
        }
        return PLATFORM_ID_JD.equals(prdFrom);
    }

    public static boolean isWphPrd(String prdFrom) {
        if (prdFrom == null) {
            return false;
        }
        return PLATFORM_ID_WPH.equals(prdFrom);
    }

    public static boolean isSelfPrd(String prdFrom) {
        if (prdFrom == null) {
            return false;
        }
        return PLATFORM_ID_SELF.equals(prdFrom);
    }

    /**
     * Same pattern as isHandbagPrd, against the code "421".
     */
    public static boolean isQddPrd(String levelClassifyCode) {
        if (levelClassifyCode == null) {
            return false;
        }
        return "421".equals(levelClassifyCode);
    }

    /**
     * Compares a business-type field, not a category code, against "264".
     */
    public static boolean isNewRetailPrd(String prdBizType) {
        if (prdBizType == null) {
            return false;
        }
        return "264".equals(prdBizType);
    }

    /**
     * Accepts only "3", the same value PresenterUtil tests on a banner's room status before
     * opening TCLivePreviewActivity.
     */
    public static boolean isLivePreview(String livingStatus) {
        if (livingStatus == null) {
            return false;
        }
        return "3".equals(livingStatus);
    }

    /**
     * Accepts only "1"; other statuses, including "3", give false.
     */
    public static boolean isLiving(String livingStatus) {
        if (livingStatus == null) {
            return false;
        }
        return "1".equals(livingStatus);
    }

    public static String getShowLevelNum(long level) {
        if (level == 2) {
            String vip = "vip";
            return vip.replaceAll("v", "");
        }
        // Levels above 2 are shown shifted down by two: level 5 gives "3" and level 3 gives "1".
        if (level > 2) {
            return String.valueOf(level - 2);
        }
        // Levels 0, 1 and any negative value fall through to "0".
        return "0";
    }

    //商品名称_来源logo
    public static SpannableString getLeftImage(Context context, String prdFrom, String title) {
        SpannableString spannableString;
        // Two leading spaces: the icon span set below covers the first, and the second separates
        // the icon from the title; a null title leaves just the two spaces.
        String showTitle = "  " + (title == null ? "" : title);
        spannableString = new SpannableString(showTitle);//前面是对齐图标的空格
        Drawable d;
        // Default icon size for the platforms that have their own logo here; the last branch
        // overrides it.
        int dw = ResourceUtil.getPx(R.dimen.sw_px_15);
        int dh = ResourceUtil.getPx(R.dimen.sw_px_15);
        if (PrdUtil.isJdPrd(prdFrom)) {//京东
            d = context.getResources().getDrawable(R.drawable.ic_jd);
        } else if (PrdUtil.isPddPrd(prdFrom)) {//拼多多
            d = context.getResources().getDrawable(R.drawable.ic_pdd);
        } else if (PrdUtil.isTaoBaoPrd(prdFrom)) {//淘宝
            d = context.getResources().getDrawable(R.drawable.ic_tb);
        } else  {//自营
            d = context.getResources().getDrawable(R.drawable.ic_self_prd);
            dw = ResourceUtil.getPx(R.dimen.sw_px_0);
            dh = ResourceUtil.getPx(R.dimen.sw_px_0);
        }
        // A Drawable's bounds start empty, so they are set to the chosen size before the drawable
        // goes into the span.
        d.setBounds(0, 0, dw, dh);
        // The span covers only index 0, the first space; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge outside it.
        spannableString.setSpan(new MyImageSpan(d), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //来源LOGO
    public static int getPrdLogo(String prdFrom) {
        // Unlike getLeftImage, wph and the self source each get their own logo here.
        if (PrdUtil.isJdPrd(prdFrom)) {//京东
            return R.drawable.ic_jd;
        } else if (PrdUtil.isPddPrd(prdFrom)) {//拼多多
            return R.drawable.ic_pdd;
        } else if (PrdUtil.isTaoBaoPrd(prdFrom)) {//淘宝
            return R.drawable.ic_tb;
        } else if (PrdUtil.isWphPrd(prdFrom)) {//唯品会
            return R.drawable.ic_wph_prd;
        } else if (PrdUtil.isSelfPrd(prdFrom)) {//自营
            return R.drawable.ic_self_prd;
        } else {
            // 0 is never a valid resource id, so it marks null or unrecognised sources.
            return 0;
        }
    }

    //市场价
    public static String getMarketPriceDesc(String prdFrom, String prdOrigPrice) {
        StringBuilder priceDesc = new StringBuilder();
        // Every branch uses the price after StringUtil.replaceSurplusZero has processed it.
        prdOrigPrice = StringUtil.replaceSurplusZero(prdOrigPrice);
        // For example, source "jd" gives "京东参考价¥" followed by the processed price.
        if (PrdUtil.isJdPrd(prdFrom)) {//京东
            priceDesc.append("京东").append("参考价¥").append(prdOrigPrice);
        } else if (PrdUtil.isWphPrd(prdFrom)) {//唯品会
            priceDesc.append("唯品会").append("参考价¥").append(prdOrigPrice);
        } else if (PrdUtil.isPddPrd(prdFrom)) {//拼多多
            priceDesc.append("拼多多").append("参考价¥").append(prdOrigPrice);
        } else if (PrdUtil.isTaoBaoPrd(prdFrom)) {//淘宝
            priceDesc.append("淘宝").append("参考价¥").append(prdOrigPrice);
        } else {
            // Self, null and unknown sources get only the currency sign and price, with no
            // platform prefix.
            priceDesc.append("¥").append(prdOrigPrice);
        }
        return priceDesc.toString();
    }
}
