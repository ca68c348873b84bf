/*
 * Carries a list of HomeBannerInfo. The constructor stores the reference it is given, and the
 * class has no setter to replace it.
 */
package com.prirevo.app.bean.msg;

import com.prirevo.app.bean.HomeBannerInfo;

import java.util.List;

public class StaggeredListBannerEvent {
    private List<HomeBannerInfo> list;

    public List<HomeBannerInfo> getList() {
        return list;
    }


    public StaggeredListBannerEvent(List<HomeBannerInfo> list) {
        this.list = list;
    }
}
