/*
 * Holds one recommended goods item from another platform. prdPlatform starts at 0, the value of
 * SearchGoodsData.PRD_PLATFORM_SELF, and the prices stay strings.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

/**
 * @function : 其它平台推荐商品
 */
public class PlatformRecommendData implements Serializable {
    public int prdPlatform = 0;
    public String couponDiscount;
    public String goodsId;
    //商品主图
    public String goodsImageUrl = "";
    public String goodsName = "";
    public String marketPrice;
    public String salePrice;
    //销量
    public String monthSales;
    //推广率
    public String promotion;
}
