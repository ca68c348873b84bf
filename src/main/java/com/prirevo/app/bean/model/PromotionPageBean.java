/*
 * Holds the data for one promotion page item: banner, icon, flash-sale and weekly product lists,
 * image address strings, a week position, refresh and grid notification flags, and an int type set
 * through the constructors. It repeats most of HomePageBean's fields, adds secKillBeanList and two
 * grid flags, and has no week title, description or notifyWeekPosition, but shares no code with
 * HomePageBean, so a field added to one class is not present in the other.
 */
package com.prirevo.app.bean.model;

import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.bean.HomeWeekBean;
import com.prirevo.app.bean.NotifyHomeWeekInfo;
import com.prirevo.app.home.bean.HomePagerIconBean;

import java.io.Serializable;
import java.util.List;

/**
 * Every accessor reads or writes one field directly, so unset lists and strings stay null, ints 0
 * and flags false, and lists pass in and out by reference.
 */
public class PromotionPageBean implements Serializable {


    private List<HomeBannerInfo> bannerList;
    private List<HomePagerIconBean> pagerIconList;
    /**
     * 秒杀区
     */
    private List<PromotionSecKillBean> secKillBeanList;

    private List<HomeWeekBean.ProductsListBean> weekList;
    /**
     * notify4Grid234 and notify4Grid1 are independent flags; setting one does not change the
     * other, and this class never reads either.
     */
    private boolean notify4Grid234;
    private boolean notify4Grid1;
    private NotifyHomeWeekInfo mNotifyHomeWeekInfo;
    /**
     * weekPosition is 0 until set, the same value as an explicit position 0.
     */
    private int weekPosition;
    private String img391;
    private String img68;
    /**
     * 品牌图片地址
     */
    private String imgBrand;
    private boolean refreshView;
    private boolean isHomeIconView;
    /**
     * 自定义参数
     */
    private int type;

    public PromotionPageBean() {
    }

    /**
     * Sets only type; isHomeIconView stays false, as with the no-argument constructor.
     */
    public PromotionPageBean(int type) {
        this.type = type;
    }

    /**
     * @param type
     * @param isHome 是否为首页图标视图
     */
    public PromotionPageBean(int type, boolean isHome) {
        // isHome is copied into isHomeIconView; this constructor and setHomeIconView are the only
        // ways to make that flag true.
        this.type = type;
        this.isHomeIconView = isHome;
    }

    public List<HomeBannerInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<HomeBannerInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public List<HomePagerIconBean> getPagerIconList() {
        return pagerIconList;
    }

    public void setPagerIconList(List<HomePagerIconBean> pagerIconList) {
        this.pagerIconList = pagerIconList;
    }

    public List<PromotionSecKillBean> getSecKillBeanList() {
        return secKillBeanList;
    }

    public void setSecKillBeanList(List<PromotionSecKillBean> secKillBeanList) {
        this.secKillBeanList = secKillBeanList;
    }

    public List<HomeWeekBean.ProductsListBean> getWeekList() {
        return weekList;
    }

    public void setWeekList(List<HomeWeekBean.ProductsListBean> weekList) {
        this.weekList = weekList;
    }

    public boolean isNotify4Grid234() {
        return notify4Grid234;
    }

    public void setNotify4Grid234(boolean notify4Grid234) {
        this.notify4Grid234 = notify4Grid234;
    }

    public boolean isNotify4Grid1() {
        return notify4Grid1;
    }

    public void setNotify4Grid1(boolean notify4Grid1) {
        this.notify4Grid1 = notify4Grid1;
    }

    public NotifyHomeWeekInfo getNotifyHomeWeekInfo() {
        return mNotifyHomeWeekInfo;
    }

    public void setNotifyHomeWeekInfo(NotifyHomeWeekInfo notifyHomeWeekInfo) {
        this.mNotifyHomeWeekInfo = notifyHomeWeekInfo;
    }

    public int getWeekPosition() {
        return weekPosition;
    }

    public void setWeekPosition(int weekPosition) {
        this.weekPosition = weekPosition;
    }

    public String getImg391() {
        return img391;
    }

    public void setImg391(String img391) {
        this.img391 = img391;
    }

    public String getImg68() {
        return img68;
    }

    public void setImg68(String img68) {
        this.img68 = img68;
    }

    public String getImgBrand() {
        return imgBrand;
    }

    public void setImgBrand(String imgBrand) {
        this.imgBrand = imgBrand;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isRefreshView() {
        return refreshView;
    }

    public void setRefreshView(boolean refreshView) {
        this.refreshView = refreshView;
    }

    public boolean isHomeIconView() {
        return isHomeIconView;
    }

    public void setHomeIconView(boolean homeIconView) {
        isHomeIconView = homeIconView;
    }
}
