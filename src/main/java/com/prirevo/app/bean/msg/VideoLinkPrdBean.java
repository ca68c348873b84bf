/*
 * Holds a product's name, id and platform strings, all fixed by the constructor.
 */
package com.prirevo.app.bean.msg;

public class VideoLinkPrdBean {

    private String prdId;
    private String prdPlatform;
    private String prdName;

    /**
     * Arguments come as name, id, platform, not in field order; swapping two of them still
     * compiles, since all three are strings.
     */
    public VideoLinkPrdBean(String prdName, String prdId, String prdPlatform) {
        this.prdName = prdName;
        this.prdId = prdId;
        this.prdPlatform = prdPlatform;
    }

    public String getPrdId() {
        return prdId;
    }

    public String getPrdPlatform() {
        return prdPlatform;
    }

    public String getPrdName() {
        return prdName;
    }
}
