// Stand-in for XBanner (com.stx.xhb.androidx, not served):
// one banner item: the image (URL or resource) and its title.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
