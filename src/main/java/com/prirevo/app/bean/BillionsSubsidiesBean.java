/*
 * Groups a main title and photo with a list of entries. getResponseVOList returns the field
 * itself, so changes the caller makes affect this bean.
 */
package com.prirevo.app.bean;

import java.util.List;

public class BillionsSubsidiesBean {

    private List<BillionsSubsidiesInfo> responseVOList;
    private String mainTitle;
    private String mainPhoto;

    public List<BillionsSubsidiesInfo> getResponseVOList() {
        return responseVOList;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getMainPhoto() {
        return mainPhoto;
    }
}
