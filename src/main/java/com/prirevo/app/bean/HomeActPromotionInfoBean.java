/*
 * Holds one promotion block for the home screen: a name, a title and a list of activity products.
 * The list's element type is reused from HomeActPromotionBean's nested product class rather than
 * defined here.
 */
package com.prirevo.app.bean;

import java.util.List;

public class HomeActPromotionInfoBean {

    /**
     * The setter stores the given list reference directly, and the getter returns that same
     * reference without copying it.
     */
    private List<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean.ProductsBean> activityProducts;
    private String name;
    private String title;

    public List<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean.ProductsBean> getActivityProducts() {
        return activityProducts;
    }

    public void setActivityProducts(List<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean.ProductsBean> activityProducts) {
        this.activityProducts = activityProducts;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
