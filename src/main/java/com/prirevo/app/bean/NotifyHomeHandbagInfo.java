/*
 * Mutable product summary with an id, name, three price strings, image and provider id, each with
 * a getter and setter. Prices are strings, so comparisons or sums need parsing first. It has the
 * same fields as NotifyHomeWeekInfo but does not implement Serializable, so it cannot pass through
 * Java serialization.
 */
package com.prirevo.app.bean;

public class NotifyHomeHandbagInfo {

    private String id;
    private String name;
    /**
     * Stored apart from min and max price; nothing here checks that minPrice is not above
     * maxPrice.
     */
    private String marketPrice;
    private String minPrice;
    private String maxPrice;
    private String productImg;
    private String providerId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }
}
