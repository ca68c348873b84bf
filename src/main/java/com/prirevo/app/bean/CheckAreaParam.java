/*
 * Pairs an area and a level given at construction, with no accessors.
 */
package com.prirevo.app.bean;

public class CheckAreaParam {

    private String area;
    private String level;

    public CheckAreaParam(String area, String level) {
        this.area = area;
        this.level = level;
    }
}
