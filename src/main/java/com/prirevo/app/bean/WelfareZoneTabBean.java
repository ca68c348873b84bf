/*
 * Serializable tab entry with public title and eliteId; the constructor replaces their
 * empty-string defaults with whatever it receives, null included.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

public class WelfareZoneTabBean implements Serializable {
    public String title="";
    public String eliteId="";

    public WelfareZoneTabBean(String title, String eliteId) {
        this.title = title;
        this.eliteId = eliteId;
    }
}
