/*
 * Converts product search results from several source models into the shared
 * SearchGoodsData.GoodsListInfo shape, and also turns SearchSelfPrdModel records into
 * CloudsBuyData. Each per-source method returns null for null input, fills a new info object field
 * by field, and tags it with a prdPlatform code. The codes are 0 for self records, 1 from
 * jdBeanToGoodsInfo, 2 from pddBeanToGoodsInfo, 3 from taoBaoBeanToGoodsInfo, 4 from
 * wphBeanToGoodsInfo and 5 from dyBeanToGoodsInfo. Nested lookups that can hit null sit in try
 * blocks that print the stack trace and leave just that field unset. The two list methods walk
 * records in order and pass the total count through as a string.
 */
package com.prirevo.app.bean.model;

import android.text.TextUtils;

import com.prirevo.app.bean.CloudsBuyData;
import com.prirevo.app.bean.DyGoodsBean;
import com.prirevo.app.bean.SearchGoodsData;
import com.prirevo.app.util.PriceUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品列表数据model转换成统一对象显示
 */
public class SearchPrdModelToData {

    /**
     * Coupon discount and minimum group price go through PriceUtil.rmbF2Y first. salePrice is then
     * computed from those converted goodsInfo fields by ParseUtil.parseDouble2ScaleMinus, so both
     * assignments must stay above the salePrice line. The numeric result becomes text by
     * concatenation with an empty string.
     */
    public static SearchGoodsData.GoodsListInfo pddBeanToGoodsInfo(SearchPddPrdModel pddPrdModel) {
        if (pddPrdModel == null) {
            return null;
        }
        SearchGoodsData.GoodsListInfo goodsInfo = new SearchGoodsData.GoodsListInfo();
        goodsInfo.couponDiscount = PriceUtil.rmbF2Y(pddPrdModel.getCouponDiscount());
        goodsInfo.goodsId = pddPrdModel.getGoodsId();
        goodsInfo.goodsImageUrl = pddPrdModel.getGoodsThumbnailUrl();
        goodsInfo.goodsName = pddPrdModel.getGoodsName();
        goodsInfo.shopId = pddPrdModel.getMallId();
        goodsInfo.volume = pddPrdModel.getSalesTip();
        goodsInfo.shopName = pddPrdModel.getMallName();
        goodsInfo.shareMake = pddPrdModel.getShareMake();
        goodsInfo.marketPrice = PriceUtil.rmbF2Y(pddPrdModel.getMinGroupPrice());
        goodsInfo.salePrice = ""+ ParseUtil.parseDouble2ScaleMinus(goodsInfo.marketPrice,goodsInfo.couponDiscount);
        goodsInfo.prdPlatform = 2;
        return goodsInfo;
    }

