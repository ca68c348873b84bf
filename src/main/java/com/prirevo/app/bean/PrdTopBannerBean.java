/*
 * Adapts a category banner to the banner library's SimpleBannerInfo: getXBannerUrl returns the
 * categoriesBanner string as the entry's URL.
 */
package com.prirevo.app.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;

/**
 * @function : 商品顶部轮播图数据集合
 */
public class PrdTopBannerBean extends SimpleBannerInfo implements Serializable {
    private String categoriesBanner;

    @Override
    public Object getXBannerUrl() {
        return categoriesBanner;
    }

    public String getCategoriesBanner() {
        return categoriesBanner;
    }

    public void setCategoriesBanner(String categoriesBanner) {
        this.categoriesBanner = categoriesBanner;
    }
}
