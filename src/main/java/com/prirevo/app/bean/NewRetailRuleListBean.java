/*
 * One rule entry with id, level and activity count, all kept as strings and null when absent.
 */
package com.prirevo.app.bean;

public class NewRetailRuleListBean {

    private String id;
    private String level;
    private String activityNum;

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getActivityNum() {
        return activityNum;
    }
}
