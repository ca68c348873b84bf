/*
 * Event carrying a title string, fixed by the constructor and read through its getter.
 */
package com.prirevo.app.bean.msg;

public class RefreshTitleEvent {

    private String title;

    public RefreshTitleEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
