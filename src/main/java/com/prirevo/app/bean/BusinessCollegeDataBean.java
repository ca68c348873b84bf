/*
 * Holds one page of entries: a total count as text and a list of records, each with a name,
 * introduction, watch count, cover and id.
 */
package com.prirevo.app.bean;

import java.util.List;

public class BusinessCollegeDataBean {

    private String total;
    /**
     * Nothing in this class assigns records. It stays null until it is filled from outside, so
     * callers should check it before iterating.
     */
    private List<RecordsBean> records;

    public String getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private String name;
        private String introduction;
        private String watchNumber;
        private String cover;
        private String id;

        public String getName() {
            return name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getWatchNumber() {
            return watchNumber;
        }

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }
    }
}
