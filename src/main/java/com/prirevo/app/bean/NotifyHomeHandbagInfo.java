package com.prirevo.app.bean;

public class NotifyHomeHandbagInfo {

    private String id;
    private String name;
    private String marketPrice;
    private String minPrice;
    private String maxPrice;
    private String productImg;
    private String providerId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProviderId() {
        return providerId;
    }
}