    /**
     * No coupon or sale-price derivation happens here: the market and VIP prices are copied
     * unchanged, and couponDiscount stays unset.
     */
    public static SearchGoodsData.GoodsListInfo wphBeanToGoodsInfo(SearchWphPrdModel wphPrdModel) {
        if (wphPrdModel == null) {
            return null;
        }
        SearchGoodsData.GoodsListInfo goodsInfo = new SearchGoodsData.GoodsListInfo();
        goodsInfo.goodsId = wphPrdModel.getGoodsId();
        goodsInfo.goodsImageUrl = wphPrdModel.getGoodsMainPicture();
        goodsInfo.goodsName = wphPrdModel.getGoodsName();
        // If getStoreInfo returns null, the catch lets the rest of the mapping continue and leaves
        // shopId unset. The shopName lookup below fails the same way on its own.
        try {
            goodsInfo.shopId = wphPrdModel.getStoreInfo().getStoreId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            goodsInfo.shopName = wphPrdModel.getStoreInfo().getStoreName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        goodsInfo.shareMake = wphPrdModel.getShareMake();
        goodsInfo.marketPrice = wphPrdModel.getMarketPrice();
        goodsInfo.salePrice = wphPrdModel.getVipPrice();
        goodsInfo.prdPlatform = 4;
        return goodsInfo;
    }

    /**
     * Coupon amount and final price are used as they arrive, without the rmbF2Y conversion that
     * the pdd mapping applies. salePrice is then derived from them in the same way, and this
     * source also supplies a commission rate and the small image list.
     */
    public static SearchGoodsData.GoodsListInfo taoBaoBeanToGoodsInfo(SearchTbPrdModel.TbSearchDTOBean tbPrdModel) {
        if (tbPrdModel == null) {
            return null;
        }
        SearchGoodsData.GoodsListInfo goodsInfo = new SearchGoodsData.GoodsListInfo();
        goodsInfo.couponDiscount = tbPrdModel.getCouponAmount();
        goodsInfo.goodsId = tbPrdModel.getItemId();
        goodsInfo.goodsImageUrl = tbPrdModel.getPictUrl();
        goodsInfo.goodsGalleryUrls = tbPrdModel.getSmallImages();
        goodsInfo.goodsName = tbPrdModel.getTitle();
        goodsInfo.shopName = tbPrdModel.getShopTitle();
        goodsInfo.promotionRate = tbPrdModel.getCommissionRate();
        goodsInfo.marketPrice = tbPrdModel.getZkFinalPrice();
        goodsInfo.shareMake = tbPrdModel.getShareMake();
        goodsInfo.salePrice = ""+ParseUtil.parseDouble2ScaleMinus(goodsInfo.marketPrice,goodsInfo.couponDiscount);
        goodsInfo.prdPlatform = 3;
        return goodsInfo;
    }

    public static SearchGoodsData.GoodsListInfo jdBeanToGoodsInfo(SearchJdPrdModel.DataBean jdPrdModel) {
        if (jdPrdModel == null) {
            return null;
        }
        SearchGoodsData.GoodsListInfo goodsInfo = new SearchGoodsData.GoodsListInfo();
        // Only the first coupon in the list is read. A null coupon info or an empty list throws
        // and is caught, which leaves couponDiscount unset, and the link lookup below fails the
        // same way independently.
        try {
            goodsInfo.couponDiscount = jdPrdModel.getCouponInfo().getCouponList().get(0).getDiscount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        goodsInfo.goodsId = jdPrdModel.getSkuId();
        goodsInfo.materialUrl = jdPrdModel.getMaterialUrl();
        try {
            goodsInfo.link = jdPrdModel.getCouponInfo().getCouponList().get(0).getLink();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Likewise only the first image URL is used, and with no images goodsImageUrl stays unset.
        try {
            goodsInfo.goodsImageUrl = jdPrdModel.getImageInfo().getImageList().get(0).getUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        goodsInfo.goodsName = jdPrdModel.getSkuName();
        goodsInfo.owner = jdPrdModel.getOwner();
        goodsInfo.shareMake = jdPrdModel.getShareMake();
        try {
            goodsInfo.shopName = jdPrdModel.getShopInfo().getShopName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        goodsInfo.volume = jdPrdModel.getInOrderCount30Days();
        try {
            goodsInfo.marketPrice = jdPrdModel.getPriceInfo().getLowestPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sale price uses the lowest coupon price when it parses above zero, and otherwise falls
        // back to the marketPrice set just above. For example, a coupon price of "0" parses to 0,
        // which is not above 0, so salePrice equals the lowest price. If getPriceInfo is null,
        // both price fields stay unset.
        try {
            if (ParseUtil.parseDouble(jdPrdModel.getPriceInfo().getLowestCouponPrice())>0) {
                goodsInfo.salePrice = jdPrdModel.getPriceInfo().getLowestCouponPrice();
            } else {
                goodsInfo.salePrice = goodsInfo.marketPrice;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        goodsInfo.prdPlatform = 1;
        return goodsInfo;
    }

    /**
     * Calls on dyGoodsBean have no try blocks, so only a null bean itself is handled.
     */
    public static SearchGoodsData.GoodsListInfo dyBeanToGoodsInfo(DyGoodsBean dyGoodsBean) {
        if (dyGoodsBean == null) {
            return null;
        }
        SearchGoodsData.GoodsListInfo goodsInfo = new SearchGoodsData.GoodsListInfo();
        goodsInfo.goodsId = dyGoodsBean.getProductId();
        goodsInfo.volume = dyGoodsBean.getSales();
        goodsInfo.goodsName = dyGoodsBean.getTitle();
        goodsInfo.shopName = dyGoodsBean.getShopName();
        goodsInfo.marketPrice = dyGoodsBean.getPrice();
        // TextUtils.isEmpty treats null and "" alike, and either case makes salePrice fall back to
        // the plain price. Otherwise the coupon price becomes the sale price.
        if (TextUtils.isEmpty(dyGoodsBean.getCouponPrice())){
            goodsInfo.salePrice = dyGoodsBean.getPrice();;
        }else {
            goodsInfo.salePrice = dyGoodsBean.getCouponPrice();
        }
        goodsInfo.shareMake = dyGoodsBean.getShareMake();
        goodsInfo.goodsImageUrl = dyGoodsBean.getCover();
        goodsInfo.selfFees = dyGoodsBean.getSelfFees();
        goodsInfo.prdPlatform = 5;
        return goodsInfo;
    }

    /**
     * A null or empty record list returns null rather than an empty SearchGoodsData, so callers
     * must check for null. Each record gets the fixed shop name and platform 0. Prices come
     * through the record getters, which reformat them with StringUtil.replaceSurplusZero.
     */
    public static SearchGoodsData selfModelToData(List<SearchSelfPrdModel.RecordsBean> recodes,String total){
        if (ListUtil.isEmpty(recodes)) {
            return null;
        }
        SearchGoodsData searchGoodsData = new SearchGoodsData();
        List<SearchGoodsData.GoodsListInfo> goodsList = new ArrayList<>();
        // The index loop keeps goodsList in the same order as the source records.
        for (int i = 0; i < recodes.size(); i++) {
            SearchGoodsData.GoodsListInfo goodsInfo = new SearchGoodsData.GoodsListInfo();
            SearchSelfPrdModel.RecordsBean recordsBean = recodes.get(i);
            goodsInfo.goodsId = recordsBean.getId();
            goodsInfo.goodsImageUrl = recordsBean.getProductImg();
            goodsInfo.goodsName = recordsBean.getName();
            goodsInfo.providerId = recordsBean.getProviderId();
            goodsInfo.marketPrice = recordsBean.getMarketPrice();;
            goodsInfo.salePrice = recordsBean.getMinPrice();
            goodsInfo.shareMake = recordsBean.getShareMake();
            goodsInfo.supportCoupon = recordsBean.getSupportCoupon();
            goodsInfo.shopName = "示例商城";
            goodsInfo.prdPlatform = 0;
            goodsList.add(goodsInfo);
        }
        searchGoodsData.goodsList = goodsList;
        searchGoodsData.setTotalCount(total);
        return searchGoodsData;
    }



    /**
     * Uses the same null-for-empty rule and the same source records, but fills CloudsBuyData with
     * fewer fields: no provider, coupon support, shop name or platform code.
     */
    public static CloudsBuyData cloudsBuyModelToData(List<SearchSelfPrdModel.RecordsBean> recodes,String total){
        if (ListUtil.isEmpty(recodes)) {
            return null;
        }
        CloudsBuyData cloudsBuyData = new CloudsBuyData();
        List<CloudsBuyData.GoodsListInfo> goodsList = new ArrayList<>();
        for (int i = 0; i < recodes.size(); i++) {
            CloudsBuyData.GoodsListInfo goodsInfo = new CloudsBuyData.GoodsListInfo();
            SearchSelfPrdModel.RecordsBean recordsBean = recodes.get(i);
            goodsInfo.goodsId = recordsBean.getId();
            goodsInfo.goodsImageUrl = recordsBean.getProductImg();
            goodsInfo.goodsName = recordsBean.getName();
            goodsInfo.marketPrice = recordsBean.getMarketPrice();;
            goodsInfo.salePrice = recordsBean.getMinPrice();
            goodsInfo.shareMake = recordsBean.getShareMake();
            goodsList.add(goodsInfo);
        }
        cloudsBuyData.goodsList = goodsList;
        cloudsBuyData.setTotalCount(total);
        return cloudsBuyData;
    }

}
