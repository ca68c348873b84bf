/*
 * Describes a tab by its position, an optional title and an int type, built through three
 * overloaded constructors.
 */
package com.prirevo.app.bean;

public class TabStringBean {

    private String title;
    private int type;
    private String name;
    private String id;
    private int position;

    /**
     * Fields a constructor does not set keep their defaults: title is null and type is 0. name and
     * id have no setter and no constructor argument, so they stay null for every instance built
     * here.
     */
    public TabStringBean(int position) {
        this.position = position;
    }

    public TabStringBean(int position, String title) {
        this.position = position;
        this.title = title;
    }

    public TabStringBean(int position, String title, int type) {
        this.position = position;
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }
}
