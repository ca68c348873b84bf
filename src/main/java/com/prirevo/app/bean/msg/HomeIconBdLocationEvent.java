/*
 * Groups a URL string, a shopkeeper-check flag and an integer type, all stored as given with no
 * validation and replaceable through setters.
 */
package com.prirevo.app.bean.msg;

public class HomeIconBdLocationEvent {
    private String apiUrl;
    private boolean checkIsShopkeeper;
    /**
     * No range is enforced; any int, including zero or negative, is kept unchanged and it is up to
     * readers to interpret it.
     */
    private int apiType;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public boolean isCheckIsShopkeeper() {
        return checkIsShopkeeper;
    }

    public void setCheckIsShopkeeper(boolean checkIsShopkeeper) {
        this.checkIsShopkeeper = checkIsShopkeeper;
    }

    public int getApiType() {
        return apiType;
    }

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }

    public HomeIconBdLocationEvent(String apiUrl, boolean checkIsShopkeeper, int apiType) {
        this.apiUrl = apiUrl;
        this.checkIsShopkeeper = checkIsShopkeeper;
        this.apiType = apiType;
    }
}
