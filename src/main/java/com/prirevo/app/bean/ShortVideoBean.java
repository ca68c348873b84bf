/*
 * Holds one page of short videos: the records list plus a total count stored as a string.
 */
package com.prirevo.app.bean;

import java.util.List;

public class ShortVideoBean {

    private List<ShortVideoInfo> records;
    private String total;

    public List<ShortVideoInfo> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }
}
