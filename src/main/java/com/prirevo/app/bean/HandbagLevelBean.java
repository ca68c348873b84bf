/*
 * One level record with id, createdAt and conditionUpgrade text.
 */
package com.prirevo.app.bean;

public class HandbagLevelBean {

    private String id;
    private String createdAt;
    /**
     * Kept as raw text; nothing here parses it.
     */
    private String conditionUpgrade;

    public String getId() {
        return id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getConditionUpgrade() {
        return conditionUpgrade;
    }
}
