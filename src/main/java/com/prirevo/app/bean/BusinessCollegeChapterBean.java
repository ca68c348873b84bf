/*
 * A course with cover, watch count, introduction, name, id, level and level name, plus a nested
 * list of class entries. Every field is read-only after deserialization.
 */
package com.prirevo.app.bean;

import java.util.List;

public class BusinessCollegeChapterBean {

    private String cover;
    /**
     * This is a String, so numeric sorting or arithmetic must parse it first, and an absent value
     * is null.
     */
    private String watchNumber;
    private String introduction;
    private String name;
    private String id;
    /**
     * Returned as the same list reference. It is null if the response omits it, so check before
     * iterating.
     */
    private List<CourseClassListBean> courseClassList;
    private String level;
    private String levelName;

    public String getCover() {
        return cover;
    }

    public String getWatchNumber() {
        return watchNumber;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public List<CourseClassListBean> getCourseClassList() {
        return courseClassList;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    /**
     * Holds only an id and a name for each class in the course list.
     */
    public static class CourseClassListBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
