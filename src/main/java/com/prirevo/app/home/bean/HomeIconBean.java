/*
 * Serializable holder for a list of icon entries and a span count that defaults to 5. Both are
 * exposed through plain getters and setters that store and return values unchanged.
 */
package com.prirevo.app.home.bean;

import java.io.Serializable;
import java.util.List;

/*******************************************
 *
 *                说明：icon 区域
 ******************************************/
public class HomeIconBean  implements Serializable {

    private int spanCount = 5;
    /**
     * Stays null until setIcons is called; getIcons returns the stored reference.
     */
    private List<HomeIconInfo> icons;

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public List<HomeIconInfo> getIcons() {
        return icons;
    }

    public void setIcons(List<HomeIconInfo> icons) {
        this.icons = icons;
    }

}
