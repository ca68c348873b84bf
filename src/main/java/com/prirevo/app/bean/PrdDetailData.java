/*
 * Holds the full detail of one goods item as public fields: images, video, shop, prices,
 * commission and coupon data, and share settings. Most string fields start as empty strings, so
 * reading them gives an empty string rather than null unless something later assigns null.
 * couponStartTime, couponEndTime, selfFees, specs, shareMake and the two URL lists start as null.
 */
package com.prirevo.app.bean;

import java.io.Serializable;
import java.util.List;

public class PrdDetailData implements Serializable {
    public String couponStartTime;
    public String shareEndUrl = "";
    public String couponEndTime;
    public List<String> bannerImageUrls;
    public List<String> goodsDetailUrls;
    public String description = "";
    /**
     * Compare this with the SearchGoodsData.PRD_PLATFORM_ int constants, for example through
     * SearchGoodsData.isSelfPrd.
     */
    public int prdPlatform = 0;
    public String couponDiscount = "";
    public String discount = "";
    //商品编号
    public String goodsId = "";
    //视频id
    public String videoId = "";
    //供应商id
    public String providerId = "";
    //分类编号
    public String categoryId = "";
    //商品是否限小时购买
    public String buyLimited = "";
    //商品主图
    public String goodsImageUrl = "";
    //视频播放路径
    public String videoPlayUrl = "";
    public String goodsName = "";
    //商家店铺
    public String shopId = "";
    public String shopName = "";
    public String shopLogo = "";
    //建议零售价
    public String marketPrice = "";
    public String salePrice = "";
    //成团价
    public String groupPrice = "";
    //二级佣金比例
    public String promotionRate = "";
    //月销量
    public String monthSales = "";
    //抢购人数,用于销售团队 抢购类型 需要该字段
    public String grabNumber = "";
    public String grabBonus = "";
    //自购苹果价
    public String selfFees;
    //团长奖励
    public String teamLeaderBonusPercent = "";
    //粉丝均省
    public String avgPercent = "";
    public String specs;
    //是否已收藏
    public String isCollect = "";
    //是否团购：0关闭，1开启
    public String isGroup = "";
    public String platformShareUrl = "";
    //制作分享图
    public String shareMake;
    //材料id
    public String materialId = "";
    public String couponUrl = "";
}
