/*
 * Event carrying a visibility int, set once by the constructor and only read afterward.
 */
package com.prirevo.app.bean.msg;

public class HomeRocketIconTopEvent {

    private int visibility;

    public HomeRocketIconTopEvent(int visibility) {
        this.visibility = visibility;
    }

    public int getVisibility() {
        return visibility;
    }
}
