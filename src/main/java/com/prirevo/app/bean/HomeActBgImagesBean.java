/*
 * Groups four display values for the home screen, three image URLs and one piece of banner text,
 * that are set together through the four-argument constructor or one at a time through the
 * setters. The class stores them only; nothing here loads or checks a URL.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

public class HomeActBgImagesBean implements Serializable {


    /**
     * topBgUrl : 顶部banner背景图片url
     * bannerBgUrl : 会员区banner背景图片url
     * bannerInfo : 显示在会员区filpper内容
     * iconBgUrl : 会员图标背景图
     */

    private String topBgUrl;
    private String bannerBgUrl;
    private String bannerInfo;
    private String iconBgUrl;

    public String getTopBgUrl() {
        return topBgUrl;
    }

    public void setTopBgUrl(String topBgUrl) {
        this.topBgUrl = topBgUrl;
    }

    public String getBannerBgUrl() {
        return bannerBgUrl;
    }

    public void setBannerBgUrl(String bannerBgUrl) {
        this.bannerBgUrl = bannerBgUrl;
    }

    public String getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(String bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public String getIconBgUrl() {
        return iconBgUrl;
    }

    public void setIconBgUrl(String iconBgUrl) {
        this.iconBgUrl = iconBgUrl;
    }

    /**
     * Leaves all four values null until the setters are called.
     */
    public HomeActBgImagesBean(){

    }

    /**
     * Argument order matches the field order: top background, banner background, banner text, then
     * icon background.
     */
    public HomeActBgImagesBean(String topBgUrl, String bannerBgUrl, String bannerInfo, String iconBgUrl){
        this.topBgUrl = topBgUrl;
        this.bannerBgUrl = bannerBgUrl;
        this.bannerInfo = bannerInfo;
        this.iconBgUrl = iconBgUrl;
    }
}
