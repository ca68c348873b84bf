/*
 * Wraps one HomeActBgImagesBean, stored by reference as given with no null check and replaceable
 * through the setter.
 */
package com.prirevo.app.bean.msg;

import com.prirevo.app.bean.HomeActBgImagesBean;

public class HomeBannerBgUrlEvent {
    /**
     * The m-prefixed field is exposed through accessors named without the prefix.
     */
    private HomeActBgImagesBean mHomeActBgImagesBean;

    public HomeBannerBgUrlEvent(HomeActBgImagesBean mHomeActBgImagesBean) {
        this.mHomeActBgImagesBean = mHomeActBgImagesBean;
    }

    public HomeActBgImagesBean getHomeActBgImagesBean() {
        return mHomeActBgImagesBean;
    }

    public void setHomeActBgImagesBean(HomeActBgImagesBean mHomeActBgImagesBean) {
        this.mHomeActBgImagesBean = mHomeActBgImagesBean;
    }
}
