/*
 * Wraps one VideoLinkPrdBean, which only the constructor sets; a getter exposes it.
 */
package com.prirevo.app.bean.msg;

public class VideoLinkPrdEvent {
    private VideoLinkPrdBean videoLinkPrdBean;

    public VideoLinkPrdBean getVideoLinkPrdBean() {
        return videoLinkPrdBean;
    }


    public VideoLinkPrdEvent(VideoLinkPrdBean videoLinkPrdBean) {
        this.videoLinkPrdBean = videoLinkPrdBean;
    }
}
