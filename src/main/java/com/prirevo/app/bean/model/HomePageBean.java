/*
 * Holds the data for one home page item: banner, icon and weekly product lists, image address
 * strings, a week position, title and description, two flags, and an int type set through the
 * constructors. Every accessor reads or writes one field directly, with no checks, copies or
 * derived values, so fields that are never set stay null, 0 or false. Lists are stored and
 * returned by reference, so a caller that changes a list after setting it also changes what this
 * bean holds.
 */
package com.prirevo.app.bean.model;

import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.bean.HomeWeekBean;
import com.prirevo.app.bean.NotifyHomeWeekInfo;
import com.prirevo.app.home.bean.HomePagerIconBean;

import java.io.Serializable;
import java.util.List;

/**
 * As a Serializable class with no declared serialVersionUID, its stream id is derived from the
 * class shape, so adding or removing fields makes instances serialized before the change
 * unreadable; serializing also needs the stored lists and their elements to be serializable.
 */
public class HomePageBean implements Serializable {

    private List<HomeBannerInfo> bannerList;
    private List<HomePagerIconBean> pagerIconList;
    private List<HomeWeekBean.ProductsListBean> weekList;
    private String img391;
    private String img68;
    /**
     * 品牌图片地址
     */
    private String imgBrand;
    /**
     * notifyWeekPosition and refreshView are only stored and returned; nothing in this class reads
     * them or ties them to each other.
     */
    private boolean notifyWeekPosition;
    private boolean refreshView;
    private NotifyHomeWeekInfo mNotifyHomeWeekInfo;
    /**
     * weekPosition defaults to 0 until set, which cannot be told apart from an explicit position
     * 0.
     */
    private int weekPosition;
    private String weekTitle;
    private String weekDesc;
    private boolean isHomeIconView;

    /**
     * 自定义参数
     */
    private int type;

    public HomePageBean() {
    }

    /**
     * Sets only type; isHomeIconView stays false and every list stays null, as with the
     * no-argument constructor.
     */
    public HomePageBean(int type) {
        this.type = type;
    }

    /**
     * @param type
     * @param isHome 是否为首页图标视图
     */
    public HomePageBean(int type, boolean isHome) {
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

    public List<HomeWeekBean.ProductsListBean> getWeekList() {
        return weekList;
    }

    public void setWeekList(List<HomeWeekBean.ProductsListBean> weekList) {
        this.weekList = weekList;
    }

    public boolean isNotifyWeekPosition() {
        return notifyWeekPosition;
    }

    public void setNotifyWeekPosition(boolean notifyWeekPosition) {
        this.notifyWeekPosition = notifyWeekPosition;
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

    public String getWeekTitle() {
        return weekTitle;
    }

    public void setWeekTitle(String weekTitle) {
        this.weekTitle = weekTitle;
    }

    public String getWeekDesc() {
        return weekDesc;
    }

    public void setWeekDesc(String weekDesc) {
        this.weekDesc = weekDesc;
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

    /**
     * The setter is named setHomeIconView while the field is isHomeIconView, so bean-style tools
     * see a property called homeIconView.
     */
    public void setHomeIconView(boolean homeIconView) {
        isHomeIconView = homeIconView;
    }
}
