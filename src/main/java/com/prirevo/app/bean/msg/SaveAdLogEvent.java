/*
 * Holds a single HomeBannerInfo, which is passed in at construction.
 */
package com.prirevo.app.bean.msg;

import com.prirevo.app.bean.HomeBannerInfo;

/**
 * 保存广告
 */
public class SaveAdLogEvent {
    private HomeBannerInfo mHomeBannerInfo;

    public SaveAdLogEvent(HomeBannerInfo mHomeBannerInfo) {
        this.mHomeBannerInfo = mHomeBannerInfo;
    }

    /**
     * The accessor pair is named AdImgInfo, but both methods read and write the mHomeBannerInfo
     * field.
     */
    public HomeBannerInfo getAdImgInfo() {
        return mHomeBannerInfo;
    }

    public void setAdImgInfo(HomeBannerInfo mHomeBannerInfo) {
        this.mHomeBannerInfo = mHomeBannerInfo;
    }
}
