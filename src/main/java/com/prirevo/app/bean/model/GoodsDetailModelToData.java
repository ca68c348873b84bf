/*
 * Converts goods models from several sources into the shared PrdDetailData and
 * PlatformRecommendData types, so screens read one shape whatever the origin. Each converter is a
 * stateless static method that copies fields, sets prdPlatform to a fixed code for its source (0
 * self, 1 jd, 2 pdd, 3 tb, 4 wph, 5 dy) and returns a new object. Where a source gives only a list
 * price and a coupon amount, the sale price comes from ParseUtil.parseDouble2ScaleMinus on those
 * two strings. Nested getter chains sit in try/catch blocks, so a null or empty sub-object only
 * leaves that field unset and conversion goes on.
 */
package com.prirevo.app.bean.model;

import android.text.TextUtils;

import com.prirevo.app.bean.GoodPrdBean;
import com.prirevo.app.bean.PlatformRecommendData;
import com.prirevo.app.bean.PrdDetailData;
import com.prirevo.app.bean.TaoBaoIndexPrdListBean;
import com.prirevo.app.util.PriceUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailModelToData {

    /**
     * Returns null for null input; otherwise maps the self-operated model field by field and marks
     * it with platform code 0.
     */
    public static PrdDetailData selfModelToData(SelfPrdDetailModel self) {
        if (self == null)
            return null;

        PrdDetailData prdDetailData = new PrdDetailData();
        prdDetailData.couponDiscount = self.getCoupon();
        prdDetailData.goodsId = self.getId();
        prdDetailData.goodsImageUrl = self.getProductImg();
        // Sliders arrive as one ';'-joined string, e.g. "a.jpg;b.jpg" gives two URLs; String.split
        // drops trailing empty pieces, so "a.jpg;" gives one URL. An empty middle piece such as
        // "a;;b" still becomes an empty entry.
        if (!TextUtils.isEmpty(self.getSliders())) {
            List<String> banners = new ArrayList<>();
            String[] split = self.getSliders().split(";");
            for (int i = 0; i < split.length; i++) {
                banners.add(split[i]);
            }
            prdDetailData.bannerImageUrls = banners;
            // Banner and detail lists are the same list object, so changing one changes the other.
            prdDetailData.goodsDetailUrls = banners;
        }
        prdDetailData.goodsName = self.getName();
        prdDetailData.specs = self.getSpecs();
        prdDetailData.providerId = self.getProviderId();
        prdDetailData.categoryId = self.getCategoryId();
        prdDetailData.buyLimited = self.getBuyLimited();
        // Sales volume, grab number and grab bonus go through StringUtil.priceSurplusZero, while
        // the prices are copied as they are.
        prdDetailData.monthSales = StringUtil.priceSurplusZero(self.getSalesVolume());
        prdDetailData.marketPrice = self.getMarketPrice();
        prdDetailData.salePrice = self.getMinPrice();
        prdDetailData.groupPrice = self.getGroupPrice();
        prdDetailData.description = self.getDescription();
        prdDetailData.shareMake = self.getShareMake();
        prdDetailData.selfFees = self.getBuySubs();
        prdDetailData.isCollect = self.getIsCollect();
        prdDetailData.isGroup = self.getIsGroup();
        prdDetailData.grabNumber = StringUtil.priceSurplusZero(self.getGrabNumber());
        prdDetailData.grabBonus = StringUtil.priceSurplusZero(self.getGrabBonus());
        prdDetailData.teamLeaderBonusPercent = self.getTeamLeaderBonusPercent();
        prdDetailData.avgPercent = self.getAvgPercent();
        prdDetailData.prdPlatform = 0;
        return prdDetailData;
    }

    /**
     * Returns null, not an empty list, when the input is null or empty; otherwise one entry for
     * each model in the same order, with the VIP price as the sale price.
     */
    public static List<PlatformRecommendData> wphRecommendModelToData(List<WphPrdDetailModel> list) {
        if (ListUtil.isEmpty(list))
            return null;
        List<PlatformRecommendData> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            WphPrdDetailModel wph = list.get(i);
            PlatformRecommendData pd = new PlatformRecommendData();

            pd.goodsId = wph.getGoodsId();
            pd.goodsImageUrl = wph.getGoodsMainPicture();
            pd.goodsName = wph.getGoodsName();
            pd.marketPrice = wph.getMarketPrice();
            pd.salePrice = wph.getVipPrice();

            pd.prdPlatform = 4;

            datas.add(pd);
        }
        return datas;
    }

    /**
     * Unlike the pdd converter, this one takes shareMake and selfFees from the model itself.
     */
    public static PrdDetailData wphModelToData(WphPrdDetailModel wph) {
        if (wph == null) return null;

        PrdDetailData prdDetailData = new PrdDetailData();

        prdDetailData.marketPrice = wph.getMarketPrice();
        prdDetailData.salePrice = wph.getVipPrice();
        prdDetailData.goodsId = wph.getGoodsId();
        prdDetailData.discount = wph.getDiscount();
        prdDetailData.goodsImageUrl = wph.getGoodsMainPicture();
        prdDetailData.bannerImageUrls = wph.getGoodsCarouselPictures();
        prdDetailData.goodsDetailUrls = wph.getGoodsDetailPictures();
        prdDetailData.goodsName = wph.getGoodsName();
        prdDetailData.shopName = wph.getBrandName();
        // getStoreInfo() may be null; the catch leaves shopId unset and the rest of the mapping
        // still runs.
        try {
            prdDetailData.shopId = wph.getStoreInfo().getStoreId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        prdDetailData.shopLogo = wph.getBrandLogoFull();

        // Copied only when the value parses to more than zero, so "0", an empty string or text
        // that does not parse to a positive number leaves shareMake as PrdDetailData set it;
        // selfFees follows the same rule.
        if (ParseUtil.parseDouble(wph.getShareMake()) > 0) {
            prdDetailData.shareMake = wph.getShareMake();
        }
        if (ParseUtil.parseDouble(wph.getSelfFees()) > 0) {
            prdDetailData.selfFees = wph.getSelfFees();
        }

        prdDetailData.prdPlatform = 4;

        return prdDetailData;
    }

    /**
     * Returns null for a null or empty list; each item becomes one recommendation with platform
     * code 2, in input order.
     */
    public static List<PlatformRecommendData> pddRecommendModelToData(List<PddRecommendListModel.GoodsBasicDetailResponseBean.ListBean> list) {
        if (ListUtil.isEmpty(list))
            return null;
        List<PlatformRecommendData> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PddRecommendListModel.GoodsBasicDetailResponseBean.ListBean listBean = list.get(i);

            PlatformRecommendData data = new PlatformRecommendData();
            // Coupon discount and minimum group price both go through PriceUtil.rmbF2Y before use,
            // and the converted market price then feeds the sale-price step.
            data.couponDiscount = PriceUtil.rmbF2Y(listBean.getCouponDiscount());
            data.goodsId = listBean.getGoodsId();
            data.goodsImageUrl = listBean.getGoodsThumbnailUrl();
            data.goodsName = listBean.getGoodsName();
            data.promotion = listBean.getPromotionRate();
            data.marketPrice = PriceUtil.rmbF2Y(listBean.getMinGroupPrice());
            // Sale price is the result of ParseUtil.parseDouble2ScaleMinus on the converted market
            // price and coupon discount, joined to "" to make a String.
            data.salePrice = "" + ParseUtil.parseDouble2ScaleMinus(
                    data.marketPrice, data.couponDiscount);
            data.monthSales = listBean.getSalesTip();

            data.prdPlatform = 2;

            datas.add(data);
        }
        return datas;
    }


    /**
     * shareMake and selfFees come from the caller instead of the model and are stored without any
     * positivity check. Returns null when the response is null or has no goods details.
     */
    public static PrdDetailData pddModelToData(PddPrdDetailModel.PddDdkGoodsDetailResponseBean.GoodsDetailResponseBean goodsDetailResponse, String shareMake, String selfFees) {
        if (goodsDetailResponse == null || ListUtil.isEmpty(goodsDetailResponse.getGoodsDetails()))
            return null;

        PrdDetailData prdDetailData = new PrdDetailData();

        // Only the first goods detail is used; any further entries in the response are ignored.
        PddPrdDetailModel.PddDdkGoodsDetailResponseBean.GoodsDetailResponseBean.GoodsDetailsBean goods = goodsDetailResponse.getGoodsDetails().get(0);

        prdDetailData.couponDiscount = String.valueOf(PriceUtil.rmbF2Y(goods.getCouponDiscount()));
        prdDetailData.goodsId = String.valueOf(goods.getGoodsId());
        prdDetailData.goodsImageUrl = goods.getGoodsThumbnailUrl();
        prdDetailData.bannerImageUrls = goods.getGoodsGalleryUrls();
        // The gallery list serves as both banner and detail images, as one shared reference.
        prdDetailData.goodsDetailUrls = goods.getGoodsGalleryUrls();
        prdDetailData.goodsName = goods.getGoodsName();
        prdDetailData.shopId = String.valueOf(goods.getMallId());
        prdDetailData.shopName = goods.getMallName();
        prdDetailData.monthSales = StringUtil.priceSurplusZero(goods.getSalesTip());
        prdDetailData.couponStartTime = String.valueOf(goods.getCouponStartTime());
        prdDetailData.couponEndTime = String.valueOf(goods.getCouponEndTime());
        prdDetailData.promotionRate = String.valueOf(goods.getPromotionRate());
        prdDetailData.marketPrice = String.valueOf(PriceUtil.rmbF2Y(goods.getMinGroupPrice()));
        // Derived the same way as in the recommendation converter, from the rmbF2Y-converted
        // prices stored just above.
        prdDetailData.salePrice = "" + ParseUtil.parseDouble2ScaleMinus(
                prdDetailData.marketPrice, prdDetailData.couponDiscount);

        prdDetailData.shareMake = shareMake;
        prdDetailData.selfFees = selfFees;

        prdDetailData.prdPlatform = 2;

        return prdDetailData;
    }

    /**
     * Every nested lookup (video, price, images, coupons, shop) is wrapped on its own, so a
     * missing part drops only its own fields; platform code is 1.
     */
    public static PrdDetailData jdModelToData(SearchJdPrdModel.DataBean dataBean) {
        if (dataBean == null)
            return null;

        PrdDetailData prdDetailData = new PrdDetailData();

        try {
            // Only the first video's play URL is used; a null video info or an empty list is
            // caught and leaves videoPlayUrl unset.
            prdDetailData.videoPlayUrl = dataBean.getVideoInfo().getVideoList().get(0).getPlayUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Here the lowest price is the market price and the lowest coupon price is the sale
            // price, both taken from the feed without local arithmetic.
            prdDetailData.marketPrice = dataBean.getPriceInfo().getLowestPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            prdDetailData.salePrice = dataBean.getPriceInfo().getLowestCouponPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        prdDetailData.goodsId = dataBean.getSkuId();
        prdDetailData.monthSales = dataBean.getInOrderCount30Days();
        try {
            prdDetailData.goodsImageUrl = dataBean.getImageInfo().getImageList().get(0).getUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Builds one URL list from all images in order and shares it between banner and detail
            // fields; the main image above is entry 0 of the same list.
            List<SearchJdPrdModel.DataBean.ImageInfoBean.ImageListBean> imageList = dataBean.getImageInfo().getImageList();
            List<String> imgUrls = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                imgUrls.add(imageList.get(i).getUrl());
            }
            prdDetailData.bannerImageUrls = imgUrls;
            prdDetailData.goodsDetailUrls = imgUrls;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Use the coupon flagged as best if there is one, otherwise the first coupon
            List<SearchJdPrdModel.DataBean.CouponInfoBean.CouponListBean> couponList = dataBean.getCouponInfo().getCouponList();
            // With an empty coupon list this get(0) throws and the catch skips every coupon field.
            SearchJdPrdModel.DataBean.CouponInfoBean.CouponListBean couponListBean = couponList.get(0);
            SearchJdPrdModel.DataBean.CouponInfoBean.CouponListBean couponListBean1 = null;
            // The loop does not stop at the first match, so the last entry with isBest "1" wins:
            // for flags "0","1","1" index 2 is used, and if none is "1" index 0 is the fallback.
            for (int i = 0; i < couponList.size(); i++) {
                if ("1".equals(couponList.get(i).getIsBest())) {
                    couponListBean1 = dataBean.getCouponInfo().getCouponList().get(i);
                }
            }

            if (couponListBean1 != null) {
                // The discount string is parsed with ParseUtil.parseDouble and turned back into
                // text with String.valueOf, so its format follows that double, not the raw feed
                // value.
                prdDetailData.couponDiscount = String.valueOf(ParseUtil.parseDouble(couponListBean1.getDiscount()));
                prdDetailData.couponStartTime = couponListBean1.getUseStartTime();
                prdDetailData.couponEndTime = couponListBean1.getUseEndTime();
                prdDetailData.couponUrl = couponListBean1.getLink();
            } else {
                prdDetailData.couponDiscount = String.valueOf(ParseUtil.parseDouble(couponListBean.getDiscount()));
                prdDetailData.couponStartTime = couponListBean.getUseStartTime();
                prdDetailData.couponEndTime = couponListBean.getUseEndTime();
                prdDetailData.couponUrl = couponListBean.getLink();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        prdDetailData.goodsName = dataBean.getSkuName();
        prdDetailData.materialId = dataBean.getMaterialUrl();
        prdDetailData.isCollect = dataBean.getIsCollect();
        prdDetailData.isGroup = dataBean.getIsGroup();
        try {
            prdDetailData.shopName = dataBean.getShopInfo().getShopName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same positive-only rule as the wph converter: a missing or non-positive value leaves the
        // field as PrdDetailData set it.
        if (ParseUtil.parseDouble(dataBean.getShareMake()) > 0) {
            prdDetailData.shareMake = dataBean.getShareMake();
        }
        if (ParseUtil.parseDouble(dataBean.getSelfFees()) > 0) {
            prdDetailData.selfFees = dataBean.getSelfFees();
        }

        prdDetailData.prdPlatform = 1;

        return prdDetailData;
    }

    /**
     * Maps a tb search result; shareEndUrl is read as a field, not through a getter, and shopName
     * is taken from getShortTitle().
     */
    public static PrdDetailData tbModelToData(SearchTbPrdModel.TbSearchDTOBean t) {
        if (t == null) return null;

        PrdDetailData prdDetailData = new PrdDetailData();

        prdDetailData.couponDiscount = t.getCouponAmount();
        prdDetailData.shareEndUrl = t.shareEndUrl;
        prdDetailData.goodsId = t.getItemId();
        prdDetailData.goodsImageUrl = t.getPictUrl();
        prdDetailData.bannerImageUrls = t.getSmallImages();
        prdDetailData.goodsDetailUrls = t.getSmallImages();
        prdDetailData.goodsName = t.getTitle();
        prdDetailData.shopName = t.getShortTitle();
        prdDetailData.promotionRate = t.getCommissionRate();
        prdDetailData.couponStartTime = t.getCouponStartTime();
        prdDetailData.couponEndTime = t.getCouponEndTime();
        prdDetailData.marketPrice = t.getZkFinalPrice();
        // Sale price is found from the zk final price and the coupon amount with
        // ParseUtil.parseDouble2ScaleMinus.
        prdDetailData.salePrice = "" + ParseUtil.parseDouble2ScaleMinus(
                prdDetailData.marketPrice, prdDetailData.couponDiscount);
        prdDetailData.monthSales = StringUtil.priceSurplusZero(t.getVolume());
        prdDetailData.platformShareUrl = t.getCouponShareUrl();
        prdDetailData.shareMake = t.getShareMake();
        prdDetailData.selfFees = t.getSelfFees();

        prdDetailData.prdPlatform = 3;

        return prdDetailData;
    }

    /**
     * Same mapping as the search-result overload, except that the id comes from getNumIid() and
     * the shop name from getShopTitle().
     */
    public static PrdDetailData tbModelToData(TbPrdDetailModel.TbPrdDetailItem t) {
        if (t == null) return null;

        PrdDetailData prdDetailData = new PrdDetailData();

        prdDetailData.couponDiscount = t.getCouponAmount();
        prdDetailData.shareEndUrl = t.shareEndUrl;
        prdDetailData.goodsId = t.getNumIid();
        prdDetailData.goodsImageUrl = t.getPictUrl();
        prdDetailData.bannerImageUrls = t.getSmallImages();
        prdDetailData.goodsDetailUrls = t.getSmallImages();
        prdDetailData.goodsName = t.getTitle();
        prdDetailData.shopName = t.getShopTitle();
        prdDetailData.promotionRate = t.getCommissionRate();
        prdDetailData.couponStartTime = t.getCouponStartTime();
        prdDetailData.couponEndTime = t.getCouponEndTime();
        prdDetailData.marketPrice = t.getZkFinalPrice();
        prdDetailData.salePrice = "" + ParseUtil.parseDouble2ScaleMinus(
                prdDetailData.marketPrice, prdDetailData.couponDiscount);
        prdDetailData.monthSales = StringUtil.priceSurplusZero(t.getVolume());
        prdDetailData.platformShareUrl = t.getCouponShareUrl();
        prdDetailData.shareMake = t.getShareMake();
        prdDetailData.selfFees = t.getSelfFees();

        prdDetailData.prdPlatform = 3;

        return prdDetailData;
    }

    /**
     * Builds the image list from up to seven optional image fields in a fixed order, so the banner
     * order is main image first, then realImg to realImg6.
     */
    public static PrdDetailData tbModelToData(GoodPrdBean.GoodPrdInfo tb) {
        if (tb == null) return null;
        PrdDetailData prdDetailData = new PrdDetailData();

        prdDetailData.couponDiscount = tb.getActMoney();
        prdDetailData.goodsId = tb.getGoodsId();
        prdDetailData.shareEndUrl = tb.shareEndUrl;
        // Empty or null image strings are skipped; if all seven are empty the list is empty but
        // still assigned, not null.
        List<String> detailImageUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(tb.getImgUrl()))
            detailImageUrls.add(tb.getImgUrl());
        if (!TextUtils.isEmpty(tb.getRealImg()))
            detailImageUrls.add(tb.getRealImg());
        if (!TextUtils.isEmpty(tb.getRealImg2()))
            detailImageUrls.add(tb.getRealImg2());
        if (!TextUtils.isEmpty(tb.getRealImg3()))
            detailImageUrls.add(tb.getRealImg3());
        if (!TextUtils.isEmpty(tb.getRealImg4()))
            detailImageUrls.add(tb.getRealImg4());
        if (!TextUtils.isEmpty(tb.getRealImg5()))
            detailImageUrls.add(tb.getRealImg5());
        if (!TextUtils.isEmpty(tb.getRealImg6()))
            detailImageUrls.add(tb.getRealImg6());
        prdDetailData.bannerImageUrls = detailImageUrls;
        prdDetailData.goodsDetailUrls = detailImageUrls;
        // The main image is taken from getImgUrl() even when it is empty and so was left out of
        // the list above.
        prdDetailData.goodsImageUrl = tb.getImgUrl();
        prdDetailData.goodsName = tb.getGoodsName();
        prdDetailData.shopName = tb.getShopName();
        prdDetailData.couponStartTime = tb.getBeginDate();
        prdDetailData.couponEndTime = tb.getEndDate();
        prdDetailData.marketPrice = tb.getGoodsPrice();
        // Sale price here is found from the goods price and the act money as coupon discount; this
        // overload sets no shareMake or selfFees.
        prdDetailData.salePrice = "" + ParseUtil.parseDouble2ScaleMinus(
                prdDetailData.marketPrice, prdDetailData.couponDiscount);
        prdDetailData.monthSales = tb.getSaleCount();
        prdDetailData.platformShareUrl = tb.getActLink();

        prdDetailData.prdPlatform = 3;

        return prdDetailData;
    }

    /**
     * Maps an index-list item with platform code 3, the same code as the other tb converters, so
     * later code cannot tell these sources apart by prdPlatform.
     */
    public static PrdDetailData taoBaoIndexBeanToData(TaoBaoIndexPrdListBean.TaoBaoIndexPrdListInfo.TaoBaoIndexPrdListItem t) {
        if (t == null) return null;

        PrdDetailData prdDetailData = new PrdDetailData();

        prdDetailData.couponDiscount = t.getCouponAmount();
        prdDetailData.goodsId = t.getItemId();
        prdDetailData.goodsImageUrl = t.getPictUrl();
        prdDetailData.bannerImageUrls = t.getSmallImages();
        prdDetailData.goodsDetailUrls = t.getSmallImages();
        prdDetailData.goodsName = t.getTitle();
        prdDetailData.shopName = t.getShopTitle();
        prdDetailData.promotionRate = t.getCommissionRate();
        prdDetailData.marketPrice = t.getZkFinalPrice();
        prdDetailData.salePrice = "" + ParseUtil.parseDouble2ScaleMinus(
                prdDetailData.marketPrice, prdDetailData.couponDiscount);
        prdDetailData.platformShareUrl = t.getCouponShareUrl();
        prdDetailData.couponStartTime = t.getCouponStartTime();
        prdDetailData.couponEndTime = t.getCouponEndTime();
        prdDetailData.monthSales = StringUtil.priceSurplusZero(t.getVolume());
        prdDetailData.shareMake = t.getShareMake();
        prdDetailData.selfFees = t.getSelfFees();

        prdDetailData.prdPlatform = 3;

        return prdDetailData;
    }

    /**
     * Has no null guard, so dy must be non-null; a null argument throws at the first getter.
     */
    public static PrdDetailData dyModelToData(DyPrdDetailModel dy) {

        PrdDetailData prdDetailData = new PrdDetailData();
        // Discount, market price and sale price are passed through StringUtil.priceSurplusZero,
        // while sales tip and fees are copied as they are.
        prdDetailData.couponDiscount = StringUtil.priceSurplusZero(dy.getDiscount());
        prdDetailData.selfFees = dy.getSelfFees();
        prdDetailData.shareMake = dy.getShareMake();
        prdDetailData.goodsId = dy.getGoodsId();
        try {
            // The first carousel picture becomes the main image; a null or empty list is caught
            // and leaves goodsImageUrl unset.
            prdDetailData.goodsImageUrl = dy.getGoodsCarouselPictures().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        prdDetailData.bannerImageUrls = dy.getGoodsCarouselPictures();
        prdDetailData.goodsDetailUrls = dy.getGoodsDetailPictures();
        prdDetailData.goodsName = dy.getGoodsName();
        prdDetailData.shopName = dy.getShopName();
        prdDetailData.monthSales = dy.getSalesTip();
        prdDetailData.marketPrice = StringUtil.priceSurplusZero(dy.getMarketPrice());
        // The sale price comes straight from the model's price and is not found by taking the
        // coupon off the market price, unlike the tb and pdd converters.
        prdDetailData.salePrice = StringUtil.priceSurplusZero(dy.getPrice());

        prdDetailData.prdPlatform = 5;

        return prdDetailData;
    }
}
