/*
 * Holds a read-only system message: id, img, url, skipType and iconJson. skipType and iconJson are
 * raw strings, so any branching on them or JSON parsing happens in the caller.
 */
package com.prirevo.app.bean;

public class SystemMessageBean {

    private String id;
    private String img;
    private String skipType;
    private String url;
    private String iconJson;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getSkipType() {
        return skipType;
    }

    public String getUrl() {
        return url;
    }

    public String getIconJson() {
        return iconJson;
    }
}
