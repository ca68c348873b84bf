/*
 * Records one SKU choice: prices, id, name, count and three flags, all fixed by the single
 * constructor and never changed afterwards.
 */
package com.prirevo.app.sku.bean;

public class SkuSelectedItem {

    private String groupPrice;
    private String price;
    private String marketPrice;
    private String skuId;
    /**
     * A long count, unlike the string amounts kept in the other beans.
     */
    private long skuNum;
    private String skuName;
    private boolean jumpEvent;
    private boolean isAddCart;
    private boolean isOnlyChooseSku;

    /**
     * Parameter order differs from field order: price comes before groupPrice, and marketPrice and
     * jumpEvent come last, after the two boolean flags. Callers must match positions exactly,
     * since several neighbouring parameters share a type and a swap still compiles.
     */
    public SkuSelectedItem(String price, String groupPrice, String skuName, String skuId, long skuNum, boolean isAddCart, boolean isOnlyChooseSku, String marketPrice, boolean jumpEvent) {
        this.price = price;
        this.groupPrice = groupPrice;
        this.skuName = skuName;
        this.skuId = skuId;
        this.skuNum = skuNum;
        this.isAddCart = isAddCart;
        this.isOnlyChooseSku = isOnlyChooseSku;
        this.marketPrice = marketPrice;
        this.jumpEvent = jumpEvent;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getSkuId() {
        return skuId;
    }

    public long getSkuNum() {
        return skuNum;
    }

    public String getSkuName() {
        return skuName;
    }

    public boolean isJumpEvent() {
        return jumpEvent;
    }
}
